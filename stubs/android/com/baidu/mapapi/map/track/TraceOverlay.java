// Stand-in for the Baidu TraceOverlay: points, colour, width and animation time of a trace.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOverlay {
  public com.baidu.mapsdkplatform.comapi.map.a.b mListener;
  final List<LatLng> points = new ArrayList<>();
  int color, width, animationTime;

  public List<LatLng> getPoints() {
    return points;
  }

  public int getColor() {
    return color;
  }

  public int getWidth() {
    return width;
  }

  public int getAnimationTime() {
    return animationTime;
  }
}
