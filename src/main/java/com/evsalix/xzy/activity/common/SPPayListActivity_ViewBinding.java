/*
 * Wires the views of an activity's layout into that activity's fields and sends clicks on five of
 * them to its onViewClicked method, using Butter Knife's Finder. The constructor does all lookups
 * and listener setup against the given source. unbind undoes it once: it clears the target's
 * fields, detaches the listeners and drops the target.
 */
package com.evsalix.xzy.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPPayListActivity_ViewBinding<T extends SPPayListActivity> implements Unbinder {
  protected T target;

  /**
   * Only the five views that get click listeners are kept here, so unbind can detach them. Plain
   * field views need no copy because clearing the target field is enough.
   */
  private View payBtnView;
  private View balanceLlView;
  private View unionpayLlView;
  private View alipayLlView;
  private View weixinLlView;

  /**
   * Each required lookup fails with an exception that carries the quoted description if the id is
   * absent from source or the view is of the wrong type. A layout change therefore surfaces here,
   * not later as a null field.
   */
  public SPPayListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
        target.payMoneyTv = finder.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'payMoneyTv'", TextView.class);
        target.orderIdTv = finder.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
        target.balanceCheck = finder.findRequiredViewAsType(source, R.id.balance_check, "field 'balanceCheck'", ImageView.class);
        target.unionpayCheck = finder.findRequiredViewAsType(source, R.id.unionpay_check, "field 'unionpayCheck'", ImageView.class);
        target.alipayCheck = finder.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", ImageView.class);
        target.weixinCheck = finder.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", ImageView.class);
        // Click-bound ids are fetched as a plain View first so that one reference gets the cast
        // field, the saved copy and the listener.
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
        target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
        payBtnView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap on this view reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // All five listeners call the same method, so the target must tell them apart from the
            // passed view, for example by its id.
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.balance_ll, "field 'balanceLl' and method 'onViewClicked'");
        target.balanceLl = finder.castView(view, R.id.balance_ll, "field 'balanceLl'", LinearLayout.class);
        balanceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.unionpay_ll, "field 'unionpayLl' and method 'onViewClicked'");
        target.unionpayLl = finder.castView(view, R.id.unionpay_ll, "field 'unionpayLl'", LinearLayout.class);
        unionpayLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onViewClicked'");
        target.alipayLl = finder.castView(view, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
        alipayLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.weixin_ll, "field 'weixinLl' and method 'onViewClicked'");
        target.weixinLl = finder.castView(view, R.id.weixin_ll, "field 'weixinLl'", LinearLayout.class);
        weixinLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
        // This view is bound last and gets no listener, so unbind only clears its field.
        target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here rather than touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payMoneyTv = null;
    target.orderIdTv = null;
    target.balanceCheck = null;
    target.unionpayCheck = null;
    target.alipayCheck = null;
    target.weixinCheck = null;
    target.payBtn = null;
    target.balanceLl = null;
    target.unionpayLl = null;
    target.alipayLl = null;
    target.weixinLl = null;
    target.moneyTv = null;

    // Removing each listener breaks the path from the view to the anonymous class and through it
    // to the target.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    balanceLlView.setOnClickListener(null);
    balanceLlView = null;
    unionpayLlView.setOnClickListener(null);
    unionpayLlView = null;
    alipayLlView.setOnClickListener(null);
    alipayLlView = null;
    weixinLlView.setOnClickListener(null);
    weixinLlView = null;

    // Clearing the reference marks this binding as spent and lets the activity be released.
    this.target = null;
  }
}
