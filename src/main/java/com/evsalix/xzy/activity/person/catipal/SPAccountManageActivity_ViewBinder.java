/*
 * Hands the target, finder and source to SPAccountManageActivity_ViewBinding, which does the
 * lookups and clears them later as the returned Unbinder.
 */
package com.evsalix.xzy.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPAccountManageActivity_ViewBinder implements ViewBinder<SPAccountManageActivity> {
  @Override public Unbinder bind(final Finder finder, final SPAccountManageActivity target,
      Object source) {
    return new SPAccountManageActivity_ViewBinding<>(target, finder, source);
  }
}
