// Stand-in for the Baidu internal task that loads a new trace overlay into the manager.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class e implements Runnable {
  private final c manager;
  private final TraceOverlay overlay;

  e(c manager, TraceOverlay overlay) {
    this.manager = manager;
    this.overlay = overlay;
  }

  @Override
  public void run() {
    manager.b(overlay);
  }
}
