/*
 * The constructor looks up the six views of SPBingAccountActivity1 by id in source and stores each
 * one in the matching activity field. unbind later nulls all six fields and drops the target.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPBingAccountActivity1_ViewBinding<T extends SPBingAccountActivity1> implements Unbinder {
  protected T target;

  public SPBingAccountActivity1_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class. The
    // quoted field name goes into that failure message.
    target.mobileEt = finder.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.pwdEt = finder.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.viewPwdImg = finder.findRequiredViewAsType(source, R.id.view_pwd_img, "field 'viewPwdImg'", ImageButton.class);
    target.bingTv = finder.findRequiredViewAsType(source, R.id.bing_tv, "field 'bingTv'", TextView.class);
    target.registerTv = finder.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.forgetPwdTv = finder.findRequiredViewAsType(source, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once. target is nulled at the end, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields removes the activity's references to its views.
    target.mobileEt = null;
    target.pwdEt = null;
    target.viewPwdImg = null;
    target.bingTv = null;
    target.registerTv = null;
    target.forgetPwdTv = null;

    this.target = null;
  }
}
