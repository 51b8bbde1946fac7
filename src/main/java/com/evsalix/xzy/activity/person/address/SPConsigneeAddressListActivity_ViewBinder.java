/*
 * Gives Butter Knife a factory that builds the binding which fills the address list screen's view
 * fields from a finder and view source.
 */
package com.evsalix.xzy.activity.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPConsigneeAddressListActivity_ViewBinder implements ViewBinder<SPConsigneeAddressListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPConsigneeAddressListActivity target, Object source) {
    return new SPConsigneeAddressListActivity_ViewBinding<>(target, finder, source);
  }
}
