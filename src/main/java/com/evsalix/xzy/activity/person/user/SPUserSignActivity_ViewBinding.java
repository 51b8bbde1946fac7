/*
 * Assigns the ten annotated view fields of SPUserSignActivity by looking up each id in the source
 * with findRequiredViewAsType, which also checks the view's type, and clears them all on unbind.
 * The stored target also marks the binding as live: unbind nulls it, so a second unbind throws
 * IllegalStateException. Any bound view that is added to or renamed in the activity needs a
 * matching line in both the constructor and unbind.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.SignDate;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SPUserSignActivity_ViewBinding<T extends SPUserSignActivity> implements Unbinder {
  protected T target;

  public SPUserSignActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userHeadImg = finder.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.monthIntegralTv = finder.findRequiredViewAsType(source, R.id.month_integral_tv, "field 'monthIntegralTv'", TextView.class);
    target.totalIntegralTv = finder.findRequiredViewAsType(source, R.id.total_integral_tv, "field 'totalIntegralTv'", TextView.class);
    target.signLl = finder.findRequiredViewAsType(source, R.id.sign_ll, "field 'signLl'", LinearLayout.class);
    target.signTv = finder.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.signIntegralTv = finder.findRequiredViewAsType(source, R.id.sign_integral_tv, "field 'signIntegralTv'", TextView.class);
    target.signDescTv = finder.findRequiredViewAsType(source, R.id.sign_desc_tv, "field 'signDescTv'", TextView.class);
    target.signDateView = finder.findRequiredViewAsType(source, R.id.sign_date_view, "field 'signDateView'", SignDate.class);
    target.backTv = finder.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadImg = null;
    target.userNameTv = null;
    target.monthIntegralTv = null;
    target.totalIntegralTv = null;
    target.signLl = null;
    target.signTv = null;
    target.signIntegralTv = null;
    target.signDescTv = null;
    target.signDateView = null;
    target.backTv = null;

    this.target = null;
  }
}
