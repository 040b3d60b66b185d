/*
 * Forwards overlay callbacks to its manager c: a removes the trace layer, b reloads an overlay,
 * and c clears the layer.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class d implements b {

  final c a;

  /**
   * 轨迹覆盖物回调管理类
   *
   * @param manager 轨迹覆盖物管理对象
   */
  d(c manager) {
    this.a = manager;
  }

  @Override
  public void a(TraceOverlay overlay) {
    this.a.a(overlay);
  }

  @Override
  public void b(TraceOverlay overlay) {
    this.a.b(overlay);
  }

  @Override
  public void c(TraceOverlay overlay) {
    this.a.b();
  }
}
