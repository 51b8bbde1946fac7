/*
 * Looks up each @BindView widget of SPSelectLiftingAddressActivity by id in the given source and
 * stores it in the activity's fields, then clears them on unbind. findRequiredViewAsType fails if
 * a view is absent or has another type, and the quoted field name is what appears in that error.
 * The binding keeps the activity until unbind, and one binding can be unbound only once.
 */
package com.evsalix.xzy.activity.shop;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPSelectLiftingAddressActivity_ViewBinding<T extends SPSelectLiftingAddressActivity> implements Unbinder {
  protected T target;

  public SPSelectLiftingAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    target.liftingUserRl = finder.findRequiredViewAsType(source, R.id.lifting_user_rl, "field 'liftingUserRl'", RelativeLayout.class);
    target.liftingUserName = finder.findRequiredViewAsType(source, R.id.lifting_user_name, "field 'liftingUserName'", TextView.class);
    target.liftingUserMobile = finder.findRequiredViewAsType(source, R.id.lifting_user_mobile, "field 'liftingUserMobile'", TextView.class);
    target.confirmBtn = finder.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshRecyclerView = null;
    target.liftingUserRl = null;
    target.liftingUserName = null;
    target.liftingUserMobile = null;
    target.confirmBtn = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
