// Stand-in for the Tencent map MarkerOptions.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
  private final LatLng position;

  public MarkerOptions(LatLng position) {
    this.position = position;
  }

  public LatLng getPosition() {
    return position;
  }
}
