/*
 * Supplies the comment center activity's binder: bind wraps finder, target and source in a new
 * binding and returns it for later unbinding.
 */
package com.evsalix.xzy.activity.person.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPCommentCenterActivity_ViewBinder implements ViewBinder<SPCommentCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, SPCommentCenterActivity target, Object source) {
    return new SPCommentCenterActivity_ViewBinding<>(target, finder, source);
  }
}
