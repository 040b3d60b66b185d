// Stand-in for the Baidu internal GeoPoint: a projected point (y, x).
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
  public final double y, x;

  public GeoPoint(double y, double x) {
    this.y = y;
    this.x = x;
  }
}
