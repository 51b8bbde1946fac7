/*
 * Creates the binding that connects SPTeamCommissionActivity's fields and click handler to views
 * found in a source.
 */
package com.evsalix.xzy.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPTeamCommissionActivity_ViewBinder implements ViewBinder<SPTeamCommissionActivity> {
  @Override
  public Unbinder bind(Finder finder, SPTeamCommissionActivity target, Object source) {
    // Binding happens in the constructor, so the returned Unbinder is already active.
    return new SPTeamCommissionActivity_ViewBinding<>(target, finder, source);
  }
}
