/*
 * Gives Butter Knife a factory that binds the views of an SPCitySelectActivity by creating the
 * matching ViewBinding for the given source.
 */
package com.evsalix.xzy.activity.person.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCitySelectActivity_ViewBinder implements ViewBinder<SPCitySelectActivity> {
  @Override
  public Unbinder bind(Finder finder, final SPCitySelectActivity target, Object source) {
    return new SPCitySelectActivity_ViewBinding<>(target, finder, source);
  }
}
