// Stand-in for the Baidu location SDK's location client (shrunk to com.baidu.location.n in the app's code;
// not served by any registry). It reads no device: start() reports to the registered listeners the
// location given with setLocationToReport (by a setting or a test); with none given, nothing is reported
// and the caller's own timeout applies.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation locationToReport;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** The location every client reports from now on; null reports none. */
    public static void setLocationToReport(BDLocation location) {
        locationToReport = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        BDLocation location = locationToReport;
        if (location != null) {
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }

    /** Nothing runs between fixes here, so there is nothing to stop. */
    public void stop() {
    }
}
