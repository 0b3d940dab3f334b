// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.ui.LoadingDialog (not served by
// any registry): one progress dialog with a message, shown over the plugin screen.
package com.brinetec.android.plugin.ui;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static ProgressDialog dialog;

    private LoadingDialog() {
    }

    public static void show(Activity activity, String message, boolean cancelable) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
