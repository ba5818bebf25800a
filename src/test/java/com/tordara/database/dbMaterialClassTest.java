/*
 * Checks the return values of dbMaterialClass on the database as the app installs it. On a table
 * that does not exist, writes give -1 and reads give null. In Properties, a missing key gives a
 * null row and 0 for update and delete. SelectAll covers all nine shipped rows in name order.
 */
package com.tordara.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralrivel.materialproperties.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class dbMaterialClassTest {
    /** The database as the app's start installs it. */
    private static dbMaterialClass installed() {
        // setup runs onCreate, whose installDatabase copies the database, and the activity serves
        // as the helper's context.
        return new dbMaterialClass(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void callsOnAMissingTableGiveMinusOneOrNull() {
        dbMaterialClass db = installed();
        assertEquals(-1, db.InsertData("Missing", "n", "t", "", "", "", "", "", "", "", "", "", "", "", ""));
        assertEquals(-1, db.UpdateData("Missing", "1", "n", "t", "", "", "", "", "", "", "", "", "", "", "", ""));
        assertEquals(-1, db.DeleteData("Missing", "1"));
        assertNull(db.SelectData("Missing", "1"));
        assertNull(db.getMaterialType("Missing"));
        assertNull(db.SelectByType("Missing", "Steel"));
        assertNull(db.SelectAllData("Missing", "Name"));
        assertNull(db.SelectAll("Missing"));
    }

    @Test
    public void noMatchingRowGivesZeroOrNull() {
        dbMaterialClass db = installed();
        // No shipped row has Item 999.
        assertNull(db.SelectData("Properties", "999"));
        assertEquals(0, db.UpdateData("Properties", "999", "n", "Steel", "", "", "", "", "", "", "", "", "", "", "", ""));
        assertEquals(0, db.DeleteData("Properties", "999"));
    }

    @Test
    public void selectAllGivesACursorOverEveryRowByName() {
        Cursor cursor = installed().SelectAll("Properties");
        assertEquals(9, cursor.getCount());
        cursor.moveToFirst();
        // Column 1 holds the name, and AISI 1020 sorts first.
        assertEquals("AISI 1020 Steel, hot rolled", cursor.getString(1));
        cursor.close();
    }
}
