/*
 * Fills SPCustomActivity's view fields from the layout and later clears them. The constructor
 * looks up each id in source through the finder and stores the view on the target. unbind nulls
 * the same fields and drops its target reference, so it can run only once after construction.
 */
package com.evsalix.xzy.activity.common;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.ObservableScrollView;

public class SPCustomActivity_ViewBinding<T extends SPCustomActivity> implements Unbinder {
  protected T target;

  public SPCustomActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: Butter Knife's finder throws if the id is absent or the view has
    // the wrong class, and the quoted field name is used in that error.
    target.homeSearchView = finder.findRequiredViewAsType(source, R.id.home_search_view, "field 'homeSearchView'", RelativeLayout.class);
    target.scanImg = finder.findRequiredViewAsType(source, R.id.image_left, "field 'scanImg'", ImageView.class);
    target.searchKeyEt1 = finder.findRequiredViewAsType(source, R.id.search_key_et1, "field 'searchKeyEt1'", EditText.class);
    target.searchKeyEt2 = finder.findRequiredViewAsType(source, R.id.search_key_et2, "field 'searchKeyEt2'", EditText.class);
    target.searchKeyEt3 = finder.findRequiredViewAsType(source, R.id.search_key_et3, "field 'searchKeyEt3'", EditText.class);
    // messageRl is fetched as a plain View, so no class check is made for it.
    target.messageRl = finder.findRequiredView(source, R.id.message_rl, "field 'messageRl'");
    target.msgImg = finder.findRequiredViewAsType(source, R.id.image_right, "field 'msgImg'", ImageView.class);
    target.homeAutoScrollView = finder.findRequiredViewAsType(source, R.id.home_auto_scroll_view, "field 'homeAutoScrollView'", ObservableScrollView.class);
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.toTopImg = finder.findRequiredViewAsType(source, R.id.to_top_img, "field 'toTopImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call nulled the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeSearchView = null;
    target.scanImg = null;
    target.searchKeyEt1 = null;
    target.searchKeyEt2 = null;
    target.searchKeyEt3 = null;
    target.messageRl = null;
    target.msgImg = null;
    target.homeAutoScrollView = null;
    target.parentLayout = null;
    target.toTopImg = null;

    this.target = null;
  }
}
