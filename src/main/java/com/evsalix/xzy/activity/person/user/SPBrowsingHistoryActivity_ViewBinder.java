/*
 * Gives ButterKnife a binding for SPBrowsingHistoryActivity. It returns an
 * SPBrowsingHistoryActivity_ViewBinding, whose unbind later clears the bound field.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBrowsingHistoryActivity_ViewBinder implements ViewBinder<SPBrowsingHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, SPBrowsingHistoryActivity target, Object source) {
    return new SPBrowsingHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
