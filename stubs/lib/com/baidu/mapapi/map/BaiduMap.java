/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; a map renderer, not served). Only the members
 * the app calls: the map keeps its status and markers and draws a plain background with the
 * marker icons at the centre; no tiles are drawn or fetched.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    MapStatus status;
    boolean myLocationEnabled;
    final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        // Ignores non-marker overlays, which Baidu draws; returns no Overlay.
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.invalidate();
        }
    }
}
