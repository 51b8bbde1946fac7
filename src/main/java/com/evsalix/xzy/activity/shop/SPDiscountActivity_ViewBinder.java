/*
 * Butter Knife binder whose bind call builds the SPDiscountActivity_ViewBinding that fills the
 * activity's view field from source.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPDiscountActivity_ViewBinder implements ViewBinder<SPDiscountActivity> {
  @Override
  public Unbinder bind(Finder finder, SPDiscountActivity target, Object source) {
    return new SPDiscountActivity_ViewBinding<>(target, finder, source);
  }
}
