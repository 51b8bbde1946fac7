/*
 * Connects the comment center activity's tab indicator and view pager fields to their views when
 * constructed. unbind sets both fields to null, and a second call throws.
 */
package com.evsalix.xzy.activity.person.order;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPCommentCenterActivity_ViewBinding<T extends SPCommentCenterActivity> implements Unbinder {
  protected T target;

  public SPCommentCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups throw if a view is missing or has another type, so the layout must hold both
    // ids.
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;

    // This is cleared last, so the null check above rejects any repeated unbind.
    this.target = null;
  }
}
