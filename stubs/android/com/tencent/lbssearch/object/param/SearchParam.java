// Stand-in for the Tencent lbssearch SearchParam: keyword, a Region (city name) or Nearby
// (circle) boundary, 1-based pageIndex and pageSize.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
  public final String keyword;
  public final Boundary boundary;
  public int pageIndex = 1, pageSize = 10;

  public SearchParam(String keyword, Boundary boundary) {
    this.keyword = keyword;
    this.boundary = boundary;
  }

  public SearchParam pageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
    return this;
  }

  public SearchParam pageSize(int pageSize) {
    this.pageSize = pageSize;
    return this;
  }

  public interface Boundary {}

  public static class Region implements Boundary {
    public final String city;
    public boolean autoExtend;

    public Region(String city) {
      this.city = city;
    }

    public Region autoExtend(boolean extend) {
      autoExtend = extend;
      return this;
    }
  }

  public static class Nearby implements Boundary {
    public final LatLng point;
    public final int radius;
    public boolean autoExtend = true;

    public Nearby(LatLng point, int radius) {
      this.point = point;
      this.radius = radius;
    }

    public Nearby autoExtend(boolean extend) {
      autoExtend = extend;
      return this;
    }
  }
}
