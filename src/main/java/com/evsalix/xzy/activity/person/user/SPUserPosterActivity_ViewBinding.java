/*
 * Assigns the three annotated view fields of the activity by looking up each id in the source with
 * findRequiredViewAsType, and clears them again on unbind. The stored target doubles as the bound
 * flag: unbind nulls it, so a second unbind throws IllegalStateException.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SPUserPosterActivity_ViewBinding<T extends SPUserPosterActivity> implements Unbinder {
  protected T target;

  public SPUserPosterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userHeadImg = finder.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.posterImg = finder.findRequiredViewAsType(source, R.id.poster_img, "field 'posterImg'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadImg = null;
    target.userNameTv = null;
    target.posterImg = null;

    this.target = null;
  }
}
