/*
 * Lets ButterKnife create SPRegisterActivity_ViewBinding for an activity, which then assigns that
 * activity's bound views.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPRegisterActivity_ViewBinder implements ViewBinder<SPRegisterActivity> {
  @Override public Unbinder bind(Finder finder, SPRegisterActivity target, Object source) {
    return new SPRegisterActivity_ViewBinding<>(target, finder, source);
  }
}
