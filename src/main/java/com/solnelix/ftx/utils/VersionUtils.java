/*
 * Reads the running app's versionName through the PackageManager and returns an empty string
 * instead of null, both when the package lookup fails and when no name is set.
 */
package com.solnelix.ftx.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    private VersionUtils() {
    }

    /** The app's versionName, or "" if the package cannot be read. */
    public static String getVersion(Context context) {
        try {
            // Flags 0 asks for no extra package details, since only versionName is read.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
