// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.config.PluginConfig (not served by
// any registry): the plugin's settings (store name, environment, config values from PluginData).
package com.brinetec.android.plugin.config;

import android.content.Context;

import org.json.JSONObject;

public class PluginConfig {
    private static final String STORE_NAME = "brinetec_plugin";

    private static String environment;
    private static String devIp;
    private static String devPort;
    private static boolean ready;

    private PluginConfig() {
    }

    public static void prepare(Context context) {
        ready = false;
    }

    public static void complete(Context context) {
        ready = true;
    }

    public static String getStoreName() {
        return STORE_NAME;
    }

    /** A value of the config JSON, or null when it is not loaded or has no such key. */
    public static String get(String key) {
        JSONObject config = PluginData.getConfig();
        if (!ready || config == null || config.isNull(key)) {
            return null;
        }
        return config.optString(key, null);
    }

    /** "00" production, "01" test, "02" a development server at ip:port. */
    public static void setEnvironment(String env, String ip, String port) {
        environment = env;
        devIp = ip;
        devPort = port;
    }
}
