/*
 * Lets ButterKnife bind SPMessageDetailActivity: bind returns a binding that fills the four
 * message text fields and can clear them later.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMessageDetailActivity_ViewBinder implements ViewBinder<SPMessageDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, SPMessageDetailActivity target, Object source) {
    return new SPMessageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
