// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCodeResult): never produced here.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
