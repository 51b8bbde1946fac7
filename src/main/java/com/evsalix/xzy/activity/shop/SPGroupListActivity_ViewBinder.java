/*
 * Adapts ButterKnife's ViewBinder interface for the group list activity by delegating to
 * SPGroupListActivity_ViewBinding.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGroupListActivity_ViewBinder implements ViewBinder<SPGroupListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGroupListActivity target, Object source) {
    // The view lookup runs inside this constructor call.
    return new SPGroupListActivity_ViewBinding<>(target, finder, source);
  }
}
