/*
 * Fills the five @BindView fields of SPStoreMapActivity, the map view and four text views, by
 * looking up each id in the given source, and nulls them on unbind. A missing view or a wrong type
 * makes findRequiredViewAsType fail, and the error names the quoted field. The target is held
 * until unbind, and unbind may run only once.
 */
package com.evsalix.xzy.activity.shop;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.evsalix.xzy.R;

public class SPStoreMapActivity_ViewBinding<T extends SPStoreMapActivity> implements Unbinder {
  protected T target;

  public SPStoreMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.storeNameTv = finder.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.storeAddressTv = finder.findRequiredViewAsType(source, R.id.store_address_tv, "field 'storeAddressTv'", TextView.class);
    target.storeMobileTv = finder.findRequiredViewAsType(source, R.id.store_mobile_tv, "field 'storeMobileTv'", TextView.class);
    target.storeWorkTv = finder.findRequiredViewAsType(source, R.id.store_work_tv, "field 'storeWorkTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently succeed on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.storeNameTv = null;
    target.storeAddressTv = null;
    target.storeMobileTv = null;
    target.storeWorkTv = null;

    this.target = null;
  }
}
