/*
 * Fits the push-message list screen into the ButterKnife ViewBinder contract: bind passes target,
 * finder and source to SPPushMessageListActivity_ViewBinding and returns it as the Unbinder.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPushMessageListActivity_ViewBinder implements ViewBinder<SPPushMessageListActivity> {
  @Override public Unbinder bind(Finder finder, SPPushMessageListActivity target,
      Object source) {
    return new SPPushMessageListActivity_ViewBinding<>(target, finder, source);
  }
}
