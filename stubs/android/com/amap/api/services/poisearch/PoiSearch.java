// Stand-in for the AMap PoiSearch: asks the backend stand-in (city as area code, or a circle) and
// answers on the main thread; pageNum is 0-based as the app sends it, 1000 means success.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import mapstub.PoiServer;

public class PoiSearch {
  private Query query;
  private SearchBound bound;
  private OnPoiSearchListener listener;

  public PoiSearch(Context context, Query query) {
    this.query = query;
  }

  public Query getQuery() {
    return query;
  }

  public void setQuery(Query query) {
    this.query = query;
  }

  public SearchBound getBound() {
    return bound;
  }

  public void setBound(SearchBound bound) {
    this.bound = bound;
  }

  public void setOnPoiSearchListener(OnPoiSearchListener listener) {
    this.listener = listener;
  }

  public void searchPOIAsyn() {
    Query q = query;
    SearchBound b = bound;
    int pageSize = q.pageSize;
    // The query's category and extensions are never sent, so unlike AMap, which filters by that
    // POI type, only keyword, city code and circle shape the results.
    PoiServer.search((answer, code, e) -> deliver(answer, pageSize), "map", "gaode", "keyword", q.keyword,
        "areaCode", q.city, "lat", b == null ? null : b.center.getLatitude(),
        "lng", b == null ? null : b.center.getLongitude(), "radius", b == null ? null : b.radius,
        "page", q.pageNum + 1, "pageSize", pageSize);
  }

  private void deliver(PoiServer.Answer answer, int pageSize) {
    if (listener == null) {
      return;
    }
    if (answer == null) {
      listener.onPoiSearched(null, 1804);
      return;
    }
    ArrayList<PoiItem> items = new ArrayList<>();
    if (answer.pois != null) {
      for (PoiServer.Poi p : answer.pois) {
        items.add(new PoiItem(new LatLonPoint(p.lat, p.lng), p.name, p.address,
            PoiServer.join(p.phones, ";")));
      }
    }
    listener.onPoiSearched(new PoiResult(items, (answer.total + pageSize - 1) / pageSize), 1000);
  }

  public interface OnPoiSearchListener {
    void onPoiSearched(PoiResult result, int code);

    void onPoiItemSearched(PoiItem item, int code);
  }

  public static class Query {
    final String keyword, category, city;
    int pageNum = 0, pageSize = 20;
    String extensions = "base";

    public Query(String keyword, String category, String city) {
      this.keyword = keyword;
      this.category = category;
      this.city = city;
    }

    public int getPageNum() {
      return pageNum;
    }

    public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
    }

    public int getPageSize() {
      return pageSize;
    }

    public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
    }

    public String getExtensions() {
      return extensions;
    }

    public void setExtensions(String extensions) {
      this.extensions = extensions;
    }
  }

  public static class SearchBound {
    final LatLonPoint center;
    final int radius;

    public SearchBound(LatLonPoint center, int radius) {
      this.center = center;
      this.radius = radius;
    }
  }
}
