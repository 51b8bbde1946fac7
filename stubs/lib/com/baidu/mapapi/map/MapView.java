/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi; a map renderer, not served). Only the members
 * the app calls: the map keeps its status and markers and draws a plain background with the
 * marker icons at the centre; no tiles are drawn or fetched.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(232, 236, 226));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.markers.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All markers go to the centre; Baidu's map places each at its own position.
        for (MarkerOptions marker : map.markers) {
            if (marker.icon != null && !marker.icon.recycled) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), marker.icon.resId);
                if (icon != null) {
                    canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) / 2f, getHeight() / 2f - icon.getHeight(), null);
                }
            }
        }
    }
}
