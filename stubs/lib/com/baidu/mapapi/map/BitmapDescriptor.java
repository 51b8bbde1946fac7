/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; a map renderer, not served). Only the members
 * the app calls: the map keeps its status and markers and draws a plain background with the
 * marker icons at the centre; no tiles are drawn or fetched.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;
    boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
        recycled = true;
    }
}
