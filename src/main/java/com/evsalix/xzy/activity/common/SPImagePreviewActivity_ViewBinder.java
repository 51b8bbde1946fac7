/*
 * Butter Knife entry point for SPImagePreviewActivity: bind creates the
 * SPImagePreviewActivity_ViewBinding that fills and later clears the activity's view fields.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPImagePreviewActivity_ViewBinder implements ViewBinder<SPImagePreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, SPImagePreviewActivity target, Object source) {
    return new SPImagePreviewActivity_ViewBinding<>(target, finder, source);
  }
}
