// Stand-in for the AMap map: keeps its markers and camera; animations end at once.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
  private final List<MarkerOptions> markers = new ArrayList<>();
  private CameraPosition cameraPosition;

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  /**
   * Returns nothing here, unlike AMap, whose addMarker returns the new Marker.
   */
  public void addMarker(MarkerOptions options) {
    markers.add(options);
  }

  public List<MarkerOptions> getMarkers() {
    return markers;
  }

  public void clear() {
    markers.clear();
  }

  public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
    cameraPosition = update.position;
    if (callback != null) {
      callback.onFinish();
    }
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }
}
