/*
 * Binds only refreshRecyclerView of SPMicroShopActivity. The header views there are looked up by
 * hand. unbind clears the field, and a second call throws.
 */
package com.evsalix.xzy.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPMicroShopActivity_ViewBinding<T extends SPMicroShopActivity> implements Unbinder {
  protected T target;

  public SPMicroShopActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required view: a missing id or a different type fails at bind time with this field named
    // in the message.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    // Nulling target here makes any later unbind call fail the check above.
    this.target = null;
  }
}
