// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.util.LocalStore (not served by any
// registry): string values kept in the app's private preferences.
package com.brinetec.android.plugin.util;

import android.content.Context;

public class LocalStore {

    private LocalStore() {
    }

    public static String read(Context context, String store, String key, String defaultValue) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void write(Context context, String store, String key, String value) {
        context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
