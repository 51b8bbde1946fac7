/*
 * Connects `BankInfoEditActivity` to its layout. The constructor finds the three required views,
 * casts them into the activity's fields, and puts debounced click listeners on the bank row and
 * confirm button that forward to the activity's `onClick`. `unbind` clears those fields and
 * listeners.
 */
package com.evsalix.xzy.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.SpaceEditText;

public class BankInfoEditActivity_ViewBinding<T extends BankInfoEditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can detach the listener later; same for `viewBtSure`.
   */
  private View viewLyBankCode;

  private View viewBtSure;

  public BankInfoEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` is given a field description and the expected class for each view.
    target.et_card_code = finder.findRequiredViewAsType(source, R.id.et_card_code, "field 'et_card_code'", SpaceEditText.class);
    target.tv_bank_name = finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = finder.findRequiredView(source, R.id.ly_bank_code, "method 'onClick'");
    viewLyBankCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    viewBtSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of `unbind`, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_card_code = null;
    target.tv_bank_name = null;
    target.et_name = null;

    viewLyBankCode.setOnClickListener(null);
    viewLyBankCode = null;
    viewBtSure.setOnClickListener(null);
    viewBtSure = null;

    this.target = null;
  }
}
