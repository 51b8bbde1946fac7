/*
 * Binds the activity's data list view and sends clicks from six views to the one onViewClick
 * handler: the province, city, district and town views and the back and right buttons. Each
 * clicked view is kept in a private field so that unbind can later remove its listener. Unbind
 * then clears the list field and the target, and it can run only once per binding.
 */
package com.evsalix.xzy.activity.person.address;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPCitySelectActivity_ViewBinding<T extends SPCitySelectActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the other five view fields below
   * serve the same purpose.
   */
  private View rbProvince;

  private View rbCity;

  private View rbDistrict;

  private View rbTown;

  private View btnBack;

  private View btnRight;

  /**
   * Every lookup is required, so a layout missing any of these ids throws during construction, and
   * the views after it are left unbound.
   */
  public SPCitySelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.dataListView = finder.findRequiredViewAsType(source, R.id.data_list_view, "field 'dataListView'", ListView.class);
    view = finder.findRequiredView(source, R.id.rb_province, "method 'onViewClick'");
    rbProvince = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view itself, so the
    // shared onViewClick can tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_city, "method 'onViewClick'");
    rbCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_district, "method 'onViewClick'");
    rbDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_town, "method 'onViewClick'");
    rbTown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onViewClick'");
    btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataListView = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // stored view reference is cleared.
    rbProvince.setOnClickListener(null);
    rbProvince = null;
    rbCity.setOnClickListener(null);
    rbCity = null;
    rbDistrict.setOnClickListener(null);
    rbDistrict = null;
    rbTown.setOnClickListener(null);
    rbTown = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnRight.setOnClickListener(null);
    btnRight = null;

    // Clearing target last marks this binding as used, which the null check at the top of unbind
    // relies on.
    this.target = null;
  }
}
