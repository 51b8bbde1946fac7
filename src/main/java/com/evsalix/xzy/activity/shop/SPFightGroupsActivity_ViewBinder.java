/*
 * Butter Knife binder whose bind call creates the SPFightGroupsActivity_ViewBinding that fills the
 * activity's view field from source.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPFightGroupsActivity_ViewBinder implements ViewBinder<SPFightGroupsActivity> {
  @Override
  public Unbinder bind(Finder finder, SPFightGroupsActivity target, Object source) {
    return new SPFightGroupsActivity_ViewBinding<>(target, finder, source);
  }
}
