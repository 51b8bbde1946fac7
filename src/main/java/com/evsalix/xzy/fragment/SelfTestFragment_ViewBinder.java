/*
 * Lets ButterKnife bind SelfTestFragment: bind builds a SelfTestFragment_ViewBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.evsalix.xzy.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelfTestFragment_ViewBinder implements ViewBinder<SelfTestFragment> {
  @Override
  public Unbinder bind(Finder finder, SelfTestFragment target, Object source) {
    return new SelfTestFragment_ViewBinding<>(target, finder, source);
  }
}
