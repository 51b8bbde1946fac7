/*
 * Creates the `SPBrandStreetActivity_ViewBinding` for the target and source and returns it as its
 * Unbinder.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBrandStreetActivity_ViewBinder implements ViewBinder<SPBrandStreetActivity> {
  @Override
  public Unbinder bind(Finder finder, SPBrandStreetActivity target, Object source) {
    return new SPBrandStreetActivity_ViewBinding<>(target, finder, source);
  }
}
