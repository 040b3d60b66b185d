// Stand-in for the Baidu BaiduMap: keeps overlays, camera target/zoom and the location dot.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
  private final List<OverlayOptions> overlays = new ArrayList<>();
  private boolean myLocationEnabled;
  private MyLocationData myLocationData;
  private LatLng target;
  private float zoom = 12;

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public void setMyLocationData(MyLocationData data) {
    myLocationData = data;
  }

  public MyLocationData getLocationData() {
    return myLocationData;
  }

  public void addOverlay(OverlayOptions options) {
    overlays.add(options);
  }

  public List<OverlayOptions> getOverlays() {
    return overlays;
  }

  public void clear() {
    overlays.clear();
  }

  public void setMapStatus(MapStatusUpdate update) {
    target = update.target;
    if (update.zoom != null) {
      zoom = update.zoom;
    }
  }

  /**
   * Applies the update at once and ignores the duration, unlike Baidu, which animates the camera.
   */
  public void animateMapStatus(MapStatusUpdate update, int durationMs) {
    setMapStatus(update);
  }
}
