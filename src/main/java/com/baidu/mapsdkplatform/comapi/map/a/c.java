/*
 * Draws movement traces on a Baidu map and passes the engine's animation progress to a listener.
 * Either constructor attaches one shared trace layer, field a, to the given surface or texture
 * view. a() must then create the callback object and register engine message ids 65302 and 65303
 * before any trace is added. Adding or reloading a trace hands the work to tasks run on the
 * executor from i.b(). c(TraceOverlay) converts an overlay's points to Mercator points and pushes
 * one polyline into the layer, and c() undoes the registration and detaches the layer.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class c {

  /**
   * The single trace layer owned by this manager, which every add, draw, clear and remove below
   * acts on. It stays null when the constructor got a null view, and the methods that check it
   * then do nothing.
   */
  com.baidu.mapsdkplatform.comapi.map.a.a a;

  com.baidu.mapsdkplatform.comapi.map.c b;
  private int mapViewType = 1; // 1: MapSurfaceView, 2: MapTextureView
  private MapSurfaceView surfaceView;
  private MapTextureView textureView;
  private b overlayListener;
  /**
   * Created together with the object, so it already exists when a() registers it and when c()
   * unregisters it.
   */
  private a messageHandler = new a();
  private TraceAnimationListener animationListener;

  /**
   * 基于MapSurfaceView的轨迹图层管理类
   */
  public c(MapSurfaceView mapView) {
    // A null view returns at once and leaves a, b and both view fields null.
    if (mapView == null) {
      return;
    }
    a = new com.baidu.mapsdkplatform.comapi.map.a.a();
    this.surfaceView = mapView;
    this.b = mapView.getBaseMap();
    // The layer is added to the view before it is shown, and mapViewType records which view
    // removal must target later.
    mapView.addOverlay(a);
    a.SetOverlayShow(true);
    mapViewType = 1;
  }

  /**
   * 基于MapTextureView的轨迹图层管理类
   */
  public c(MapTextureView mapView) {
    if (mapView == null) {
      return;
    }
    a = new com.baidu.mapsdkplatform.comapi.map.a.a();
    this.textureView = mapView;
    this.b = mapView.getBaseMap();
    mapView.addOverlay(a);
    a.SetOverlayShow(true);
    mapViewType = 2;
  }

  // 消息监听注册
  public void a() {
    // overlayListener stays null until this runs, and a(TraceOptions) hands it to each overlay, so register
    // before adding traces.
    overlayListener = new d(this);

    // The same two ids must be unregistered in c(), or messageHandler keeps receiving engine messages.
    MessageProxy.registerMessageHandler(65302, messageHandler);
    MessageProxy.registerMessageHandler(65303, messageHandler);
  }

  /**
   * 添加轨迹图层
   *
   * @param options 轨迹参数
   * @return TraceOverlay 对象
   */
  public TraceOverlay a(TraceOptions options) {
    TraceOverlay overlay = null;
    // A null options gives back null instead of throwing.
    if (options == null) {
      return overlay;
    }

    final TraceOverlay tmpOverlay = options.getOverlay();
    tmpOverlay.mListener = overlayListener;
    overlay = tmpOverlay;
    // The overlay is returned right away, while task e is only queued on the executor, so the
    // caller can hold it before anything is drawn.
    i.b().execute(new e(this, tmpOverlay));
    return overlay;
  }

  /**
   * 删除轨迹图
   *
   * @param overlay 待删除的轨迹图对象
   */
  boolean a(TraceOverlay overlay) {
    // The argument is only checked for null; what gets removed is the whole shared layer a, from
    // the view that mapViewType names. The result is that view's removeOverlay result, or false
    // when no matching view is held.
    if (overlay == null || a == null) {
      return false;
    }

    if (mapViewType == 1 && surfaceView != null) {
      return surfaceView.removeOverlay(a);
    } else if (mapViewType == 2 && textureView != null) {
      return textureView.removeOverlay(a);
    }
    return false;
  }

  /**
   * 清除所有覆盖物
   */
  public void b() {
    if (a == null) {
      return;
    }
    a.clear();
  }

  /**
   * 加载轨迹图层
   *
   * @param overlay 轨迹图对象
   */
  final void b(TraceOverlay overlay) {
    if (overlay == null || a == null) {
      return;
    }
    // The layer is cleared here, before task f is queued, so the old traces are gone whenever that
    // task runs.
    a.clear();

    i.b().execute(new f(this, overlay));
  }

  // 绘制轨迹
  final void c(TraceOverlay overlay) {
    if (a == null || overlay == null) {
      return;
    }
    // 设置是否采用动画
    final boolean isNeedAnimation = overlay.getAnimationTime() != 0;
    a.a(isNeedAnimation, overlay.getAnimationTime());
    // 创建polyline
    af mPolyline = new af(new ao().a(0xFF0EFF96).b(14));
    // 设置经纬度
    mPolyline.a(d(overlay));
    mPolyline.a(new aq().d(1032).a(overlay.getColor()).b(overlay.getWidth()));
    // The polyline's c field gets the same flag that was given to the layer above.
    mPolyline.c = isNeedAnimation;
    a.a(mPolyline);
  }

  // 将LatLng转换成GeoPoint点
  private List<GeoPoint> d(TraceOverlay overlay) {
    if (overlay == null || overlay.getPoints() == null) {
      return null;
    }
    LatLngBounds.Builder llBound = new LatLngBounds.Builder();
    List<GeoPoint> p2d = new ArrayList<>();
    // Points keep their input order, one GeoPoint per LatLng, so three input points give a list of
    // three.
    for (final LatLng point : overlay.getPoints()) {
      GeoPoint mcPt = CoordUtil.ll2mc(point);
      p2d.add(mcPt);
      llBound.include(point);
    }
    return p2d;
  }

  // 第一个点坐标（墨卡托坐标）
  final GeoPoint e(TraceOverlay overlay) {
    if (overlay == null || overlay.getPoints() == null) {
      return null;
    }

    // Only a null list is checked, so a non-null but empty point list throws here.
    LatLng firstPoint = overlay.getPoints().get(0);
    return CoordUtil.ll2mc(firstPoint);
  }

  /**
   * 轨迹图层管理对象释放资源
   */
  public void c() {
    // Mirrors a(): both engine ids are unregistered before the layer is detached.
    MessageProxy.unRegisterMessageHandler(65302, messageHandler);
    MessageProxy.unRegisterMessageHandler(65303, messageHandler);

    // Removal targets the view kind recorded at construction; if the view was null, neither branch
    // runs.
    if (mapViewType == 1 && surfaceView != null) {
      surfaceView.removeOverlay(a);
    } else if (mapViewType == 2 && textureView != null) {
      textureView.removeOverlay(a);
    }

    // With the listener cleared, any handler message processed after this call reports nothing.
    if (animationListener != null)
      animationListener = null;
  }

  /**
   * 设置轨迹动画监听器
   *
   * @param listener 轨迹动画监听器
   */
  public void a(TraceAnimationListener listener) {
    // Null is accepted and simply stops the callbacks, because each handler branch checks for
    // null.
    animationListener = listener;
  }

  /**
   * Created with the main looper. animationListener is read on every message, so a listener set or cleared later
   * applies at once.
   */
  private class a extends h {

    a() {
      super(Looper.getMainLooper());
    }

    @Override
    public void a(Message msg) {
      // For 65302, arg2 == 1 means finished and takes precedence over arg1. Otherwise only arg1 in
      // 1..1000 (per mille) produces a progress update, passed on as a percentage.
      if (msg.what == 65302) {
        // Example: arg2 = 1 with arg1 = 500 reports only the finish. arg2 = 0 with arg1 = 555
        // reports 55, because integer division drops the remainder. arg1 = 0 or 1200 reports
        // nothing.
        if (msg.arg2 == 1) {
          if (animationListener != null) {
            animationListener.onTraceAnimationFinish(); // 轨迹移动结束
          }
        } else if (msg.arg1 > 0 && msg.arg1 <= 1000) {
          if (animationListener != null) {
            animationListener.onTraceAnimationUpdate(msg.arg1 / 10); // 轨迹移动时的百分比
          }
        }
      } else if (msg.what == 65303) {
        if (animationListener != null) {
          // arg2 goes into GeoPoint as the first argument and arg1 as the second, and the Mercator
          // point is converted back to latitude and longitude before it is reported.
          LatLng ll = CoordUtil.mc2ll(new GeoPoint(msg.arg2, msg.arg1));
          animationListener.onTraceUpdatePosition(ll);
        }
      }
    }
  }
}
