// Stand-in for the Baidu internal trace overlay callback: remove, reload, clear.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public interface b {
  void a(TraceOverlay overlay);

  void b(TraceOverlay overlay);

  void c(TraceOverlay overlay);
}
