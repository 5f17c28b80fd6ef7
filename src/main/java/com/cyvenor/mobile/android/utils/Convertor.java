/*
 * Reads flag strings as booleans and converts dp values to pixels.
 */
package com.cyvenor.mobile.android.utils;

import android.content.Context;

public class Convertor {

    private static final String TRUE = "Y";
    private static final String FALSE = "N";

    public static boolean valueOf(String value) {
        // Only "Y", in either case, gives true; null and any other text give false.
        if (value != null && value.equalsIgnoreCase(TRUE)) {
            return true;
        } else {
            return false;
        }
    }
    public static int convertDpToPixel(float dp, Context context){
        // Truncates: 10.5 dp at density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
