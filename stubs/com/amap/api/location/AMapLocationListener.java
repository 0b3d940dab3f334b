// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationListener (not served by any
// registry): told of each location fix. BaseActivity only keeps one in a field.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
