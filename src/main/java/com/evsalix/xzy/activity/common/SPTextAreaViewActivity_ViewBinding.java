/*
 * Puts the text-area screen's input EditText and limit TextView into SPTextAreaViewActivity fields
 * and sends OK-button clicks to onButtonClick. unbind clears both fields, removes the OK listener
 * and nulls target. Calling it a second time throws IllegalStateException.
 */
package com.evsalix.xzy.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPTextAreaViewActivity_ViewBinding<T extends SPTextAreaViewActivity> implements Unbinder {
  protected T target;

  private View okBtnView;

  public SPTextAreaViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.valueEt = finder.findRequiredViewAsType(source, R.id.value_et, "field 'valueEt'", EditText.class);
    target.limitTv = finder.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    View view;
    // The OK button has no field on the activity. It is looked up only to attach the debounced
    // click handler, and okBtnView keeps it for unbind.
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onButtonClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueEt = null;
    target.limitTv = null;

    // Clearing the listener releases the handler that captures target, so the button stops
    // referring to the activity.
    okBtnView.setOnClickListener(null);
    okBtnView = null;

    this.target = null;
  }
}
