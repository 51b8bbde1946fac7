/*
 * Connects SPCouponCenterActivity's annotated fields to views found by ID and sends clicks on the
 * three sort tabs to onViewClicked. The constructor stores each view on the activity and keeps the
 * three clickable views in its own fields. unbind uses those fields to detach the listeners, then
 * clears every bound field and the target. Calling unbind a second time throws, because the target
 * is already null.
 */
package com.evsalix.xzy.activity.person.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPCouponCenterActivity_ViewBinding<T extends SPCouponCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the same holds for the
   * two fields below.
   */
  private View defaultTvClick;

  private View aboutExpireLayClick;

  private View maxFaceValueLayClick;

  public SPCouponCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this ID, so every view
    // listed here must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.default_tv, "field 'defaultTv' and method 'onViewClicked'");
    target.defaultTv = finder.castView(view, R.id.default_tv, "field 'defaultTv'", TextView.class);
    defaultTvClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the layout gets a listener. Its text and icon are bound so that chooseStatus can
    // restyle them.
    target.aboutExpireTv = finder.findRequiredViewAsType(source, R.id.about_expire_tv, "field 'aboutExpireTv'", TextView.class);
    target.aboutExpireIv = finder.findRequiredViewAsType(source, R.id.about_expire_iv, "field 'aboutExpireIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.about_expire_lay, "field 'aboutExpireLay' and method 'onViewClicked'");
    target.aboutExpireLay = finder.castView(view, R.id.about_expire_lay, "field 'aboutExpireLay'", LinearLayout.class);
    aboutExpireLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maxFaceValueTv = finder.findRequiredViewAsType(source, R.id.max_face_value_tv, "field 'maxFaceValueTv'", TextView.class);
    target.maxFaceValueIv = finder.findRequiredViewAsType(source, R.id.max_face_value_iv, "field 'maxFaceValueIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.max_face_value_lay, "field 'maxFaceValueLay' and method 'onViewClicked'");
    target.maxFaceValueLay = finder.castView(view, R.id.max_face_value_lay, "field 'maxFaceValueLay'", LinearLayout.class);
    maxFaceValueLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coupouRv = finder.findRequiredViewAsType(source, R.id.coupou_rv, "field 'coupouRv'", SuperRefreshRecyclerView.class);
    // Required like the other views, so the layout must contain coupon_center_pager.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.coupon_center_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultTv = null;
    target.aboutExpireTv = null;
    target.aboutExpireIv = null;
    target.aboutExpireLay = null;
    target.maxFaceValueTv = null;
    target.maxFaceValueIv = null;
    target.maxFaceValueLay = null;
    target.coupouRv = null;
    target.mViewPager = null;

    // Listeners are removed before the click fields are cleared, so the views no longer reach the
    // activity through the anonymous listeners that call target.
    defaultTvClick.setOnClickListener(null);
    defaultTvClick = null;
    aboutExpireLayClick.setOnClickListener(null);
    aboutExpireLayClick = null;
    maxFaceValueLayClick.setOnClickListener(null);
    maxFaceValueLayClick = null;

    this.target = null;
  }
}
