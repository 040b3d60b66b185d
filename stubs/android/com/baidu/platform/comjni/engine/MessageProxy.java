// Stand-in for the Baidu engine message proxy: keeps the handlers registered per message id
// (no native engine sends messages here).
package com.baidu.platform.comjni.engine;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {
  private static final Map<Integer, List<Handler>> HANDLERS = new HashMap<>();

  public static synchronized void registerMessageHandler(int id, Handler handler) {
    HANDLERS.computeIfAbsent(id, k -> new ArrayList<>()).add(handler);
  }

  public static synchronized void unRegisterMessageHandler(int id, Handler handler) {
    List<Handler> list = HANDLERS.get(id);
    if (list != null) {
      list.remove(handler);
    }
  }
}
