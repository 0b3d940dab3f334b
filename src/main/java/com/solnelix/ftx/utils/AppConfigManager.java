package com.solnelix.ftx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnelix.ftx.models.Config;

/**
 * Holds the server's app config, fetched at start-up, in the config preferences.
 */
public class AppConfigManager {

    private static AppConfigManager instance;

    private SharedPreferences mPrefs;

    private AppConfigManager() {
    }

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    public void updateConfigInfo(Context context, Config config) {
        mPrefs = PrefUtils.getInstance().getConfigSharedPreferences(context.getApplicationContext());
        mPrefs.edit().putInt("support_tlt", config.getSupport_tlt()).commit();
    }

    /** Whether the config enables Allinpay (support_tlt 1); false until a config has been stored. */
    public boolean getShowTonglian() {
        return mPrefs != null && mPrefs.getInt("support_tlt", 0) == 1;
    }
}
