/*
 * ButterKnife entry point for this activity: bind passes the target, finder and source to the
 * binding class, which does the lookups and is returned so they can be undone.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPChangeLiftingUserActivity_ViewBinder implements ViewBinder<SPChangeLiftingUserActivity> {
  @Override
  public Unbinder bind(Finder finder, SPChangeLiftingUserActivity target, Object source) {
    return new SPChangeLiftingUserActivity_ViewBinding<>(target, finder, source);
  }
}
