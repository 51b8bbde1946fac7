/*
 * Sets SPDiscountActivity's refreshRecyclerView from the source view tree when constructed, and
 * nulls it again on unbind; target is held only between those two calls.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPDiscountActivity_ViewBinding<T extends SPDiscountActivity> implements Unbinder {
  protected T target;

  public SPDiscountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife fails here when no view with this id is present, naming the field in its
    // message.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
