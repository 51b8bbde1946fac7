/*
 * Returns a new SPRecommendActivity_ViewBinding for the target and source; its constructor fills
 * the activity's view field, and the returned Unbinder clears it.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPRecommendActivity_ViewBinder implements ViewBinder<SPRecommendActivity> {
  @Override public Unbinder bind(Finder finder, SPRecommendActivity target, Object source) {
    return new SPRecommendActivity_ViewBinding<>(target, finder, source);
  }

}
