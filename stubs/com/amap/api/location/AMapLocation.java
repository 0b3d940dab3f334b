// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (not served by any registry):
// a location fix. BaseActivity only keeps one in a field.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }
}
