/*
 * ButterKnife binder for SPBargainingActivity: bind passes target, finder and source to a new
 * SPBargainingActivity_ViewBinding, which does the wiring.
 */
package com.evsalix.xzy.activity.shop.Bargain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBargainingActivity_ViewBinder implements ViewBinder<SPBargainingActivity> {
  @Override public Unbinder bind(Finder finder, SPBargainingActivity target, Object source) {
    return new SPBargainingActivity_ViewBinding<>(target, finder, source);
  }
}
