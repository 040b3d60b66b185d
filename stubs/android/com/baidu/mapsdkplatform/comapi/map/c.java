// Stand-in for the Baidu internal base map behind a map view; the trace manager only keeps it.
package com.baidu.mapsdkplatform.comapi.map;

public class c {}
