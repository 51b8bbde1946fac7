/*
 * Creates the view binding for SPUserSignActivity when Butter Knife binds it, handing the finder
 * and the source on to SPUserSignActivity_ViewBinding.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class SPUserSignActivity_ViewBinder implements ViewBinder<SPUserSignActivity> {
  @Override public Unbinder bind(Finder finder, SPUserSignActivity target, Object source) {
    return new SPUserSignActivity_ViewBinding<>(target, finder, source);
  }
}
