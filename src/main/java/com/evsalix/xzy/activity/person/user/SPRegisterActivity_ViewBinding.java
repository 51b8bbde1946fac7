/*
 * Assigns every bound view field of SPRegisterActivity from the given source when constructed, and
 * sets them all back to null in unbind.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPRegisterActivity_ViewBinding<T extends SPRegisterActivity> implements Unbinder {
  protected T target;

  public SPRegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.phoneNumEt = finder.findRequiredViewAsType(source, R.id.phone_num_et, "field 'phoneNumEt'", EditText.class);
    target.checkCodeEt = finder.findRequiredViewAsType(source, R.id.check_code_et, "field 'checkCodeEt'", EditText.class);
    target.inviteEt = finder.findRequiredViewAsType(source, R.id.invite_et, "field 'inviteEt'", EditText.class);
    target.sendCodeTv = finder.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    target.passwordEt = finder.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.rePasswordEt = finder.findRequiredViewAsType(source, R.id.re_password_et, "field 'rePasswordEt'", EditText.class);
    target.viewPwdImg = finder.findRequiredViewAsType(source, R.id.view_pwd_img, "field 'viewPwdImg'", ImageView.class);
    target.reViewPwdImg = finder.findRequiredViewAsType(source, R.id.re_view_pwd_img, "field 'reViewPwdImg'", ImageView.class);
    target.registerTv = finder.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.registerLawTv = finder.findRequiredViewAsType(source, R.id.register_law_tv, "field 'registerLawTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNumEt = null;
    target.checkCodeEt = null;
    target.inviteEt = null;
    target.sendCodeTv = null;
    target.passwordEt = null;
    target.rePasswordEt = null;
    target.viewPwdImg = null;
    target.reViewPwdImg = null;
    target.registerTv = null;
    target.registerLawTv = null;

    // Clearing target marks this binding as spent and drops its reference to the activity.
    this.target = null;
  }
}
