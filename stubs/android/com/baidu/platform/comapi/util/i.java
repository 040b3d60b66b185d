// Stand-in for the Baidu internal executor holder: one background thread.
package com.baidu.platform.comapi.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class i {
  private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "baidu-map");
    t.setDaemon(true);
    return t;
  });

  public static Executor b() {
    return EXECUTOR;
  }
}
