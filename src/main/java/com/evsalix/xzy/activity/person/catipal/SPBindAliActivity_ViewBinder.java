/*
 * Creates the SPBindAliActivity_ViewBinding that fills the activity's views and returns it as the
 * Unbinder.
 */
package com.evsalix.xzy.activity.person.catipal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBindAliActivity_ViewBinder implements ViewBinder<SPBindAliActivity> {
  @Override public Unbinder bind(final Finder finder, final SPBindAliActivity target,
      Object source) {
    return new SPBindAliActivity_ViewBinding<>(target, finder, source);
  }
}
