// Stand-in for the Tencent map: keeps its markers and camera target; animations end at once.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
  private final List<MarkerOptions> markers = new ArrayList<>();
  private LatLng target;

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  /**
   * Returns nothing, while the Tencent map SDK returns the added Marker.
   */
  public void addMarker(MarkerOptions options) {
    markers.add(options);
  }

  public List<MarkerOptions> getMarkers() {
    return markers;
  }

  public void clearAllOverlays() {
    markers.clear();
  }

  public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
    target = update.target;
    if (callback != null) {
      callback.onFinish();
    }
  }
}
