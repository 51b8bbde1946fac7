/*
 * Shows one pickup point on a Baidu map and lists its name, address, phone and opening hours below
 * it. The point arrives as the "address" extra. initSubViews turns its coordinates into
 * storeLocation, then initMapStatus obtains mBaiduMap and centres it there before initOverlay adds
 * a marker on the same map, so that order must be kept. The activity forwards resume, pause,
 * save-state and destroy to the MapView, and on destroy it also frees the marker bitmap.
 */
package com.evsalix.xzy.activity.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.model.shop.SPLiftingAddress;

public class SPStoreMapActivity extends SPBaseActivity{

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.store_address_tv)
    TextView storeAddressTv;
    @BindView(R.id.store_mobile_tv)
    TextView storeMobileTv;
    @BindView(R.id.store_work_tv)
    TextView storeWorkTv;

    /**
     * Set only in initMapStatus; initOverlay and onDestroy depend on it being non-null.
     */
    private BaiduMap mBaiduMap;
    /**
     * Kept as a field so onDestroy can recycle the bitmap the marker uses.
     */
    private BitmapDescriptor markerIcon;
    private LatLng storeLocation;
    private SPLiftingAddress liftingAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true,"自提点地址");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_map);
        ButterKnife.bind(this);

        super.init();
    }
    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar(){
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the same bundle on so the map can save its own view state alongside the
        // activity's.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check guards against a call after onDestroy has cleared mapView.
        if (mapView != null){
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null){
            mapView.onPause();
        }
    }

    @Override
    public void initSubViews() {
        if (getIntent() != null){
            liftingAddress = (SPLiftingAddress) getIntent().getSerializableExtra("address");
        }
        if (liftingAddress != null){
            // Lat and lng arrive as strings; a non-numeric value throws NumberFormatException
            // here. Without an address, storeLocation stays null but the map and marker are still
            // set up with it.
            storeLocation = new LatLng(Double.valueOf(liftingAddress.getLat()),Double.valueOf(liftingAddress.getLng()));
        }
        initMapStatus();
        initOverlay();

    }

    private void initMapStatus(){
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 17 gives a street-level view centred on the store.
        builder.target(storeLocation).zoom(17.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void initOverlay() {
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_mark);
        // zIndex 16 orders this marker among overlays; draggable lets the user move the pin, which
        // does not change storeLocation.
        OverlayOptions option = new MarkerOptions()
                .position(storeLocation)
                .icon(markerIcon)
                .zIndex(16)
                .draggable(true);
        mBaiduMap.addOverlay(option);
    }

    /**
     * No click handling is needed; the screen only displays data.
     */
    @Override
    public void initEvent() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        if (liftingAddress != null){
            storeNameTv.setText(liftingAddress.getShopName());
            storeAddressTv.setText("地址："+liftingAddress.getFullAddress());
            String telStr = "电话："+liftingAddress.getPhone();
            SpannableString spStr = new SpannableString(telStr);
            // Index 3 is the length of the three-character "电话：" prefix, so only the number is
            // coloured. Example: phone "123" gives a 6-character string and a blue span over 3 to
            // 6.
            spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue)), 3, telStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            storeMobileTv.setText(spStr);
            // Hours and working days are joined by three spaces on a single line.
            storeWorkTv.setText("营业时间："+liftingAddress.getWorkTime()+"   "+liftingAddress.getWorkDay());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed and cleared before the map is used below; mBaiduMap keeps its
        // own reference, so the calls still work.
        mapView.onDestroy();
        mapView = null;
        mBaiduMap.setMyLocationEnabled(false);
        // markerIcon is non-null only because initOverlay always runs in initSubViews.
        markerIcon.recycle();
    }
}
