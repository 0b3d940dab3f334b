// Stand-in for the UnionPay SDK's com.unionpay.UPPayAssistEx (not served by any registry).
// There is no UnionPay payment plugin here: startPay starts nothing and answers PLUGIN_NOT_FOUND, so the
// order stays unpaid. No network calls are made.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /**
     * Starts paying the UnionPay order numbered tn ("00" = production mode). The plugin would report back
     * through onActivityResult with a "pay_result" extra; none is installed, so nothing is started.
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
