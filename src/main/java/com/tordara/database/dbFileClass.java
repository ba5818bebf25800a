/*
 * Holds the database file name constants; dbMaterialClass opens matDB.
 */
package com.tordara.database;

public class dbFileClass {
    /* Материалы */
    public static final String matDB = "materials.db"; // Мат
    public static final String del_matDB = "materials.db"; // Мат 2

}
