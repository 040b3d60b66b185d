// Stand-in for the Baidu internal task that draws a trace overlay.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class f implements Runnable {
  private final c manager;
  private final TraceOverlay overlay;

  f(c manager, TraceOverlay overlay) {
    this.manager = manager;
    this.overlay = overlay;
  }

  @Override
  public void run() {
    manager.c(overlay);
  }
}
