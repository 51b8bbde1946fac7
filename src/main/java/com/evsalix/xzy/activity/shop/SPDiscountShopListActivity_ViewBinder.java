/*
 * Butter Knife binder whose bind call returns the SPDiscountShopListActivity_ViewBinding that
 * fills the activity's list field from source.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPDiscountShopListActivity_ViewBinder implements ViewBinder<SPDiscountShopListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPDiscountShopListActivity target, Object source) {
    return new SPDiscountShopListActivity_ViewBinding<>(target, finder, source);
  }
}
