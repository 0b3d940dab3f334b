// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (not served by any
// registry): the location client. BaseActivity only declares a field of this type and never starts one,
// so it has no members.
package com.amap.api.location;

public class AMapLocationClient {
}
