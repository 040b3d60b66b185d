// Stand-in for the AMap PoiItem (tel holds the numbers joined by ";", snippet the address).
package com.amap.api.services.core;

public class PoiItem {
  private final LatLonPoint latLonPoint;
  private final String title, snippet, tel;

  public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String tel) {
    this.latLonPoint = latLonPoint;
    this.title = title;
    this.snippet = snippet;
    this.tel = tel;
  }

  public LatLonPoint getLatLonPoint() {
    return latLonPoint;
  }

  public String getTitle() {
    return title;
  }

  public String getSnippet() {
    return snippet;
  }

  public String getTel() {
    return tel;
  }
}
