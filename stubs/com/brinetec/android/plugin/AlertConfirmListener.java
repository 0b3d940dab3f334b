// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.AlertConfirmListener (not served
// by any registry): the OK button of the plugin's notices; the plugin's notices tell of a failure, so OK
// closes the plugin and the order stays unpaid.
package com.brinetec.android.plugin;

import android.content.DialogInterface;

class AlertConfirmListener implements DialogInterface.OnClickListener {
    private final BrinetecPluginLoadingActivity activity;

    AlertConfirmListener(BrinetecPluginLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
