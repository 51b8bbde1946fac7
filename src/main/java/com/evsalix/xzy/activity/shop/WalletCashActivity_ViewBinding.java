/*
 * Binds WalletCashActivity's annotated view fields to views looked up by id in the source, and
 * routes taps on five views to the activity's onClick. The constructor assigns each field through
 * the Finder and keeps each clickable view in its own field, so that unbind can later detach its
 * listener. unbind clears every bound field in the activity, then those view references, then
 * target. It may run only once: a second call finds target null and throws.
 */
package com.evsalix.xzy.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class WalletCashActivity_ViewBinding<T extends WalletCashActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind. A null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * view2131297074 through view2131297579 hold the five clickable views in this order:
   * ly_add_bank, withdraw_all_tv, ly_modify_bank, bt_sure, set_pwd_tv. unbind uses them to remove
   * the listeners.
   */
  private View view2131297074;

  private View view2131298007;

  private View view2131297090;

  private View view2131296463;

  private View view2131297579;

  public WalletCashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups. Each description string names the field in the error raised when the view
    // is missing or has the wrong type.
    target.root_view = finder.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.moneyTipsTv = finder.findRequiredViewAsType(source, R.id.money_tips_tv, "field 'moneyTipsTv'", TextView.class);
    target.withdrawMoneyTv = finder.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'withdrawMoneyTv'", TextView.class);
    target.withdrawMoneyEt = finder.findRequiredViewAsType(source, R.id.et_money, "field 'withdrawMoneyEt'", EditText.class);
    // A view that also takes clicks is found once, cast into its field, stored for unbind, and
    // then given a listener that forwards to target.onClick.
    view = finder.findRequiredView(source, R.id.ly_add_bank, "field 'ly_add_bank' and method 'onClick'");
    target.ly_add_bank = finder.castView(view, R.id.ly_add_bank, "field 'ly_add_bank'", LinearLayout.class);
    view2131297074 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession. A fast
    // double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_all_tv, "field 'withdraw_all_tv' and method 'onClick'");
    target.withdraw_all_tv = finder.castView(view, R.id.withdraw_all_tv, "field 'withdraw_all_tv'", TextView.class);
    view2131298007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_psw = finder.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    view = finder.findRequiredView(source, R.id.ly_modify_bank, "field 'ly_modify_bank' and method 'onClick'");
    target.ly_modify_bank = finder.castView(view, R.id.ly_modify_bank, "field 'ly_modify_bank'", LinearLayout.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bank_name = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_code = finder.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tv_bank_code'", TextView.class);
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = finder.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131296463 = view;
    // This listener drives bt_sure, so a double tap on the confirm button cannot start drawingCash
    // twice through a second click in the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.withdrawTv1 = finder.findRequiredViewAsType(source, R.id.withdraw_tv1, "field 'withdrawTv1'", TextView.class);
    target.withdrawTv2 = finder.findRequiredViewAsType(source, R.id.withdraw_tv2, "field 'withdrawTv2'", TextView.class);
    target.withdrawTv3 = finder.findRequiredViewAsType(source, R.id.withdraw_tv3, "field 'withdrawTv3'", TextView.class);
    target.withdrawTv4 = finder.findRequiredViewAsType(source, R.id.withdraw_tv4, "field 'withdrawTv4'", TextView.class);
    target.withdrawPwdRl = finder.findRequiredViewAsType(source, R.id.withdraw_pwd_rl, "field 'withdrawPwdRl'", RelativeLayout.class);
    target.withdrawQuotaTv = finder.findRequiredViewAsType(source, R.id.withdraw_quota_tv, "field 'withdrawQuotaTv'", TextView.class);
    target.withdrawFeeTv = finder.findRequiredViewAsType(source, R.id.withdraw_fee_tv, "field 'withdrawFeeTv'", TextView.class);
    // set_pwd_tv has no field in the activity. Only its click is bound, so it is looked up without
    // a cast.
    view = finder.findRequiredView(source, R.id.set_pwd_tv, "method 'onClick'");
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field in the activity first. It then clears each stored view's click
   * listener before dropping the reference to that view.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root_view = null;
    target.moneyTipsTv = null;
    target.withdrawMoneyTv = null;
    target.withdrawMoneyEt = null;
    target.ly_add_bank = null;
    target.withdraw_all_tv = null;
    target.et_psw = null;
    target.ly_modify_bank = null;
    target.tv_bank_name = null;
    target.tv_bank_code = null;
    target.bt_sure = null;
    target.withdrawTv1 = null;
    target.withdrawTv2 = null;
    target.withdrawTv3 = null;
    target.withdrawTv4 = null;
    target.withdrawPwdRl = null;
    target.withdrawQuotaTv = null;
    target.withdrawFeeTv = null;

    // Listeners are removed from the views themselves, so a view that outlives the activity can no
    // longer call onClick on it.
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131298007.setOnClickListener(null);
    view2131298007 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;

    // Clearing target last makes any later unbind call throw IllegalStateException.
    this.target = null;
  }
}
