package com.evsalix.xzy.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding off to SPApplyAfterSaleActivity_ViewBinding, as ButterKnife 8.2.1 looks the
 * binder up by name.
 */
public final class SPApplyAfterSaleActivity_ViewBinder implements ViewBinder<SPApplyAfterSaleActivity> {
  @Override
  public Unbinder bind(Finder finder, SPApplyAfterSaleActivity target, Object source) {
    // Each bind makes a new binding of the target's views found in source, and the returned
    // Unbinder releases it.
    return new SPApplyAfterSaleActivity_ViewBinding<>(target, finder, source);
  }
}
