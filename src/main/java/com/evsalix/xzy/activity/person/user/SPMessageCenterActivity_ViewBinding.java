/*
 * Finds the super_recycler_view view in source, stores it in the activity's refreshRecyclerView
 * field, and sets that field back to null on unbind.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPMessageCenterActivity_ViewBinding<T extends SPMessageCenterActivity> implements Unbinder {
  protected T target;

  public SPMessageCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
