// Stand-in for the Tencent lbssearch response listener.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
  void onSuccess(int statusCode, T object);

  void onFailure(int statusCode, String message, Throwable throwable);
}
