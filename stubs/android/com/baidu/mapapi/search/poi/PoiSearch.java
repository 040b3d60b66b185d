// Stand-in for the Baidu PoiSearch: asks the backend stand-in and answers the listener on the
// main thread with 0-based pages.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

import mapstub.PoiServer;

public class PoiSearch {
  private OnGetPoiSearchResultListener listener;

  public static PoiSearch newInstance() {
    return new PoiSearch();
  }

  public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
    this.listener = listener;
  }

  public boolean searchInCity(PoiCitySearchOption o) {
    // The option's scope and cityLimit are not sent, unlike Baidu, where cityLimit keeps the
    // results inside the city.
    PoiServer.search((a, code, e) -> deliver(a, o.pageNum, o.pageCapacity),
        "map", "baidu", "keyword", o.keyword, "city", o.city, "page", o.pageNum + 1, "pageSize", o.pageCapacity);
    return true;
  }

  public boolean searchNearby(PoiNearbySearchOption o) {
    LatLng c = o.location;
    PoiServer.search((a, code, e) -> deliver(a, o.pageNum, o.pageCapacity),
        "map", "baidu", "keyword", o.keyword, "lat", c.latitude, "lng", c.longitude, "radius", o.radius,
        "page", o.pageNum + 1, "pageSize", o.pageCapacity);
    return true;
  }

  private void deliver(PoiServer.Answer answer, int page, int pageSize) {
    if (listener == null) {
      return;
    }
    PoiResult result = new PoiResult();
    if (answer == null) {
      result.error = SearchResult.ERRORNO.NETWORK_ERROR;
    } else if (answer.pois == null || answer.pois.isEmpty()) {
      result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
    } else {
      result.allPoi = new ArrayList<>();
      for (PoiServer.Poi p : answer.pois) {
        PoiInfo info = new PoiInfo();
        info.name = p.name;
        info.address = p.address;
        info.phoneNum = PoiServer.join(p.phones, ",");
        info.location = new LatLng(p.lat, p.lng);
        result.allPoi.add(info);
      }
      result.currentPageNum = page;
      result.totalPoiNum = answer.total;
      result.totalPageNum = (answer.total + pageSize - 1) / pageSize;
    }
    listener.onGetPoiResult(result);
  }

  public void destroy() {
    listener = null;
  }
}
