/*
 * Shared colours as "#RRGGBB" hex strings, for example Primary "#3F51B5" and material_color
 * "#e65100". AddNewMaterialActivity hands material_color to the adapter of its material type
 * spinner. The rest are named colours for other screens and items.
 */
package com.tordara.library;

public class StringColor {
    public static final String Primary = "#3F51B5";
    public static final String PrimaryDark = "#303F9F";
    public static final String Accent = "#FF4081";
    public static final String DIN = "#f44336";
    public static final String ASTM = "#3f51b5";
    public static final String BS = "#FFEB3B";
    public static final String JIS = "#4CAF50";
    public static final String pipe_color = "#FFFFFF";
    public static final String material_color = "#e65100";
    public static final String steel_color = "#ad1457";

    public static final String item_calculayor = "#FFFFFF";
    public static final String item_steel = "#FF4081";
    public static final String item_piping = "#00695c";
    public static final String item_converter = "#000000";

}
