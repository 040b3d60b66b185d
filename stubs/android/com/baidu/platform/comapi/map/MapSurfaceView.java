// Stand-in for the Baidu internal MapSurfaceView: draws nothing, keeps the overlays added to it.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class MapSurfaceView extends SurfaceView {
  private final com.baidu.mapsdkplatform.comapi.map.c baseMap = new com.baidu.mapsdkplatform.comapi.map.c();
  private final List<Object> overlays = new ArrayList<>();

  public MapSurfaceView(Context context) {
    super(context);
  }

  public com.baidu.mapsdkplatform.comapi.map.c getBaseMap() {
    return baseMap;
  }

  public void addOverlay(Object overlay) {
    overlays.add(overlay);
  }

  public boolean removeOverlay(Object overlay) {
    return overlays.remove(overlay);
  }
}
