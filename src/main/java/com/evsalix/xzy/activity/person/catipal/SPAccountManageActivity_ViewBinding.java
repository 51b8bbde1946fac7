/*
 * Fills each view field of SPAccountManageActivity by resource id in the constructor, and clears
 * the same nine fields in unbind. The field names here must match the activity's fields, since
 * they are assigned directly.
 */
package com.evsalix.xzy.activity.person.catipal;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPAccountManageActivity_ViewBinding<T extends SPAccountManageActivity> implements Unbinder {
  protected T target;

  public SPAccountManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or has a different view
    // type. The quoted "field '...'" text names the field in that error.
    target.backRl = finder.findRequiredViewAsType(source, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    target.balanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.frozenBalanceTv = finder.findRequiredViewAsType(source, R.id.frozen_balance_tv, "field 'frozenBalanceTv'", TextView.class);
    target.topUpTv = finder.findRequiredViewAsType(source, R.id.top_up_tv, "field 'topUpTv'", TextView.class);
    target.withdrawTv = finder.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    target.balanceDetailView = finder.findRequiredViewAsType(source, R.id.balance_detail_view, "field 'balanceDetailView'", RelativeLayout.class);
    target.pointDetailView = finder.findRequiredViewAsType(source, R.id.point_detail_view, "field 'pointDetailView'", RelativeLayout.class);
    target.rechargeHistoryView = finder.findRequiredViewAsType(source, R.id.recharge_history_view, "field 'rechargeHistoryView'", RelativeLayout.class);
    target.withdrawHistoryView = finder.findRequiredViewAsType(source, R.id.withdraw_history_view, "field 'withdrawHistoryView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once: target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRl = null;
    target.balanceTv = null;
    target.frozenBalanceTv = null;
    target.topUpTv = null;
    target.withdrawTv = null;
    target.balanceDetailView = null;
    target.pointDetailView = null;
    target.rechargeHistoryView = null;
    target.withdrawHistoryView = null;

    // Dropping the reference lets the activity be released and marks the bindings as cleared.
    this.target = null;
  }
}
