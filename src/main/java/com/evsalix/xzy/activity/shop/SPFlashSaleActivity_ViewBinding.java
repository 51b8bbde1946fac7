/*
 * Looks up three required views from the source, stores them in the activity's fields, and keeps
 * the activity so unbind can null those same fields later.
 */
package com.evsalix.xzy.activity.shop;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPFlashSaleActivity_ViewBinding<T extends SPFlashSaleActivity> implements Unbinder {
  protected T target;

  public SPFlashSaleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.flashAdImg = finder.findRequiredViewAsType(source, R.id.flash_ad_img, "field 'flashAdImg'", ImageView.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flashAdImg = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    this.target = null;
  }
}
