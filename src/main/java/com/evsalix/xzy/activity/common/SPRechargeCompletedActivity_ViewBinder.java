/*
 * Fits the recharge-completed screen into the ButterKnife ViewBinder contract: bind returns a new
 * SPRechargeCompletedActivity_ViewBinding, which binds the views as it is built.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPRechargeCompletedActivity_ViewBinder implements ViewBinder<SPRechargeCompletedActivity> {
  @Override public Unbinder bind(Finder finder, SPRechargeCompletedActivity target,
      Object source) {
    return new SPRechargeCompletedActivity_ViewBinding<>(target, finder, source);
  }
}
