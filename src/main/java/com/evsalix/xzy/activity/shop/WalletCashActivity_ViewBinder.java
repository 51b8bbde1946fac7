/*
 * Hands the activity and the view source to a new WalletCashActivity_ViewBinding, whose
 * constructor does all the binding; that object is returned as the Unbinder.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletCashActivity_ViewBinder implements ViewBinder<WalletCashActivity> {
  @Override
  public Unbinder bind(Finder finder, WalletCashActivity target, Object source) {
    return new WalletCashActivity_ViewBinding<>(target, finder, source);
  }
}
