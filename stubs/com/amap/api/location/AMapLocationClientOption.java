// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption (not served by any
// registry): a location client's settings. BaseActivity only declares a field of this type, so it has no
// members.
package com.amap.api.location;

public class AMapLocationClientOption {
}
