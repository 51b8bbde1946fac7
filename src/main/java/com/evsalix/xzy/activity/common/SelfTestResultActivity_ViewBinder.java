/*
 * Gives Butter Knife a factory that binds the views of a SelfTestResultActivity by creating the
 * matching ViewBinding for the given source.
 */
package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelfTestResultActivity_ViewBinder implements ViewBinder<SelfTestResultActivity> {
  @Override
  public Unbinder bind(Finder finder, final SelfTestResultActivity target, Object source) {
    return new SelfTestResultActivity_ViewBinding<>(target, finder, source);
  }
}
