/*
 * Binds the activity's single required refresh recycler view from the source and clears it again
 * on unbind.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPGoodsPromoteActivity_ViewBinding<T extends SPGoodsPromoteActivity> implements Unbinder {
  protected T target;

  public SPGoodsPromoteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookup fails with an error naming refreshRecyclerView if super_recycler_view is missing or
    // is not that type.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    // Clearing target last makes any later unbind throw instead of nulling twice.
    this.target = null;
  }
}
