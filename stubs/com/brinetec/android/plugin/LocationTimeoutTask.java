// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.LocationTimeoutTask (not served by
// any registry): waits the config's "LbsTime" (ms, 3000 when unset) and then stops the location client.
package com.brinetec.android.plugin;

import com.brinetec.android.plugin.config.PluginConfig;

class LocationTimeoutTask implements Runnable {
    private static final long DEFAULT_TIMEOUT_MS = 3000;

    private final BrinetecPluginLoadingActivity activity;

    LocationTimeoutTask(BrinetecPluginLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long timeout = DEFAULT_TIMEOUT_MS;
        try {
            timeout = Long.parseLong(PluginConfig.get("LbsTime"));
        } catch (NumberFormatException e) {
            // unset or not a number: keep the default
        }
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.locationClient != null) {
                    activity.locationClient.stop();
                }
            }
        });
    }
}
