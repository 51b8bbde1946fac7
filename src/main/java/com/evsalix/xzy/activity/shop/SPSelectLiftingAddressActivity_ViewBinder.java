/*
 * Entry point that ButterKnife calls for this activity; it only creates the matching view binding,
 * which does the lookups and holds the target.
 */
package com.evsalix.xzy.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPSelectLiftingAddressActivity_ViewBinder implements ViewBinder<SPSelectLiftingAddressActivity> {
  @Override public Unbinder bind(Finder finder, SPSelectLiftingAddressActivity target, Object source) {
    return new SPSelectLiftingAddressActivity_ViewBinding<>(target, finder, source);
  }
}
