/*
 * Lazily created singleton that opens two SharedPreferences files, ftx_config and ftuth. The
 * key-value and role helpers read and write only the auth file. Writes use commit, so they finish
 * synchronously before returning.
 */
package com.solnelix.ftx.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static PrefUtils instance;

    /**
     * Holds no Context, so every method takes one from the caller.
     */
    public static PrefUtils getInstance() {
        if (instance == null) {
            instance = new PrefUtils();
        }
        return instance;
    }

    public SharedPreferences mAuthSharedPreferences;

    public SharedPreferences getSharedPreferences(String name, Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return context.getSharedPreferences(name, 0);
    }

    public SharedPreferences getConfigSharedPreferences(Context context) {
        return getSharedPreferences("ftx_config", context);
    }

    public SharedPreferences getAuthSharedPreferences(Context context) {
        return getSharedPreferences("ftuth", context);
    }

    public String getPrefKV(Context context, String key) {
        // Returns null when the key is absent.
        return getAuthSharedPreferences(context).getString(key, null);
    }

    public void setPrefKV(Context context, String key, String value) {
        getAuthSharedPreferences(context).edit().putString(key, value).commit();
    }

    public void removePrefKV(Context context, String key) {
        getAuthSharedPreferences(context).edit().remove(key).commit();
    }

    public final static String SIGNIN_ROLE = "signin_role";

    public String getSigninRole(Context context) {
        // Returns "0" when no role has been saved.
        return getAuthSharedPreferences(context).getString(SIGNIN_ROLE, "0");
    }

    public void setSigninRole(String role, Context context) {
        getAuthSharedPreferences(context).edit().putString(SIGNIN_ROLE, role).commit();
    }
}
