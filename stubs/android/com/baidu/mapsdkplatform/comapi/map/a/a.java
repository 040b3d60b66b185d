// Stand-in for the Baidu internal trace overlay layer: keeps its polylines and flags.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.af;

import java.util.ArrayList;
import java.util.List;

public class a {
  final List<af> lines = new ArrayList<>();
  boolean show, animate;
  int animationTime;

  public void SetOverlayShow(boolean show) {
    this.show = show;
  }

  public void a(boolean animate, int animationTime) {
    this.animate = animate;
    this.animationTime = animationTime;
  }

  public void a(af line) {
    lines.add(line);
  }

  public void clear() {
    lines.clear();
  }
}
