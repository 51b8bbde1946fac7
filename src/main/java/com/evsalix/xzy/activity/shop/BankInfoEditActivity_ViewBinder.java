/*
 * Creates a `BankInfoEditActivity_ViewBinding` for the target and source, returning it as the
 * Unbinder that later clears those bindings.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankInfoEditActivity_ViewBinder implements ViewBinder<BankInfoEditActivity> {
  @Override
  public Unbinder bind(Finder finder, BankInfoEditActivity target, Object source) {
    return new BankInfoEditActivity_ViewBinding<>(target, finder, source);
  }
}
