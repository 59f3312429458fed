/*
 * Keeps the current month, year and string codes in static fields and backs them with a private
 * preferences file named "Session". The month, year and code getters fill an empty field from the
 * file once and then return the cached value. saveSesion calls them first, so a save after the
 * fields were reset does not overwrite stored values with 0 or null.
 */
package com.elnoro.admin.mobieLK.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
    public static int thangSession, namSession, positionSession, indexspnTTSession;
    public static String madpSession, makeySession;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("Session", Context.MODE_PRIVATE);
    }

    /**
     * Position and indexspnTT are not reloaded first, so they are written exactly as the fields
     * stand.
     */
    public static void saveSesion(Context context) {
        // after a process restart the static fields are empty: take the saved values before writing
        getThang(context);
        getNam(context);
        getMadp(context);
        getMakeySession(context);
        prefs(context).edit()
                .putInt("thang", thangSession)
                .putInt("nam", namSession)
                .putString("madp", madpSession)
                .putString("makey", makeySession)
                .putInt("position", positionSession)
                .putInt("indexspnTT", indexspnTTSession)
                .commit();
    }

    public static int getThang(Context context) {
        // Zero means "not loaded". If the field is 0 and 5 is stored, this returns 5 and caches
        // it. A stored 0 is re-read on each call.
        if (thangSession == 0) thangSession = prefs(context).getInt("thang", 0);
        return thangSession;
    }

    public static int getNam(Context context) {
        if (namSession == 0) namSession = prefs(context).getInt("nam", 0);
        return namSession;
    }

    public static String getMadp(Context context) {
        if (madpSession == null) madpSession = prefs(context).getString("madp", null);
        return madpSession;
    }

    public static String getMakeySession(Context context) {
        if (makeySession == null) makeySession = prefs(context).getString("makey", null);
        return makeySession;
    }

    public static int getpositionSession(Context context) {
        // The file wins over the field, and the field is used only when no "position" entry
        // exists.
        return prefs(context).getInt("position", positionSession);
    }

    public static int getindexspnTTSession(Context context) {
        return prefs(context).getInt("indexspnTT", indexspnTTSession);
    }

    public static String getcodeSession(Context context) {
        // When no "code" entry is stored, this gives "%".
        return prefs(context).getString("code", "%");
    }
}
