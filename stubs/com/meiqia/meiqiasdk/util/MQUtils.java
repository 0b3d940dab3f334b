// Stand-in for the Meiqia customer-service SDK's helpers (shrunk to com.meiqia.meiqiasdk.util.p in the
// app's code; not served by any registry): only the short notice MeiqiaBaseActivity shows.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.widget.Toast;

public class MQUtils {

    private MQUtils() {
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
