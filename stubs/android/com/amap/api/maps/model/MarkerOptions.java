// Stand-in for the AMap MarkerOptions.
package com.amap.api.maps.model;

/**
 * Keeps only a position, unlike AMap's MarkerOptions, which also takes an icon and a title.
 */
public class MarkerOptions {
  private LatLng position;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }
}
