/*
 * Formats a number with no decimals, with dots as thousands separators. For example, 1234567.6
 * becomes "1.234.568". Any exception gives "".
 */
package com.elnoro.admin.mobieLK.utils;

import java.text.DecimalFormat;

public class CommonUtil {
    public static String formatNumberDouble(double number) {
        try {
            DecimalFormat formatter = new DecimalFormat("###,###");
            return formatter.format(number).replaceAll(",", ".");
        } catch (Exception e) {
            return "";
        }
    }
}
