/*
 * Binds the after-sale application screen's views to fields on an activity and later clears them.
 * The constructor finds each view by resource id in the given source and assigns it to the
 * matching field on the target. unbind sets all of those fields to null and drops the target
 * reference. The constructor must run before unbind, and unbind works only once per binding.
 */
package com.evsalix.xzy.activity.person.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;

/**
 * T allows any subclass of the activity to reuse this binding; the same object is filled by the
 * constructor and emptied by unbind.
 */
public class SPApplyAfterSaleActivity_ViewBinding<T extends SPApplyAfterSaleActivity> implements Unbinder {
  /**
   * Holds the instance whose fields are set; it becomes null after unbind, which marks the binding
   * as used up.
   */
  protected T target;

  /**
   * Each lookup requires that the view exists and has the given class, or the Finder throws, and
   * the quoted text names the failing field in the error. The source is whatever the Finder
   * searches, such as an activity or a view.
   */
  public SPApplyAfterSaleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The assignments run in order, so if a later lookup fails, the fields bound before it stay
    // set on the target.
    target.applyRl = finder.findRequiredViewAsType(source, R.id.apply_rl, "field 'applyRl'", RelativeLayout.class);
    target.goodImg = finder.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = finder.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.goodPrice = finder.findRequiredViewAsType(source, R.id.good_price, "field 'goodPrice'", TextView.class);
    target.goodNum = finder.findRequiredViewAsType(source, R.id.good_num, "field 'goodNum'", TextView.class);
    target.connectTv = finder.findRequiredViewAsType(source, R.id.connect_tv, "field 'connectTv'", TextView.class);
    target.serviceTv1 = finder.findRequiredViewAsType(source, R.id.service_tv1, "field 'serviceTv1'", TextView.class);
    target.serviceTv2 = finder.findRequiredViewAsType(source, R.id.service_tv2, "field 'serviceTv2'", TextView.class);
    target.serviceTv3 = finder.findRequiredViewAsType(source, R.id.service_tv3, "field 'serviceTv3'", TextView.class);
    target.reduceBtn = finder.findRequiredViewAsType(source, R.id.reduce_btn, "field 'reduceBtn'", Button.class);
    target.countEt = finder.findRequiredViewAsType(source, R.id.count_et, "field 'countEt'", EditText.class);
    target.addBtn = finder.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    target.hasGoodLl = finder.findRequiredViewAsType(source, R.id.has_good_ll, "field 'hasGoodLl'", LinearLayout.class);
    target.reportImg = finder.findRequiredViewAsType(source, R.id.reportImg, "field 'reportImg'", ImageView.class);
    target.noGoodLl = finder.findRequiredViewAsType(source, R.id.no_good_ll, "field 'noGoodLl'", LinearLayout.class);
    target.noReportImg = finder.findRequiredViewAsType(source, R.id.no_report_img, "field 'noReportImg'", ImageView.class);
    target.reasonView = finder.findRequiredViewAsType(source, R.id.reason_view, "field 'reasonView'", TextView.class);
    target.reasonTv = finder.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.problemEt = finder.findRequiredViewAsType(source, R.id.problem_et, "field 'problemEt'", EditText.class);
    target.tvtSum = finder.findRequiredViewAsType(source, R.id.tvt_sum, "field 'tvtSum'", TextView.class);
    target.picGrid = finder.findRequiredViewAsType(source, R.id.pic_grid, "field 'picGrid'", GridView.class);
    target.addImg = finder.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.storeAddress = finder.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.servicePhone = finder.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these to null drops the view references while the activity object may live on.
    target.applyRl = null;
    target.goodImg = null;
    target.goodName = null;
    target.goodPrice = null;
    target.goodNum = null;
    target.connectTv = null;
    target.serviceTv1 = null;
    target.serviceTv2 = null;
    target.serviceTv3 = null;
    target.reduceBtn = null;
    target.countEt = null;
    target.addBtn = null;
    target.hasGoodLl = null;
    target.reportImg = null;
    target.noGoodLl = null;
    target.noReportImg = null;
    target.reasonView = null;
    target.reasonTv = null;
    target.problemEt = null;
    target.tvtSum = null;
    target.picGrid = null;
    target.addImg = null;
    target.storeAddress = null;
    target.servicePhone = null;

    // This is cleared last, so the null check above catches every repeated call.
    this.target = null;
  }
}
