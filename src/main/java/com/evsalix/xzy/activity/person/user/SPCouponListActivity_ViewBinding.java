/*
 * Looks up the four views that the coupon list activity declares with @BindView and writes them
 * into its fields, then clears them again on unbind.
 */
package com.evsalix.xzy.activity.person.user;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPCouponListActivity_ViewBinding<T extends SPCouponListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: the description string names the field in the error raised when the
   * view is missing or of another type.
   */
  public SPCouponListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.coupon_view_pager, "field 'mViewPager'", ViewPager.class);
    target.couponCenterTv = finder.findRequiredViewAsType(source, R.id.coupon_center_tv, "field 'couponCenterTv'", TextView.class);
    target.exchangeCouponTv = finder.findRequiredViewAsType(source, R.id.exchange_coupon_tv, "field 'exchangeCouponTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.couponCenterTv = null;
    target.exchangeCouponTv = null;

    this.target = null;
  }
}
