/*
 * Wraps a SQLite file of material properties, catching any exception in each method and turning it
 * into -1 or null. All methods except SelectAll open the database, run one insert, query, update
 * or delete, then close it. Rows are addressed by their Item column. The readers map columns by
 * position: 0 Item, 1 Name, 2 Type, through 14 Compression. Table and sort names are spliced into
 * the SQL text, so callers must pass real names. Values go through ? arguments.
 */
package com.tordara.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class dbMaterialClass extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = dbFileClass.matDB;
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number exceeds the file's stored version;
     * with 1 and an empty onUpgrade, nothing here migrates a schema.
     */
    private static final int DATABASE_VERSION = 1;

    public dbMaterialClass(Context ctx) {

        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * onCreate adds no tables, so the methods below work only when the database file already holds
     * the table they name. Otherwise they end in the catch and return -1 or null.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts one row and returns its new row ID, or -1 when the insert fails or throws. Item is
     * not supplied. Columns are filled only when table is "Properties"; for any other name the
     * values stay empty.
     */
    public long InsertData(String table, String sName, String sType, String sThermal, String sHeat, String sCoefficient, String sYoung, String sPoisson, String sShear, String sDensity, String sDamping, String sYield, String sFactor, String sTensile, String sCompression) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues initialValues = new ContentValues();

            if ("Properties".equals(table)) {
                initialValues.put("Name", sName);
                initialValues.put("Type", sType);
                initialValues.put("Thermal", sThermal);
                initialValues.put("Heat", sHeat);
                initialValues.put("Coefficient", sCoefficient);
                initialValues.put("Young", sYoung);
                initialValues.put("Poisson", sPoisson);
                initialValues.put("Shear", sShear);
                initialValues.put("Density", sDensity);
                initialValues.put("Damping", sDamping);
                initialValues.put("Yield", sYield);
                initialValues.put("Factor", sFactor);
                initialValues.put("Tensile", sTensile);
                initialValues.put("Compression", sCompression);
            }

            long Check = db.insert(table, null, initialValues);
            // Closing here means the next method call reopens the database through the helper.
            db.close();
            return Check;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns the columns of the row whose Item equals sID as strings in table order, or null when
     * no row matches or anything throws. The array is sized from the column count, but only slots
     * 0 to 14 are filled. The table therefore needs at least 15 columns, and any extra slots stay
     * null.
     */
    public String[] SelectData(String table, String sID) {
        try {
            String[] result = null;
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(table, new String[]{" * "}, "Item = ?", new String[]{String.valueOf(sID)}, null, null, null, null);
            // moveToFirst is false for an empty result, which leaves result null.
            if (cursor != null && cursor.moveToFirst()) {
                result = new String[cursor.getColumnCount()];
                result[0] = cursor.getString(0);
                result[1] = cursor.getString(1);
                result[2] = cursor.getString(2);
                result[3] = cursor.getString(3);
                result[4] = cursor.getString(4);
                result[5] = cursor.getString(5);
                result[6] = cursor.getString(6);
                result[7] = cursor.getString(7);
                result[8] = cursor.getString(8);
                result[9] = cursor.getString(9);
                result[10] = cursor.getString(10);
                result[11] = cursor.getString(11);
                result[12] = cursor.getString(12);
                result[13] = cursor.getString(13);
                result[14] = cursor.getString(14);
            }
            cursor.close();
            db.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects each distinct Type value sorted without regard to case, giving an empty list for an
     * empty table and null on any exception.
     */
    public ArrayList<String> getMaterialType(String table) {
        try {
            String query = null;
            ArrayList<String> sType = new ArrayList<String>();
            SQLiteDatabase db = this.getReadableDatabase();

            // The table name is concatenated into the SQL because it cannot be passed as a ?
            // argument, so it must name an existing table.
            query = "SELECT DISTINCT Type FROM " + table + " ORDER BY Type COLLATE NOCASE";

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    sType.add(cursor.getString(0)); // Material Type
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            return sType;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns every row whose Type matches sType, ordered by Name ignoring case, each row as a map
     * keyed by column name.
     */
    public ArrayList<HashMap<String, String>> SelectByType(String table, String sType) {
        try {
            String query = null;
            ArrayList<HashMap<String, String>> myArrayList = new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();

            // LIKE matches ASCII letters regardless of case, so "metal" finds "Metal"; a % or _ in
            // sType acts as a wildcard.
            query = "SELECT  * FROM " + table + " WHERE Type like ? ORDER BY Name COLLATE NOCASE";

            Cursor cursor = db.rawQuery(query, new String[]{sType});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Item", cursor.getString(0));
                    map.put("Name", cursor.getString(1));
                    map.put("Type", cursor.getString(2));
                    map.put("Thermal", cursor.getString(3));
                    map.put("Heat", cursor.getString(4));
                    map.put("Coefficient", cursor.getString(5));
                    map.put("Young", cursor.getString(6));
                    map.put("Poisson", cursor.getString(7));
                    map.put("Shear", cursor.getString(8));
                    map.put("Density", cursor.getString(9));
                    map.put("Damping", cursor.getString(10));
                    map.put("Yield", cursor.getString(11));
                    map.put("Factor", cursor.getString(12));
                    map.put("Tensile", cursor.getString(13));
                    map.put("Compression", cursor.getString(14));
                    myArrayList.add(map);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            return myArrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns all rows as maps in the same shape as SelectByType. COLLATE NOCASE is appended after
     * order, so order must be a bare column name such as "Name"; "Name DESC" gives invalid SQL and
     * a null result.
     */
    public ArrayList<HashMap<String, String>> SelectAllData(String table, String order) {
        try {
            String query = null;
            ArrayList<HashMap<String, String>> myArrayList = new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();

            query = "SELECT  * FROM " + table + " ORDER BY " + order + " COLLATE NOCASE";
            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Item", cursor.getString(0));
                    map.put("Name", cursor.getString(1));
                    map.put("Type", cursor.getString(2));
                    map.put("Thermal", cursor.getString(3));
                    map.put("Heat", cursor.getString(4));
                    map.put("Coefficient", cursor.getString(5));
                    map.put("Young", cursor.getString(6));
                    map.put("Poisson", cursor.getString(7));
                    map.put("Shear", cursor.getString(8));
                    map.put("Density", cursor.getString(9));
                    map.put("Damping", cursor.getString(10));
                    map.put("Yield", cursor.getString(11));
                    map.put("Factor", cursor.getString(12));
                    map.put("Tensile", cursor.getString(13));
                    map.put("Compression", cursor.getString(14));
                    myArrayList.add(map);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            return myArrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the other readers, returns the open Cursor without closing it or the database, so the
     * caller owns the cursor and must close it.
     */
    public Cursor SelectAll(String table) {
        try {
            String query = null;
            SQLiteDatabase db = this.getReadableDatabase();

            query = "SELECT  * FROM " + table + " ORDER BY Name COLLATE NOCASE";

            return db.rawQuery(query, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets every column of the row whose Item equals sID and returns how many rows changed: 0 when
     * none match, -1 on an exception. Item is rewritten with the same sID, so it keeps its value.
     */
    public long UpdateData(String table, String sID, String sName, String sType, String sThermal, String sHeat, String sCoefficient, String sYoung, String sPoisson, String sShear, String sDensity, String sDamping, String sYield, String sFactor, String sTensile, String sCompression) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues initialValues = new ContentValues();

            if ("Properties".equals(table)) {
                initialValues.put("Item", sID);
                initialValues.put("Name", sName);
                initialValues.put("Type", sType);
                initialValues.put("Thermal", sThermal);
                initialValues.put("Heat", sHeat);
                initialValues.put("Coefficient", sCoefficient);
                initialValues.put("Young", sYoung);
                initialValues.put("Poisson", sPoisson);
                initialValues.put("Shear", sShear);
                initialValues.put("Density", sDensity);
                initialValues.put("Damping", sDamping);
                initialValues.put("Yield", sYield);
                initialValues.put("Factor", sFactor);
                initialValues.put("Tensile", sTensile);
                initialValues.put("Compression", sCompression);
            }

            // For a table other than "Properties" the values are empty, which
            // SQLiteDatabase.update rejects by throwing, so the catch returns -1.
            long Check = db.update(table, initialValues, " Item = ?", new String[]{String.valueOf(sID)});
            db.close();
            return Check;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Deletes the rows whose Item equals sID and returns how many were removed: 0 if none match,
     * -1 if the call throws.
     */
    public long DeleteData(String table, String sID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            long Check = db.delete(table, "Item = ?", new String[]{String.valueOf(sID)});
            db.close();
            return Check;
        } catch (Exception e) {
            return -1;
        }
    }
}
