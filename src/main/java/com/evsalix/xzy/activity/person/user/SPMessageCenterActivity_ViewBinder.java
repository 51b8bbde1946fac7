/*
 * Lets ButterKnife bind SPMessageCenterActivity: bind returns a binding that sets its recycler
 * view field and can clear it later.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMessageCenterActivity_ViewBinder implements ViewBinder<SPMessageCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, SPMessageCenterActivity target, Object source) {
    return new SPMessageCenterActivity_ViewBinding<>(target, finder, source);
  }
}
