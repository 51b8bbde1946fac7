/*
 * Fits the common search screen into the ButterKnife ViewBinder contract: bind returns a new
 * SPSearchCommonActivity_ViewBinding for the given target.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPSearchCommonActivity_ViewBinder implements ViewBinder<SPSearchCommonActivity> {
  @Override public Unbinder bind(Finder finder, SPSearchCommonActivity target, Object source) {
    return new SPSearchCommonActivity_ViewBinding<>(target, finder, source);
  }
}
