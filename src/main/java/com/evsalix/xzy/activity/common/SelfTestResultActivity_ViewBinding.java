/*
 * Looks up the refresh recycler view in the source and stores it on the activity, then clears that
 * field again on unbind.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SelfTestResultActivity_ViewBinding<T extends SelfTestResultActivity> implements Unbinder {
  protected T target;

  public SelfTestResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required, so a layout without this id, or with a view of another type there,
    // throws here rather than leaving the field null.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once, because the target is set to null at the end of the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;

    this.target = null;
  }
}
