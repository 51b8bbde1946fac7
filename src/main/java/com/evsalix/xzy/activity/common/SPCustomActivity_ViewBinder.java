/*
 * Butter Knife entry point for SPCustomActivity: bind passes everything to a new
 * SPCustomActivity_ViewBinding, which does the view lookups.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCustomActivity_ViewBinder implements ViewBinder<SPCustomActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCustomActivity target, Object source) {
    return new SPCustomActivity_ViewBinding<>(target, finder, source);
  }
}
