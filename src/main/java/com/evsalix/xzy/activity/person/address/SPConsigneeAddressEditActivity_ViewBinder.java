/*
 * Gives Butter Knife a factory that builds the binding which fills the edit screen's view fields
 * from a finder and view source.
 */
package com.evsalix.xzy.activity.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPConsigneeAddressEditActivity_ViewBinder implements ViewBinder<SPConsigneeAddressEditActivity> {
  @Override
  public Unbinder bind(Finder finder, SPConsigneeAddressEditActivity target, Object source) {
    return new SPConsigneeAddressEditActivity_ViewBinding<>(target, finder, source);
  }
}
