// Stand-in for the Tencent lbssearch TencentSearch: asks the backend stand-in (city name, or a
// circle) and answers on the main thread.
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

import mapstub.PoiServer;

public class TencentSearch {
  public TencentSearch(Context context) {}

  public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
    String city = null;
    LatLng center = null;
    Integer radius = null;
    // autoExtend is not sent for either boundary, so the POI server cannot widen a city or circle
    // search the way Tencent's auto_extend option does.
    if (param.boundary instanceof SearchParam.Region) {
      city = ((SearchParam.Region) param.boundary).city;
    } else if (param.boundary instanceof SearchParam.Nearby) {
      center = ((SearchParam.Nearby) param.boundary).point;
      radius = ((SearchParam.Nearby) param.boundary).radius;
    }
    PoiServer.search((answer, code, e) -> {
      if (answer == null) {
        listener.onFailure(code, e == null ? null : e.getMessage(), e);
        return;
      }
      SearchResultObject result = new SearchResultObject();
      result.count = answer.total;
      result.data = new ArrayList<>();
      if (answer.pois != null) {
        for (PoiServer.Poi p : answer.pois) {
          SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
          d.title = p.name;
          d.address = p.address;
          d.tel = PoiServer.join(p.phones, ";");
          d.latLng = new LatLng(p.lat, p.lng);
          result.data.add(d);
        }
      }
      listener.onSuccess(code, result);
    }, "map", "tencent", "keyword", param.keyword, "city", city, "lat", center == null ? null : center.latitude,
        "lng", center == null ? null : center.longitude, "radius", radius,
        "page", param.pageIndex, "pageSize", param.pageSize);
  }
}
