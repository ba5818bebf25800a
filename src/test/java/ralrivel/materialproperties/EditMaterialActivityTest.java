/*
 * Tests the pick list reached from "Edit Material" and the editor that a tap opens. column reads
 * one field from every row of the list's adapter, so the assertions follow what the list shows.
 * edit taps the row that shows a given name and returns the editor it starts. The shipped rows
 * keep fixed Items, such as 2 for AISI 1045, 5 for Aluminium 2024-T3 and 8 for Cartridge Brass,
 * which the tests use to read rows straight from the database.
 */
package ralrivel.materialproperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.tordara.adapter.AdapterTableList;
import com.tordara.database.dbMaterialClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditMaterialActivityTest {
    private static List<String> column(EditMaterialActivity picker, String key) {
        // MyArr holds the rows as maps keyed by column name, in the order shown.
        AdapterTableList adapter = (AdapterTableList) ((ListView) picker.findViewById(R.id.listAll)).getAdapter();
        List<String> values = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            values.add(adapter.MyArr.get(i).get(key));
        }
        return values;
    }

    /** Opens the editor on the row of the pick list that shows this name. */
    private static EditMaterialProperties edit(EditMaterialActivity picker, String name) {
        // The position is that of the name in the displayed order, so it follows the current sort.
        Screens.tap((ListView) picker.findViewById(R.id.listAll), column(picker, "Name").indexOf(name));
        return Screens.open(picker, EditMaterialProperties.class);
    }

    private static void type(EditMaterialProperties editor, int id, String text) {
        ((TextView) editor.findViewById(id)).setText(text);
    }

    @Test
    public void sortChoiceResortsTheTable() {
        EditMaterialActivity picker = Screens.fromMenu("Edit Material", EditMaterialActivity.class);
        // The first sort groups rows by type: Aluminium Alloy comes first and Steel is the ninth
        // and last row.
        assertEquals("Aluminium Alloy", column(picker, "Type").get(0));
        assertEquals("Steel", column(picker, "Type").get(8));
        picker.findViewById(R.id.rb_name).performClick();
        assertEquals("AISI 1020 Steel, hot rolled", column(picker, "Name").get(0));
        // Sorting by Item puts Item 1 first and Aluminium 6061-T6 fourth.
        picker.findViewById(R.id.rb_id).performClick();
        assertEquals("1", column(picker, "Item").get(0));
        assertEquals("Aluminium 6061-T6", column(picker, "Name").get(3));
    }

    @Test
    public void tapOpensTheEditorOnThatRow() {
        EditMaterialActivity picker = Screens.fromMenu("Edit Material", EditMaterialActivity.class);
        EditMaterialProperties editor = edit(picker, "Aluminium 2024-T3");
        // The editor receives the row's Item and the table name as extras, and fills its title and
        // fields from that row.
        assertEquals("5", editor.getIntent().getStringExtra("mem_id"));
        assertEquals("Properties", editor.getIntent().getStringExtra("std"));
        assertEquals("Aluminium 2024-T3", editor.getTitle().toString());
        assertEquals("121", ((TextView) editor.findViewById(R.id.in_thermal)).getText().toString());
    }

    @Test
    public void saveStoresTheEditAndThePickListShowsIt() {
        EditMaterialActivity picker = Screens.fromMenu("Edit Material", EditMaterialActivity.class);
        EditMaterialProperties editor = edit(picker, "AISI 1045 Steel, hot rolled");
        type(editor, R.id.in_name, "AISI 1045 Steel, cold drawn");
        type(editor, R.id.in_yield, "530");
        editor.findViewById(R.id.save_button).performClick();
        String[] row = new dbMaterialClass(editor).SelectData("Properties", "2");
        // Index 1 is the name, 2 the type (left as the spinner showed it) and 11 the yield.
        assertEquals("AISI 1045 Steel, cold drawn", row[1]);
        assertEquals("Steel", row[2]);
        assertEquals("530", row[11]);
        // After the success dialog closes the editor, the pick list must show the stored name and
        // no longer the old one.
        Screens.confirm(Screens.latestDialog());
        Screens.back(editor, picker);
        assertTrue(column(picker, "Name").contains("AISI 1045 Steel, cold drawn"));
        assertFalse(column(picker, "Name").contains("AISI 1045 Steel, hot rolled"));
    }

    @Test
    public void saveWithoutANameAlertsAndStoresNothing() {
        EditMaterialActivity picker = Screens.fromMenu("Edit Material", EditMaterialActivity.class);
        EditMaterialProperties editor = edit(picker, "Copper C11000, annealed");
        type(editor, R.id.in_name, "");
        type(editor, R.id.in_heat, "999");
        editor.findViewById(R.id.save_button).performClick();
        assertEquals("Please input [Name]", Screens.message(Screens.latestDialog()));
        // Index 4 is the heat field: the typed 999 was never written, because the blank name
        // stopped the save.
        assertEquals("385", new dbMaterialClass(editor).SelectData("Properties", "7")[4]);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void deleteConfirmedRemovesTheRow() {
        EditMaterialActivity picker = Screens.fromMenu("Edit Material", EditMaterialActivity.class);
        EditMaterialProperties editor = edit(picker, "Cartridge Brass C26000, annealed");
        editor.findViewById(R.id.delete_button).performClick();
        AlertDialog confirm = Screens.latestDialog();
        assertEquals("Do you want to delete this material ?", Screens.message(confirm));
        Screens.confirm(confirm);
        assertNull(new dbMaterialClass(editor).SelectData("Properties", "8"));
        Screens.back(editor, picker);
        // The nine shipped rows, less the deleted one.
        assertEquals(8, column(picker, "Name").size());
        assertFalse(column(picker, "Name").contains("Cartridge Brass C26000, annealed"));
    }

    @Test
    public void saveOrDeleteOfARowGoneMeanwhileFails() {
        EditMaterialActivity picker = Screens.fromMenu("Edit Material", EditMaterialActivity.class);
        EditMaterialProperties editor = edit(picker, "Aluminium 7075-T6");
        // Removes row 6 while the editor is open on it, so both its update and its delete find no
        // row.
        new dbMaterialClass(editor).DeleteData("Properties", "6");
        editor.findViewById(R.id.save_button).performClick();
        assertEquals("Update Data Failed.", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.delete_button).performClick();
        Screens.confirm(Screens.latestDialog());
        assertEquals("Delete Data Failed.", ShadowToast.getTextOfLatestToast());
        // Neither failure closes the editor.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void leavingBeforeTheDatabaseAnswersBuildsNoBanner() {
        // The helper does the checking; this test supplies the edit entry's menu tap and the
        // screen class.
        Screens.leaveBeforeTheDatabaseAnswers(Screens.tapMenu("Edit Material"), EditMaterialActivity.class);
    }
}
