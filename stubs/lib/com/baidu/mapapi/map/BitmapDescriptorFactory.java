/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; a map renderer, not served). Only the members
 * the app calls: the map keeps its status and markers and draws a plain background with the
 * marker icons at the centre; no tiles are drawn or fetched.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
