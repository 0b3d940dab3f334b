// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (not served by any
// registry): told of each location fix (the Brinetec plugin's PluginLocationListener).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
