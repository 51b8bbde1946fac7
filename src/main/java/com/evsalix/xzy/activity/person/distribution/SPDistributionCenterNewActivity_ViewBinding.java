/*
 * Binds the distribution center screen's five tappable rows (distribution center, my team, my
 * account, distribution orders, my online store) to fields of the target activity. Each row
 * contributes an icon, a label and its row layout, and the row layout gets a click listener that
 * forwards to target.onViewClicked. The constructor resolves every view through the Finder from
 * the given source and fails at once if one is missing or of the wrong type. unbind undoes the
 * work: it clears the target's fields and the five listeners, and it can run only once per
 * binding.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

/**
 * The type bound lets the same binding serve SPDistributionCenterNewActivity and any subclass of
 * it, because all field writes go through T.
 */
public class SPDistributionCenterNewActivity_ViewBinding<T extends SPDistributionCenterNewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  protected T target;

  /**
   * This field and the next four keep the raw clickable row views so unbind can detach their
   * listeners without looking the views up again.
   */
  private View viewDistributionCenterLl;

  private View viewMyTeamLl;

  private View viewMyAccountLl;

  private View viewDistributionOrdersLl;

  private View viewMyOnlineStoreLl;

  /**
   * The order within each row is fixed: icon, label, then the row view, whose listener is
   * installed right after it is cast and stored.
   */
  public SPDistributionCenterNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch reference, so it holds each row view in turn while that row's listener is
    // attached.
    View view;
    target.distributionCenterIv = finder.findRequiredViewAsType(source, R.id.distribution_center_iv, "field 'distributionCenterIv'", ImageView.class);
    target.distributionCenterTv = finder.findRequiredViewAsType(source, R.id.distribution_center_tv, "field 'distributionCenterTv'", TextView.class);
    // The row is first fetched as a plain View because it is needed twice: cast into the typed
    // field and stored for the listener. The description string only feeds the error message that
    // is raised when the id is absent.
    view = finder.findRequiredView(source, R.id.distribution_center_ll, "field 'distributionCenterLl' and method 'onViewClicked'");
    target.distributionCenterLl = finder.castView(view, R.id.distribution_center_ll, "field 'distributionCenterLl'", LinearLayout.class);
    viewDistributionCenterLl = view;
    // ButterKnife's debouncing listener keeps one shared enabled flag, so a tap on any row blocks
    // taps on every debounced view until the main thread runs the posted re-enable. This stops a
    // double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows call the same handler, so the activity must tell them apart from the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.myTeamIv = finder.findRequiredViewAsType(source, R.id.my_team_iv, "field 'myTeamIv'", ImageView.class);
    target.myTeamTv = finder.findRequiredViewAsType(source, R.id.my_team_tv, "field 'myTeamTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_team_ll, "field 'myTeamLl' and method 'onViewClicked'");
    target.myTeamLl = finder.castView(view, R.id.my_team_ll, "field 'myTeamLl'", LinearLayout.class);
    viewMyTeamLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myAccountIv = finder.findRequiredViewAsType(source, R.id.my_account_iv, "field 'myAccountIv'", ImageView.class);
    target.myAccountTv = finder.findRequiredViewAsType(source, R.id.my_account_tv, "field 'myAccountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_account_ll, "field 'myAccountLl' and method 'onViewClicked'");
    target.myAccountLl = finder.castView(view, R.id.my_account_ll, "field 'myAccountLl'", LinearLayout.class);
    viewMyAccountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.distributionOrdersIv = finder.findRequiredViewAsType(source, R.id.distribution_orders_iv, "field 'distributionOrdersIv'", ImageView.class);
    target.distributionOrdersTv = finder.findRequiredViewAsType(source, R.id.distribution_orders_tv, "field 'distributionOrdersTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.distribution_orders_ll, "field 'distributionOrdersLl' and method 'onViewClicked'");
    target.distributionOrdersLl = finder.castView(view, R.id.distribution_orders_ll, "field 'distributionOrdersLl'", LinearLayout.class);
    viewDistributionOrdersLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myOnlineStoreIv = finder.findRequiredViewAsType(source, R.id.my_online_store_iv, "field 'myOnlineStoreIv'", ImageView.class);
    target.myOnlineStoreTv = finder.findRequiredViewAsType(source, R.id.my_online_store_tv, "field 'myOnlineStoreTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_online_store_ll, "field 'myOnlineStoreLl' and method 'onViewClicked'");
    target.myOnlineStoreLl = finder.castView(view, R.id.my_online_store_ll, "field 'myOnlineStoreLl'", LinearLayout.class);
    viewMyOnlineStoreLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant to be called once when the activity's views go away. It throws if called again after the
   * bindings were cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching listeners on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views of a layout it no longer shows.
    target.distributionCenterIv = null;
    target.distributionCenterTv = null;
    target.distributionCenterLl = null;
    target.myTeamIv = null;
    target.myTeamTv = null;
    target.myTeamLl = null;
    target.myAccountIv = null;
    target.myAccountTv = null;
    target.myAccountLl = null;
    target.distributionOrdersIv = null;
    target.distributionOrdersTv = null;
    target.distributionOrdersLl = null;
    target.myOnlineStoreIv = null;
    target.myOnlineStoreTv = null;
    target.myOnlineStoreLl = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped. This cuts the link from a surviving view back to the activity.
    viewDistributionCenterLl.setOnClickListener(null);
    viewDistributionCenterLl = null;
    viewMyTeamLl.setOnClickListener(null);
    viewMyTeamLl = null;
    viewMyAccountLl.setOnClickListener(null);
    viewMyAccountLl = null;
    viewDistributionOrdersLl.setOnClickListener(null);
    viewDistributionOrdersLl = null;
    viewMyOnlineStoreLl.setOnClickListener(null);
    viewMyOnlineStoreLl = null;

    // Cleared last, after every step that still needs the target or the stored views.
    this.target = null;
  }
}
