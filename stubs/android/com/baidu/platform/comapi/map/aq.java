// Stand-in for the Baidu internal line texture style (type, colour, width).
package com.baidu.platform.comapi.map;

public class aq {
  int type, color, width;

  public aq d(int type) {
    this.type = type;
    return this;
  }

  public aq a(int color) {
    this.color = color;
    return this;
  }

  public aq b(int width) {
    this.width = width;
    return this;
  }
}
