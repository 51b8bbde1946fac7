/*
 * Binds SPBargainingActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view in source through Finder, casts it and writes it into the target's field. For
 * rule_tv, help_chop_tv and buy_now_tv it also keeps the view and sets a DebouncingOnClickListener
 * that forwards to target.onViewClicked. unbind reverses all of this: it nulls every field,
 * removes the three listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.evsalix.xzy.activity.shop.Bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.CountdownView;
import com.evsalix.xzy.widget.SPRoundImageView;

public class SPBargainingActivity_ViewBinding<T extends SPBargainingActivity> implements Unbinder {
  /**
   * Null after unbind; this is how unbind detects that bindings are already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.ruleTv so unbind can still remove the listener after the target's
   * fields are nulled; the same holds for the other two views.
   */
  private View ruleTvView;

  private View helpChopTvView;

  private View buyNowTvView;

  public SPBargainingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error Finder raises when the view is absent or
    // of another type.
    target.bargainingRal = finder.findRequiredViewAsType(source, R.id.bargaining_ral, "field 'bargainingRal'", RelativeLayout.class);
    target.bargainingTv = finder.findRequiredViewAsType(source, R.id.bargaining_tv, "field 'bargainingTv'", TextView.class);
    target.bargainingDescTv = finder.findRequiredViewAsType(source, R.id.bargaining_desc_tv, "field 'bargainingDescTv'", TextView.class);
    // The lookup and the cast are done in two steps because the uncast view is kept for its
    // listener.
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'ruleTv' and method 'onViewClicked'");
    target.ruleTv = finder.castView(view, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    ruleTvView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onViewClicked, which must tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.userHeadImg = finder.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", SPRoundImageView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.currentPriceTv = finder.findRequiredViewAsType(source, R.id.current_price_tv, "field 'currentPriceTv'", TextView.class);
    target.goodNumTv = finder.findRequiredViewAsType(source, R.id.good_num_tv, "field 'goodNumTv'", TextView.class);
    target.shopImgIv = finder.findRequiredViewAsType(source, R.id.shop_img_iv, "field 'shopImgIv'", ImageView.class);
    target.shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.flashCountdownView = finder.findRequiredViewAsType(source, R.id.flash_countdown_view, "field 'flashCountdownView'", CountdownView.class);
    target.timeLl = finder.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.originalPrice = finder.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
    target.cutMoneyTv = finder.findRequiredViewAsType(source, R.id.cut_money_tv, "field 'cutMoneyTv'", TextView.class);
    target.progressIv = finder.findRequiredViewAsType(source, R.id.progress_iv, "field 'progressIv'", ImageView.class);
    target.shopBar = finder.findRequiredViewAsType(source, R.id.shop_bar, "field 'shopBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.help_chop_tv, "field 'helpChopTv' and method 'onViewClicked'");
    target.helpChopTv = finder.castView(view, R.id.help_chop_tv, "field 'helpChopTv'", TextView.class);
    helpChopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_now_tv, "field 'buyNowTv' and method 'onViewClicked'");
    target.buyNowTv = finder.castView(view, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
    buyNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bargainList = finder.findRequiredViewAsType(source, R.id.bargain_list, "field 'bargainList'", ListView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared through it while this.target is still set.
    T target = this.target;
    // A second unbind, or an unbind after a failed bind cleared nothing, fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bargainingRal = null;
    target.bargainingTv = null;
    target.bargainingDescTv = null;
    target.ruleTv = null;
    target.userHeadImg = null;
    target.userNameTv = null;
    target.currentPriceTv = null;
    target.goodNumTv = null;
    target.shopImgIv = null;
    target.shopNameTv = null;
    target.flashCountdownView = null;
    target.timeLl = null;
    target.originalPrice = null;
    target.cutMoneyTv = null;
    target.progressIv = null;
    target.shopBar = null;
    target.helpChopTv = null;
    target.buyNowTv = null;
    target.bargainList = null;

    // Removing the listeners drops the anonymous classes that hold target, so the activity isn't
    // kept alive through its views.
    ruleTvView.setOnClickListener(null);
    ruleTvView = null;
    helpChopTvView.setOnClickListener(null);
    helpChopTvView = null;
    buyNowTvView.setOnClickListener(null);
    buyNowTvView = null;

    // Cleared last; this marks the binding as unbound.
    this.target = null;
  }
}
