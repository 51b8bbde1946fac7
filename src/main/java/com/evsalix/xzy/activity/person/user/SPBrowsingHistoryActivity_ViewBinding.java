/*
 * Finds the super_recycler_view view in source, stores it as the activity's refreshRecyclerView,
 * and nulls that field again on unbind.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPBrowsingHistoryActivity_ViewBinding<T extends SPBrowsingHistoryActivity> implements Unbinder {
  protected T target;

  public SPBrowsingHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws IllegalStateException
    // instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
