/*
 * Looks up the login screen's seven views in source by resource ID and stores them in
 * SPLoginActivity's fields, then clears those same fields on unbind.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPLoginActivity_ViewBinding<T extends SPLoginActivity> implements Unbinder {
  protected T target;

  public SPLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the ID is absent from source or the
    // view is not of the given class, and the quoted field name goes into that error message.
    target.mobileEt = finder.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.pwdEt = finder.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.viewPwdImg = finder.findRequiredViewAsType(source, R.id.view_pwd_img, "field 'viewPwdImg'", ImageButton.class);
    target.loginTv = finder.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.registerTv = finder.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.forgetPwdTv = finder.findRequiredViewAsType(source, R.id.forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    target.wxIconTv = finder.findRequiredViewAsType(source, R.id.wx_icon_tv, "field 'wxIconTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be undone only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.pwdEt = null;
    target.viewPwdImg = null;
    target.loginTv = null;
    target.registerTv = null;
    target.forgetPwdTv = null;
    target.wxIconTv = null;

    // Dropping the reference releases the activity and marks this binding as used.
    this.target = null;
  }
}
