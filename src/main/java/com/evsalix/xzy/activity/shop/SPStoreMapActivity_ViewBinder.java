/*
 * Entry point that ButterKnife calls for SPStoreMapActivity; it creates the view binding that
 * fills and later clears the fields.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPStoreMapActivity_ViewBinder implements ViewBinder<SPStoreMapActivity> {
  @Override public Unbinder bind(Finder finder, SPStoreMapActivity target, Object source) {
    return new SPStoreMapActivity_ViewBinding<>(target, finder, source);
  }
}
