/*
 * Lets ButterKnife bind SPLoginActivity: bind builds the binding that fills the activity's view
 * fields and returns it for later unbinding.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPLoginActivity_ViewBinder implements ViewBinder<SPLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, SPLoginActivity target, Object source) {
    return new SPLoginActivity_ViewBinding<>(target, finder, source);
  }
}
