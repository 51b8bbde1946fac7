/*
 * Tells ButterKnife how to bind SPCouponCenterActivity by creating an
 * SPCouponCenterActivity_ViewBinding for the given target and view source.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCouponCenterActivity_ViewBinder implements ViewBinder<SPCouponCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCouponCenterActivity target, Object source) {
    return new SPCouponCenterActivity_ViewBinding<>(target, finder, source);
  }
}
