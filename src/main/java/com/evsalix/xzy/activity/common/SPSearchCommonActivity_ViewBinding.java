/*
 * Puts the search screen's delete button, key-list layout, key list and SPSearchView into
 * SPSearchCommonActivity fields and sends delete-button clicks to onButtonClick. The constructor
 * looks up every view in source at once. unbind clears the fields, removes the click listener and
 * nulls target, so a second call throws IllegalStateException.
 */
package com.evsalix.xzy.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.SPSearchView;

public class SPSearchCommonActivity_ViewBinding<T extends SPSearchCommonActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the delete button so unbind can remove the listener from the same view that received it.
   */
  private View deleteBtnView;

  public SPSearchCommonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, because one view serves both the deleteBtn
    // field and the click handler.
    view = finder.findRequiredView(source, R.id.search_delete_btn, "field 'deleteBtn' and method 'onButtonClick'");
    target.deleteBtn = finder.castView(view, R.id.search_delete_btn, "field 'deleteBtn'", TextView.class);
    deleteBtnView = view;
    // DebouncingOnClickListener filters rapid repeat taps before it passes the clicked view to
    // onButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.searchKeyLayout = finder.findRequiredViewAsType(source, R.id.search_key_layout, "field 'searchKeyLayout'", LinearLayout.class);
    target.searchKeyList = finder.findRequiredViewAsType(source, R.id.search_key_list, "field 'searchKeyList'", ListView.class);
    target.searchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SPSearchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteBtn = null;
    target.searchKeyLayout = null;
    target.searchKeyList = null;
    target.searchView = null;

    // Removing the listener drops the anonymous handler, which captures target, so the view no
    // longer refers to the activity.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
