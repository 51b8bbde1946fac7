/*
 * Looks up the list view and the exit text view in source by id and stores them on the target;
 * unbind later nulls both fields and drops the target reference.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPSettingListActivity_ViewBinding<T extends SPSettingListActivity> implements Unbinder {
  protected T target;

  public SPSettingListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.settingListView = finder.findRequiredViewAsType(source, R.id.setting_list_view, "field 'settingListView'", ListView.class);
    target.exitTv = finder.findRequiredViewAsType(source, R.id.exit_tv, "field 'exitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingListView = null;
    target.exitTv = null;

    this.target = null;
  }
}
