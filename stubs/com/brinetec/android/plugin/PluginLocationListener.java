// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.PluginLocationListener (not served
// by any registry): passes a location fix to the payment page as "latitude,longitude".
package com.brinetec.android.plugin;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class PluginLocationListener implements BDLocationListener {
    private final BrinetecPluginLoadingActivity activity;

    PluginLocationListener(BrinetecPluginLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && activity.bridgeReady) {
            activity.jsBridge.callJs("receiveLocation", location.getLatitude() + "," + location.getLongitude(), null);
        }
    }
}
