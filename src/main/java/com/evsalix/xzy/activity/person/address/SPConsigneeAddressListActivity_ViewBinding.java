/*
 * Binds the list screen's refreshable recycler view and add-address text from its layout at
 * construction. Unbind nulls both fields and the stored screen.
 */
package com.evsalix.xzy.activity.person.address;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPConsigneeAddressListActivity_ViewBinding<T extends SPConsigneeAddressListActivity> implements Unbinder {
  protected T target;

  public SPConsigneeAddressListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a mismatched view type makes this lookup throw, so the layout must contain
    // both views.
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    target.addAddressTv = finder.findRequiredViewAsType(source, R.id.add_address_tv, "field 'addAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;
    target.addAddressTv = null;

    this.target = null;
  }
}
