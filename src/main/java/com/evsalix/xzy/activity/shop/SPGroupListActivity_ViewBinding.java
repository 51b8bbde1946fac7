/*
 * Fills SPGroupListActivity's bound list view from the layout and clears it again on unbind.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPGroupListActivity_ViewBinding<T extends SPGroupListActivity> implements Unbinder {
  protected T target;

  public SPGroupListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This fails at bind time if the layout lacks super_recycler_view, and the field name is given
    // for the error message.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
