/*
 * Fills the nine @BindView fields of the find-password activity from the given source. On unbind
 * it sets them back to null and drops the activity reference.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPFindPasswordActivity_ViewBinding<T extends SPFindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing view, or one of another type, raises an error whose
   * message names the field given in the third argument, so the ids here have to match the layout.
   */
  public SPFindPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.secondLayout = finder.findRequiredViewAsType(source, R.id.second_layout, "field 'secondLayout'", LinearLayout.class);
    target.mobileEt = finder.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
    target.verificationCodeEt = finder.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    target.verificationCodeTv = finder.findRequiredViewAsType(source, R.id.verification_code_tv, "field 'verificationCodeTv'", TextView.class);
    target.secondNextTv = finder.findRequiredViewAsType(source, R.id.second_next_tv, "field 'secondNextTv'", TextView.class);
    target.thirdLayout = finder.findRequiredViewAsType(source, R.id.third_layout, "field 'thirdLayout'", LinearLayout.class);
    target.newPwdEt = finder.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
    target.againPwdEt = finder.findRequiredViewAsType(source, R.id.again_pwd_et, "field 'againPwdEt'", EditText.class);
    target.doneTv = finder.findRequiredViewAsType(source, R.id.done_tv, "field 'doneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy of target is checked first. Because target is set to null last, a second
    // unbind throws IllegalStateException instead of running again. Clearing the fields lets the
    // views be released while the activity object is still referenced.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.secondLayout = null;
    target.mobileEt = null;
    target.verificationCodeEt = null;
    target.verificationCodeTv = null;
    target.secondNextTv = null;
    target.thirdLayout = null;
    target.newPwdEt = null;
    target.againPwdEt = null;
    target.doneTv = null;

    this.target = null;
  }
}
