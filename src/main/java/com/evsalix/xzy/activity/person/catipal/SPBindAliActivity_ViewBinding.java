/*
 * Assigns the account field, name field and confirm button of SPBindAliActivity from their
 * resource ids. A missing or mistyped view fails with the quoted field name. unbind nulls all
 * three and the target, so calling it a second time throws IllegalStateException.
 */
package com.evsalix.xzy.activity.person.catipal;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPBindAliActivity_ViewBinding<T extends SPBindAliActivity> implements Unbinder {
  protected T target;

  public SPBindAliActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.accountEt = finder.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.userEt = finder.findRequiredViewAsType(source, R.id.user_et, "field 'userEt'", EditText.class);
    target.sureTv = finder.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountEt = null;
    target.userEt = null;
    target.sureTv = null;

    this.target = null;
  }
}
