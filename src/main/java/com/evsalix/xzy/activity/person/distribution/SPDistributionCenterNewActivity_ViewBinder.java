package com.evsalix.xzy.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Gives the activity to a new binding that sets its five rows and their click handler.
 */
public final class SPDistributionCenterNewActivity_ViewBinder implements ViewBinder<SPDistributionCenterNewActivity> {
  @Override
  public Unbinder bind(Finder finder, SPDistributionCenterNewActivity target, Object source) {
    // Each call makes a new binding of the target's views found in source, and the returned
    // Unbinder releases it.
    return new SPDistributionCenterNewActivity_ViewBinding<>(target, finder, source);
  }
}
