/*
 * Looks up the activity's three views and assigns them to its fields, then clears them again on
 * unbind.
 */
package com.evsalix.xzy.activity.shop;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPChangeLiftingUserActivity_ViewBinding<T extends SPChangeLiftingUserActivity> implements Unbinder {
  protected T target;

  public SPChangeLiftingUserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.userNameEt = finder.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.userMobileEt = finder.findRequiredViewAsType(source, R.id.user_mobile_et, "field 'userMobileEt'", EditText.class);
    target.saveTv = finder.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEt = null;
    target.userMobileEt = null;
    target.saveTv = null;

    this.target = null;
  }
}
