// Stand-in for the Baidu internal polyline: its style, points and animation flag.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class af {
  public boolean c;
  final ao style;
  aq texture;
  List<GeoPoint> points;

  public af(ao style) {
    this.style = style;
  }

  public void a(List<GeoPoint> points) {
    this.points = points;
  }

  public void a(aq texture) {
    this.texture = texture;
  }
}
