/*
 * Creates the SPMicroShopActivity binding for ButterKnife. Calling unbind on the returned object
 * releases that binding.
 */
package com.evsalix.xzy.activity.person.distribution;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMicroShopActivity_ViewBinder implements ViewBinder<SPMicroShopActivity> {
  @Override
  public Unbinder bind(Finder finder, SPMicroShopActivity target, Object source) {
    return new SPMicroShopActivity_ViewBinding<>(target, finder, source);
  }
}
