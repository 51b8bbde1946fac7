/*
 * Butter Knife's binder for SPSettingListActivity: bind passes target, finder and source to a new
 * binding and returns it as the Unbinder.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPSettingListActivity_ViewBinder implements ViewBinder<SPSettingListActivity> {
  @Override
  public Unbinder bind(Finder finder, SPSettingListActivity target, Object source) {
    return new SPSettingListActivity_ViewBinding<>(target, finder, source);
  }
}
