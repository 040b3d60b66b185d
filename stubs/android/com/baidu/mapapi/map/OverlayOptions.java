// Stand-in for the Baidu OverlayOptions base class.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {}
