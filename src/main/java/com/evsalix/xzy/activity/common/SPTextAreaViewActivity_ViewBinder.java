/*
 * Fits the text-area screen into the ButterKnife ViewBinder contract: bind returns a new
 * SPTextAreaViewActivity_ViewBinding for the given target.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPTextAreaViewActivity_ViewBinder implements ViewBinder<SPTextAreaViewActivity> {
  @Override public Unbinder bind(Finder finder, SPTextAreaViewActivity target, Object source) {
    return new SPTextAreaViewActivity_ViewBinding<>(target, finder, source);
  }
}
