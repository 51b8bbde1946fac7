package com.evsalix.xzy.activity.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands back the binding that fills SPPayListActivity's view fields and routes its clicks.
 */
public final class SPPayListActivity_ViewBinder implements ViewBinder<SPPayListActivity> {
  /**
   * Each call makes a new binding; calling unbind on it clears the target's view fields again.
   */
  @Override public Unbinder bind(Finder finder, SPPayListActivity target, Object source) {
    return new SPPayListActivity_ViewBinding<>(target, finder, source);
  }
}
