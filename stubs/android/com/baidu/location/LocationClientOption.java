// Stand-in for the Baidu LocationClientOption: keeps the options (the fix comes from settings).
package com.baidu.location;

public class LocationClientOption {
  LocationMode mode = LocationMode.Hight_Accuracy;
  boolean needAddress, openGps, needNewVersionRgc, locationNotify;
  int scanSpan;

  /**
   * Only Hight_Accuracy here; Baidu also offers Battery_Saving and Device_Sensors.
   */
  public enum LocationMode {
    Hight_Accuracy
  }

  public void setLocationMode(LocationMode mode) {
    this.mode = mode;
  }

  public void setIsNeedAddress(boolean needAddress) {
    this.needAddress = needAddress;
  }

  public void setOpenGps(boolean openGps) {
    this.openGps = openGps;
  }

  public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    this.needNewVersionRgc = needNewVersionRgc;
  }

  public void setScanSpan(int scanSpan) {
    this.scanSpan = scanSpan;
  }

  public void setLocationNotify(boolean locationNotify) {
    this.locationNotify = locationNotify;
  }
}
