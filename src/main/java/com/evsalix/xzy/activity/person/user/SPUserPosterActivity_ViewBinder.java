/*
 * Creates the view binding for SPUserPosterActivity when Butter Knife binds it, handing the finder
 * and the source on to SPUserPosterActivity_ViewBinding.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class SPUserPosterActivity_ViewBinder implements ViewBinder<SPUserPosterActivity> {
  @Override public Unbinder bind(Finder finder, SPUserPosterActivity target, Object source) {
    return new SPUserPosterActivity_ViewBinding<>(target, finder, source);
  }
}
