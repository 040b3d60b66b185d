// Stand-in for the Tencent lbssearch place search result: total count and one page of data
// (tel holds the numbers joined by ";").
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject {
  public int count;
  public List<SearchResultData> data;

  public static class SearchResultData {
    public String title;
    public String address;
    public String tel;
    public LatLng latLng;
  }
}
