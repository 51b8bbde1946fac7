/*
 * ButterKnife binder for SPBargainOrderActivity: bind hands target, finder and source to a new
 * SPBargainOrderActivity_ViewBinding, which does the wiring and is returned.
 */
package com.evsalix.xzy.activity.shop.Bargain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBargainOrderActivity_ViewBinder implements ViewBinder<SPBargainOrderActivity> {
  @Override public Unbinder bind(Finder finder, SPBargainOrderActivity target, Object source) {
    return new SPBargainOrderActivity_ViewBinding<>(target, finder, source);
  }
}
