// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.util.SmsAccess (not served by any
// registry): whether the app may receive or read text messages (to fill in the payment's SMS code).
package com.brinetec.android.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SmsAccess {

    private SmsAccess() {
    }

    public static boolean canReceiveSms(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.RECEIVE_SMS")
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canObserveSms(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.READ_SMS")
                == PackageManager.PERMISSION_GRANTED;
    }
}
