/*
 * Binder that hands an SPFindPasswordActivity to a new SPFindPasswordActivity_ViewBinding, which
 * fills its nine view fields and can later clear them.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPFindPasswordActivity_ViewBinder implements ViewBinder<SPFindPasswordActivity> {
  @Override public Unbinder bind(Finder finder, SPFindPasswordActivity target, Object source) {
    return new SPFindPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
