// Stand-in for the Baidu search result base class and its error codes.
package com.baidu.mapapi.search.core;

public class SearchResult {
  public ERRORNO error = ERRORNO.NO_ERROR;

  public enum ERRORNO {
    NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
  }
}
