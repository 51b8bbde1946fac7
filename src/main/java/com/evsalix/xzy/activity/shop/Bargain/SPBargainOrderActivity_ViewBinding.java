/*
 * Wires SPBargainOrderActivity's two tab TextViews. It looks up each view, stores it in the
 * activity field, and attaches a debouncing click listener that calls onViewClicked. unbind clears
 * the fields and listeners again, and can run only once.
 */
package com.evsalix.xzy.activity.shop.Bargain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

public class SPBargainOrderActivity_ViewBinding<T extends SPBargainOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the bound views so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View bargainListTvView;

  private View myBargainTvView;

  public SPBargainOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.bargain_list_tv, "field 'bargainListTv' and method 'onViewClicked'");
    target.bargainListTv = finder.castView(view, R.id.bargain_list_tv, "field 'bargainListTv'", TextView.class);
    bargainListTvView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_bargain_tv, "field 'myBargainTv' and method 'onViewClicked'");
    target.myBargainTv = finder.castView(view, R.id.my_bargain_tv, "field 'myBargainTv'", TextView.class);
    myBargainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bargainListTv = null;
    target.myBargainTv = null;

    bargainListTvView.setOnClickListener(null);
    bargainListTvView = null;
    myBargainTvView.setOnClickListener(null);
    myBargainTvView = null;

    this.target = null;
  }
}
