/*
 * Binds SPPrivacyPolicyActivity's textTv to the text_tv view found in source and clears it on
 * unbind. A binding works once: unbind drops target, so a second call throws.
 */
package com.evsalix.xzy.activity.common;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPPrivacyPolicyActivity_ViewBinding<T extends SPPrivacyPolicyActivity> implements Unbinder {
  protected T target;

  public SPPrivacyPolicyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.textTv = finder.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTv = null;

    this.target = null;
  }
}
