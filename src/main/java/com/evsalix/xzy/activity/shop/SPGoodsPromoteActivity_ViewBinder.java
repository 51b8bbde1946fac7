/*
 * Adapts ButterKnife's ViewBinder interface for the goods promote activity by delegating to
 * SPGoodsPromoteActivity_ViewBinding.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPGoodsPromoteActivity_ViewBinder implements ViewBinder<SPGoodsPromoteActivity> {
  @Override
  public Unbinder bind(Finder finder, SPGoodsPromoteActivity target, Object source) {
    // The view lookup runs inside this constructor call.
    return new SPGoodsPromoteActivity_ViewBinding<>(target, finder, source);
  }
}
