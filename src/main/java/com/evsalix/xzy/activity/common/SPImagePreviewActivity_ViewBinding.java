/*
 * Binds SPImagePreviewActivity's pager and pointer container from source through the finder, and
 * unbind nulls both fields and the held target.
 */
package com.evsalix.xzy.activity.common;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPImagePreviewActivity_ViewBinding<T extends SPImagePreviewActivity> implements Unbinder {
  protected T target;

  public SPImagePreviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPager = finder.findRequiredViewAsType(source, R.id.image_pager, "field 'mPager'", ViewPager.class);
    // mPointerLayout only has to be a ViewGroup, so any container class in the layout passes the
    // check.
    target.mPointerLayout = finder.findRequiredViewAsType(source, R.id.pointer_layout, "field 'mPointerLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.mPointerLayout = null;

    this.target = null;
  }
}
