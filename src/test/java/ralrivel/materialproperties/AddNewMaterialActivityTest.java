/*
 * Drives the add screen as reached from the main menu. The screen opens locked, with save disabled
 * until New is pressed, so openForm checks that and then presses New. The tests store a row and
 * see the form lock again, refuse a blank name, ask before closing only during an entry, and leave
 * before the database answers.
 */
package ralrivel.materialproperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.tordara.database.dbMaterialClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AddNewMaterialActivityTest {
    private static AddNewMaterialActivity openForm() {
        AddNewMaterialActivity form = Screens.fromMenu("Add New Material", AddNewMaterialActivity.class);
        assertFalse(form.findViewById(R.id.save_button).isEnabled());
        form.findViewById(R.id.new_button).performClick();
        return form;
    }

    private static int rows(AddNewMaterialActivity form) {
        // Counts the Properties rows; comparing the count before and after shows whether anything
        // was inserted.
        return new dbMaterialClass(form).SelectAllData("Properties", "Item").size();
    }

    @Test
    public void saveStoresTheRowAndLocksTheForm() {
        AddNewMaterialActivity form = openForm();
        ((TextView) form.findViewById(R.id.in_name)).setText("Aluminium 5083-H116");
        ((Spinner) form.findViewById(R.id.in_group)).setSelection(0);
        ((TextView) form.findViewById(R.id.in_young)).setText("70.3");
        ((TextView) form.findViewById(R.id.in_compress)).setText("228");
        // Position 0 of the type spinner, set above, must be Aluminium Alloy, since the row is
        // read back under that type.
        form.findViewById(R.id.save_button).performClick();

        // Sorted by name: 2024-T3, 5083-H116, 6061-T6, 7075-T6
        HashMap<String, String> row = new dbMaterialClass(form).SelectByType("Properties", "Aluminium Alloy").get(1);
        // The row maps are keyed by column name, so Young and Compression are read back directly.
        assertEquals("Aluminium 5083-H116", row.get("Name"));
        assertEquals("70.3", row.get("Young"));
        assertEquals("228", row.get("Compression"));

        AlertDialog dialog = Screens.latestDialog();
        assertEquals("Add New Material Successfully", Screens.message(dialog));
        // Confirming the success dialog clears the name and returns the form to its locked state.
        Screens.confirm(dialog);
        assertEquals("", ((TextView) form.findViewById(R.id.in_name)).getText().toString());
        assertFalse(form.findViewById(R.id.save_button).isEnabled());
        assertTrue(form.findViewById(R.id.new_button).isEnabled());
    }

    @Test
    public void saveWithoutANameAlertsAndStoresNothing() {
        AddNewMaterialActivity form = openForm();
        int before = rows(form);
        ((TextView) form.findViewById(R.id.in_name)).setText("  ");
        // Two spaces are treated as no name.
        form.findViewById(R.id.save_button).performClick();
        assertEquals("Please input [Name]", Screens.message(Screens.latestDialog()));
        assertEquals(before, rows(form));
    }

    @Test
    public void closeAsksOnlyDuringAnEntry() {
        AddNewMaterialActivity form = openForm();
        form.findViewById(R.id.close_button).performClick();
        AlertDialog dialog = Screens.latestDialog();
        assertEquals("Do you want to close without save ?", Screens.message(dialog));
        assertFalse(form.isFinishing());
        // The form finishes only after the question is confirmed.
        Screens.confirm(dialog);
        assertTrue(form.isFinishing());

        // A form never started with New has no entry to lose, so close finishes it at once.
        AddNewMaterialActivity locked = Screens.fromMenu("Add New Material", AddNewMaterialActivity.class);
        locked.findViewById(R.id.close_button).performClick();
        assertTrue(locked.isFinishing());
    }

    @Test
    public void leavingBeforeTheDatabaseAnswersBuildsNoBanner() {
        // The helper does the checking; this test supplies the add entry's menu tap and the screen
        // class.
        Screens.leaveBeforeTheDatabaseAnswers(Screens.tapMenu("Add New Material"), AddNewMaterialActivity.class);
    }
}
