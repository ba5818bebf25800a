/*
 * Opens the details screen for Aluminium 6061-T6 from its type list and checks the title and the
 * values across tabs that switch a ViewPager. It also checks that the edit button hands the same
 * row to the editor and closes the details screen, and that leaving before the database answers
 * builds no banner.
 */
package ralrivel.materialproperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialPropertiesTest {
    private static MaterialProperties openAluminium6061() {
        MaterialListActivity list = Screens.fromMenu("Aluminium Alloy", MaterialListActivity.class);
        // Sorted by name: 2024-T3, 6061-T6, 7075-T6
        Screens.tap((ListView) list.findViewById(R.id.listMaterial), 1);
        return Screens.open(list, MaterialProperties.class);
    }

    private static String text(MaterialProperties screen, int id) {
        // Reads a field's text as shown, so a stored string such as 2.70 keeps its digits.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheMaterialsValues() {
        MaterialProperties screen = openAluminium6061();
        assertEquals("Aluminium 6061-T6", screen.getTitle().toString());
        assertEquals("68.9", text(screen, R.id.in_young));
        assertEquals("2.70", text(screen, R.id.in_density));
        assertEquals("g/cm³", text(screen, R.id.txt_density));

        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("MECHANICAL", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Tapping the third tab and idling the looper lets the pager move to page 2 before its
        // fields are read.
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertEquals("276", text(screen, R.id.in_yield));
        assertEquals("310", text(screen, R.id.in_tensile));

        // The second tab holds the thermal values.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("167", text(screen, R.id.in_thermal));
        assertEquals("23.6", text(screen, R.id.in_coeff));
    }

    @Test
    public void editButtonOpensTheEditor() {
        MaterialProperties screen = openAluminium6061();
        screen.findViewById(R.id.edit).performClick();
        EditMaterialProperties editor = Screens.open(screen, EditMaterialProperties.class);
        // The editor gets the same Item and the Properties table.
        assertEquals(screen.getIntent().getStringExtra("mem_id"), editor.getIntent().getStringExtra("mem_id"));
        assertEquals("Properties", editor.getIntent().getStringExtra("std"));
        // The details screen finishes as the editor opens, so it is not left beneath it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingBeforeTheDatabaseAnswersBuildsNoBanner() {
        MaterialListActivity list = Screens.fromMenu("Aluminium Alloy", MaterialListActivity.class);
        Screens.tap((ListView) list.findViewById(R.id.listMaterial), 1);
        // The list is tapped first and then passed as the screen to leave from.
        Screens.leaveBeforeTheDatabaseAnswers(list, MaterialProperties.class);
    }
}
