/*
 * Fills SPPushMessageListActivity's pushMessageLv from the push_message_lv view in source;
 * findRequiredViewAsType fails if that view is absent or is not a ListView. Unbind nulls the field
 * and target, so calling it twice throws.
 */
package com.evsalix.xzy.activity.common;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPPushMessageListActivity_ViewBinding<T extends SPPushMessageListActivity> implements Unbinder {
  protected T target;

  public SPPushMessageListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pushMessageLv = finder.findRequiredViewAsType(source, R.id.push_message_lv, "field 'pushMessageLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pushMessageLv = null;

    this.target = null;
  }
}
