/*
 * Looks up the required super_recycler_view in source through the finder and assigns it to the
 * activity's mSuperRefreshRecyclerView. unbind nulls that field and the stored target, so a second
 * call to unbind throws IllegalStateException.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPRecommendActivity_ViewBinding<T extends SPRecommendActivity> implements Unbinder {
  protected T target;

  public SPRecommendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSuperRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRefreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuperRefreshRecyclerView = null;

    this.target = null;
  }
}
