// Stand-in for the Baidu LocationClient: each start() delivers once, on the main thread, the fix
// that system properties give (kehuduo.location = "lat,lng", kehuduo.location.province/city/
// district/town/street/streetNumber).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
  private final Handler main = new Handler(Looper.getMainLooper());
  private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
  private LocationClientOption option = new LocationClientOption();
  private boolean started;

  public LocationClient(Context context) {}

  public LocationClientOption getLocOption() {
    return option;
  }

  public void setLocOption(LocationClientOption option) {
    this.option = option;
  }

  public void registerLocationListener(BDAbstractLocationListener listener) {
    listeners.add(listener);
  }

  /**
   * One fix per call whatever the option's scan span, unlike Baidu, which repeats the fix every
   * scan span when that is 1000 ms or more.
   */
  public void start() {
    started = true;
    main.post(() -> {
      if (!started) {
        return;
      }
      BDLocation fix = fix();
      for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
        l.onReceiveLocation(fix);
      }
    });
  }

  public void stop() {
    started = false;
  }

  private static BDLocation fix() {
    String[] latLng = System.getProperty("kehuduo.location", "39.9087,116.3975").split(",");
    BDLocation l = new BDLocation();
    l.latitude = Double.parseDouble(latLng[0].trim());
    l.longitude = Double.parseDouble(latLng[1].trim());
    l.province = System.getProperty("kehuduo.location.province", "北京市");
    l.city = System.getProperty("kehuduo.location.city", "北京市");
    l.district = System.getProperty("kehuduo.location.district", "东城区");
    l.town = System.getProperty("kehuduo.location.town", "");
    l.street = System.getProperty("kehuduo.location.street", "");
    l.streetNumber = System.getProperty("kehuduo.location.streetNumber", "");
    return l;
  }
}
