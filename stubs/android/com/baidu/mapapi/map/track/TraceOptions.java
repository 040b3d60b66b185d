// Stand-in for the Baidu TraceOptions: holds the TraceOverlay it describes.
package com.baidu.mapapi.map.track;

public class TraceOptions {
  private final TraceOverlay overlay = new TraceOverlay();

  public TraceOverlay getOverlay() {
    return overlay;
  }
}
