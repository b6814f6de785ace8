/*
 * Maps a font weight number to the asset path of its font file, from 1 for light up to 5 for bold.
 */
package com.prirovia.widget;

public class FontUtility {

    public static String getApplicationFont(int fontValue) {
        String applicationFont = "";
        switch (fontValue) {
            // Placing the default case first changes nothing, because any number outside 1 to 5
            // still gets an empty string.
            default:
                applicationFont = "";
                break;
            case 1:
                applicationFont = "fonts/Graphik-Light.otf";
                break;
            case 2:
                applicationFont = "fonts/Graphik-Regular.otf";
                break;
            case 3:
                applicationFont = "fonts/Graphik-Medium.otf";
                break;
            case 4:
                applicationFont = "fonts/Graphik-Semibold.otf";
                break;
            case 5:
                applicationFont = "fonts/Graphik-Bold.otf";
                break;
        }

        return applicationFont;
    }
}
