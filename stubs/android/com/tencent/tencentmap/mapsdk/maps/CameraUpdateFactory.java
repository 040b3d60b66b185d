// Stand-in for the Tencent map CameraUpdateFactory.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class CameraUpdateFactory {
  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng);
  }
}
