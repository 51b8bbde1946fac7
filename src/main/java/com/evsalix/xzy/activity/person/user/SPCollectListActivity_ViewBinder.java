/*
 * Tells ButterKnife how to bind SPCollectListActivity by creating an
 * SPCollectListActivity_ViewBinding for the given target and view source.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCollectListActivity_ViewBinder implements ViewBinder<SPCollectListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCollectListActivity target, Object source) {
    return new SPCollectListActivity_ViewBinding<>(target, finder, source);
  }
}
