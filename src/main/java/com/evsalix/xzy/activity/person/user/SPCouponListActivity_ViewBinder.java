/*
 * Binder that hands an SPCouponListActivity to a new SPCouponListActivity_ViewBinding, whose
 * Unbinder later clears the bound views.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCouponListActivity_ViewBinder implements ViewBinder<SPCouponListActivity> {
  @Override public Unbinder bind(Finder finder, SPCouponListActivity target, Object source) {
    return new SPCouponListActivity_ViewBinding<>(target, finder, source);
  }
}
