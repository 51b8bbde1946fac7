/*
 * Bridges ButterKnife's ViewBinder lookup to SPFlashSaleActivity_ViewBinding, which performs the
 * view lookups for this activity.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPFlashSaleActivity_ViewBinder implements ViewBinder<SPFlashSaleActivity> {
  @Override
  public Unbinder bind(Finder finder, SPFlashSaleActivity target, Object source) {
    // Views are assigned while the binding is constructed, so the returned Unbinder already holds
    // the target.
    return new SPFlashSaleActivity_ViewBinding<>(target, finder, source);
  }
}
