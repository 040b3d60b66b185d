// Stand-in for the Baidu PoiInfo (phoneNum holds the numbers joined by ",").
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
  public String name;
  public String address;
  public String phoneNum;
  public LatLng location;
}
