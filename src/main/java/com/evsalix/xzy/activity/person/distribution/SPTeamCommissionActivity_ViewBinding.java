/*
 * Connects SPTeamCommissionActivity's annotated fields to views in source and undoes that in
 * unbind. The constructor looks up each view and fails with the quoted field name if one is
 * missing or has the wrong type. It attaches a debouncing click listener to each of the two
 * clickable views and keeps references to them so unbind can detach those listeners. unbind works
 * once; a second call throws because target has been cleared.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPTeamCommissionActivity_ViewBinding<T extends SPTeamCommissionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the withdrawal details view.
   */
  private View view2131296700;

  /**
   * Kept only so unbind can remove the click listener from the cash button.
   */
  private View view2131296503;

  public SPTeamCommissionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.details_of_withdrawal_tv, "field 'detailsOfWithdrawalTv' and method 'onViewClicked'");
    target.detailsOfWithdrawalTv = finder.castView(view, R.id.details_of_withdrawal_tv, "field 'detailsOfWithdrawalTv'", TextView.class);
    view2131296700 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked, so one
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accumulatedCommissionTipsTv = finder.findRequiredViewAsType(source, R.id.accumulated_commission_tips_tv, "field 'accumulatedCommissionTipsTv'", TextView.class);
    target.allCommissionTv = finder.findRequiredViewAsType(source, R.id.all_commission_tv, "field 'allCommissionTv'", TextView.class);
    target.cashableCommissionTv = finder.findRequiredViewAsType(source, R.id.cashable_commission_tv, "field 'cashableCommissionTv'", TextView.class);
    target.commissionOnReceiptTv = finder.findRequiredViewAsType(source, R.id.commission_on_receipt_tv, "field 'commissionOnReceiptTv'", TextView.class);
    target.unsettledCommissionTv = finder.findRequiredViewAsType(source, R.id.unsettled_commission_tv, "field 'unsettledCommissionTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.cash_btn, "field 'cashBtn' and method 'onViewClicked'");
    target.cashBtn = finder.castView(view, R.id.cash_btn, "field 'cashBtn'", Button.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailsOfWithdrawalTv = null;
    target.accumulatedCommissionTipsTv = null;
    target.allCommissionTv = null;
    target.cashableCommissionTv = null;
    target.commissionOnReceiptTv = null;
    target.unsettledCommissionTv = null;
    target.cashBtn = null;

    // Uses the stored views rather than the target fields, which were just set to null.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;

    this.target = null;
  }
}
