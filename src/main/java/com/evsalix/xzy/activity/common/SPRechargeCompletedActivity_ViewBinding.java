/*
 * Puts the recharge-completed screen's two TextViews into the activity's fields when constructed
 * and clears them in unbind, which can succeed only once.
 */
package com.evsalix.xzy.activity.common;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPRechargeCompletedActivity_ViewBinding<T extends SPRechargeCompletedActivity> implements Unbinder {
  protected T target;

  public SPRechargeCompletedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source or
    // the view is not a TextView.
    target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.checkOrderTv = finder.findRequiredViewAsType(source, R.id.check_order_tv, "field 'checkOrderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payMoneyTv = null;
    target.checkOrderTv = null;

    this.target = null;
  }
}
