/*
 * Looks up the four message detail text views by ID in source and assigns them to
 * SPMessageDetailActivity's fields; unbind sets the same four fields back to null.
 */
package com.evsalix.xzy.activity.person.user;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPMessageDetailActivity_ViewBinding<T extends SPMessageDetailActivity> implements Unbinder {
  protected T target;

  public SPMessageDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view must exist under its ID and be a TextView, or binding fails with an error naming
    // the field.
    target.messageTitle = finder.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageType = finder.findRequiredViewAsType(source, R.id.message_type, "field 'messageType'", TextView.class);
    target.messageTime = finder.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageContent = finder.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTitle = null;
    target.messageType = null;
    target.messageTime = null;
    target.messageContent = null;

    // Clearing target lets unbind run only once and drops the reference to the activity.
    this.target = null;
  }
}
