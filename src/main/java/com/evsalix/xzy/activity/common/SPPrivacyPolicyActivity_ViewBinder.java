/*
 * Lets ButterKnife bind this activity's views by creating an SPPrivacyPolicyActivity_ViewBinding
 * for the given target, finder and source.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPPrivacyPolicyActivity_ViewBinder implements ViewBinder<SPPrivacyPolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, SPPrivacyPolicyActivity target, Object source) {
    return new SPPrivacyPolicyActivity_ViewBinding<>(target, finder, source);
  }
}
