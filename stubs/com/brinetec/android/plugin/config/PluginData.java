// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.config.PluginData (not served by
// any registry): the plugin's data for the running payment (config, session key, last photo).
package com.brinetec.android.plugin.config;

import org.json.JSONObject;

public class PluginData {
    private static String keysFile;
    private static String keyMd5Name;
    private static String configFile;
    private static JSONObject config;
    private static String commDesKey;
    private static String photo;

    private PluginData() {
    }

    public static void setKeysFile(String name) {
        keysFile = name;
    }

    public static void setKeyMd5Name(String name) {
        keyMd5Name = name;
    }

    public static void setConfigFile(String name) {
        configFile = name;
    }

    /** Key under which the config JSON is kept in LocalStore. */
    public static String getConfigKey() {
        return "config:" + configFile;
    }

    public static void setConfig(JSONObject json) {
        config = json;
    }

    public static JSONObject getConfig() {
        return config;
    }

    public static void setCommDesKey(String key) {
        commDesKey = key;
    }

    public static String getCommDesKey() {
        return commDesKey;
    }

    /** Keeps the last photo taken (base64 JPEG) for the payment page. */
    public static void savePhoto(String base64) {
        photo = base64;
    }

    public static void clear() {
        config = null;
        commDesKey = null;
        photo = null;
    }
}
