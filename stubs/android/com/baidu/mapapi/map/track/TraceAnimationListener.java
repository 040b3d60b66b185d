// Stand-in for the Baidu trace-overlay animation listener.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

public interface TraceAnimationListener {
  void onTraceAnimationFinish();

  void onTraceAnimationUpdate(int percent);

  void onTraceUpdatePosition(LatLng position);
}
