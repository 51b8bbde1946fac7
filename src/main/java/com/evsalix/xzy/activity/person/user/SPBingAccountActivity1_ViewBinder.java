/*
 * Gives ButterKnife a binding for SPBingAccountActivity1. It returns an
 * SPBingAccountActivity1_ViewBinding that fills the view fields, and that Unbinder later clears
 * them.
 */
package com.evsalix.xzy.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPBingAccountActivity1_ViewBinder implements ViewBinder<SPBingAccountActivity1> {
  @Override
  public Unbinder bind(Finder finder, SPBingAccountActivity1 target, Object source) {
    return new SPBingAccountActivity1_ViewBinding<>(target, finder, source);
  }
}
