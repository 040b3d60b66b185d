// Stand-in for the Baidu PoiResult: one page (0-based) with page and POI totals.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
  List<PoiInfo> allPoi;
  int currentPageNum, totalPageNum, totalPoiNum;

  public List<PoiInfo> getAllPoi() {
    return allPoi;
  }

  public int getCurrentPageNum() {
    return currentPageNum;
  }

  public int getTotalPageNum() {
    return totalPageNum;
  }

  public int getTotalPoiNum() {
    return totalPoiNum;
  }
}
