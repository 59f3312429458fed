/*
 * Keeps the signed-in user in static fields and in a private preferences file named "LoginModel".
 * save writes the fields to that file. The getters and isLogin read only the file, not the fields,
 * and logout empties both.
 */
package com.elnoro.admin.mobieLK.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginModel {
    public static final String _appname = "mobieLK";
    // Base address of the utility's server, ending in "/"; points at this machine unless set otherwise.
    public static String _url = "http://localhost:8080/";
    public static final String _database = "mobieLK.db";

    /**
     * These fields hold only the values for save to write. They are null after logout and are not
     * reloaded by the getters.
     */
    public static String username, pass, hoten, sdt;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("LoginModel", Context.MODE_PRIVATE);
    }

    /**
     * If pass is null, the password already stored is written back, so a save after the field was
     * emptied keeps it. commit writes synchronously before returning.
     */
    public static void save(Context context) {
        prefs(context).edit()
                .putString("username", username)
                .putString("pass", pass != null ? pass : getPass(context))
                .putString("hoten", hoten)
                .putString("sdt", sdt)
                .commit();
    }

    public static boolean isLogin(Context context) {
        // This is true exactly when a non-empty username is stored. With no entry, the "" default
        // makes it false.
        return !getUsername(context).equals("");
    }

    public static void logout(Context context) {
        username = pass = hoten = sdt = null;
        prefs(context).edit().clear().commit();
    }

    public static String getUsername(Context context) {
        return prefs(context).getString("username", "");
    }

    public static String getPass(Context context) {
        return prefs(context).getString("pass", "");
    }

    public static String getHoten(Context context) {
        return prefs(context).getString("hoten", "");
    }

    public static String getSDT(Context context) {
        return prefs(context).getString("sdt", "");
    }
}
