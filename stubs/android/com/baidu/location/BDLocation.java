// Stand-in for the Baidu BDLocation: a fix built by the LocationClient stand-in.
package com.baidu.location;

/**
 * Getters only; Baidu's BDLocation also has setters and getLocType, which are absent here.
 */
public class BDLocation {
  double latitude, longitude;
  float radius, direction;
  String province, city, district, town, street, streetNumber;

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public float getRadius() {
    return radius;
  }

  public float getDirection() {
    return direction;
  }

  public String getProvince() {
    return province;
  }

  public String getCity() {
    return city;
  }

  public String getDistrict() {
    return district;
  }

  public String getTown() {
    return town;
  }

  public String getStreet() {
    return street;
  }

  public String getStreetNumber() {
    return streetNumber;
  }
}
