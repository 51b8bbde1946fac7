/*
 * Fills six view fields on the edit screen from its layout when constructed, and clears them again
 * on unbind. The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.evsalix.xzy.activity.person.address;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.SwitchButton;

public class SPConsigneeAddressEditActivity_ViewBinding<T extends SPConsigneeAddressEditActivity> implements Unbinder {
  protected T target;

  public SPConsigneeAddressEditActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another type makes Butter Knife
    // throw, naming the field in its message.
    target.consigneeEt = finder.findRequiredViewAsType(source, R.id.consignee_name_et, "field 'consigneeEt'", EditText.class);
    target.mobileEt = finder.findRequiredViewAsType(source, R.id.consignee_mobile_et, "field 'mobileEt'", EditText.class);
    target.regionTv = finder.findRequiredViewAsType(source, R.id.consignee_region_tv, "field 'regionTv'", TextView.class);
    target.addressEt = finder.findRequiredViewAsType(source, R.id.consignee_address_et, "field 'addressEt'", EditText.class);
    target.setDefaultSth = finder.findRequiredViewAsType(source, R.id.set_default_sth, "field 'setDefaultSth'", SwitchButton.class);
    target.saveTv = finder.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.consigneeEt = null;
    target.mobileEt = null;
    target.regionTv = null;
    target.addressEt = null;
    target.setDefaultSth = null;
    target.saveTv = null;

    // Dropping the reference marks these bindings as cleared and stops this object from holding
    // the screen.
    this.target = null;
  }
}
