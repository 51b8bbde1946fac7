/*
 * Connects a SelfTestFragment to its layout. The constructor looks up 31 views by id and stores
 * each one in a field of the target. It also attaches click listeners to 14 further views, and all
 * of them forward to the single target.OnClick method. The clickable views are kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears everything the
 * constructor set and may run only once; a second call throws.
 */
package com.evsalix.xzy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evsalix.xzy.R;
import com.evsalix.xzy.widget.IndicatorSeekBar;

public class SelfTestFragment_ViewBinding<T extends SelfTestFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of the 14 View fields below holds a view that received a click listener, kept so that
   * unbind can remove that listener later. None of them is written into the target.
   */
  private View lyDry;

  private View lyMixedPartialDry;

  private View lyMixedPartialOil;

  private View lyOil;

  private View flPenetratingWhiteSelect;

  private View fyFairWhiteSelect;

  private View flNaturalColorSelect;

  private View flWheatColorSelect;

  private View flDarkColorSelect;

  private View flSwarthyColorSelect;

  private View flMildSelect;

  private View fyModerateSelect;

  private View flSevereSelect;

  private View tvSure;

  /**
   * finder and source decide where views are looked up. Each findRequired call throws when source
   * lacks the id, and the error message carries the description string. Binding therefore stops at
   * the first missing id, and any fields bound before it stay set.
   */
  public SelfTestFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view in turn. Its matching field keeps each reference after this
    // variable moves on to the next view.
    View view;
    // findRequiredViewAsType also casts the found view to the given class, so an id that names a
    // view of another type fails here rather than later inside the fragment.
    target.tv_skin_quality_selected = finder.findRequiredViewAsType(source, R.id.tv_skin_quality_selected, "field 'tv_skin_quality_selected'", TextView.class);
    target.tv_dry = finder.findRequiredViewAsType(source, R.id.tv_dry, "field 'tv_dry'", TextView.class);
    target.tv_mixed_partial_dry = finder.findRequiredViewAsType(source, R.id.tv_mixed_partial_dry, "field 'tv_mixed_partial_dry'", TextView.class);
    target.tv_mixed_partial_oil = finder.findRequiredViewAsType(source, R.id.tv_mixed_partial_oil, "field 'tv_mixed_partial_oil'", TextView.class);
    target.tv_oil = finder.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    target.tv_skin_age_selected = finder.findRequiredViewAsType(source, R.id.tv_skin_age_selected, "field 'tv_skin_age_selected'", TextView.class);
    // The only field bound as an IndicatorSeekBar. Every other field set on the target is a
    // TextView.
    target.seek_bar_age = finder.findRequiredViewAsType(source, R.id.seek_bar_age, "field 'seek_bar_age'", IndicatorSeekBar.class);
    target.tv_age_one = finder.findRequiredViewAsType(source, R.id.tv_age_one, "field 'tv_age_one'", TextView.class);
    target.tv_age_two = finder.findRequiredViewAsType(source, R.id.tv_age_two, "field 'tv_age_two'", TextView.class);
    target.tv_age_three = finder.findRequiredViewAsType(source, R.id.tv_age_three, "field 'tv_age_three'", TextView.class);
    target.tv_age_four = finder.findRequiredViewAsType(source, R.id.tv_age_four, "field 'tv_age_four'", TextView.class);
    target.tv_skin_color_selected = finder.findRequiredViewAsType(source, R.id.tv_skin_color_selected, "field 'tv_skin_color_selected'", TextView.class);
    // Each colour option has both a _select TextView and a plain TextView, and the two are bound
    // to separate fields of the target.
    target.tv_penetrating_white_select = finder.findRequiredViewAsType(source, R.id.tv_penetrating_white_select, "field 'tv_penetrating_white_select'", TextView.class);
    target.tv_fair_white_select = finder.findRequiredViewAsType(source, R.id.tv_fair_white_select, "field 'tv_fair_white_select'", TextView.class);
    target.tv_natural_color_select = finder.findRequiredViewAsType(source, R.id.tv_natural_color_select, "field 'tv_natural_color_select'", TextView.class);
    target.tv_wheat_color_select = finder.findRequiredViewAsType(source, R.id.tv_wheat_color_select, "field 'tv_wheat_color_select'", TextView.class);
    target.tv_dark_color_select = finder.findRequiredViewAsType(source, R.id.tv_dark_color_select, "field 'tv_dark_color_select'", TextView.class);
    target.tv_swarthy_color_select = finder.findRequiredViewAsType(source, R.id.tv_swarthy_color_select, "field 'tv_swarthy_color_select'", TextView.class);
    target.tv_penetrating_white = finder.findRequiredViewAsType(source, R.id.tv_penetrating_white, "field 'tv_penetrating_white'", TextView.class);
    target.tv_fair_white = finder.findRequiredViewAsType(source, R.id.tv_fair_white, "field 'tv_fair_white'", TextView.class);
    target.tv_natural_color = finder.findRequiredViewAsType(source, R.id.tv_natural_color, "field 'tv_natural_color'", TextView.class);
    target.tv_wheat_color = finder.findRequiredViewAsType(source, R.id.tv_wheat_color, "field 'tv_wheat_color'", TextView.class);
    target.tv_dark_color = finder.findRequiredViewAsType(source, R.id.tv_dark_color, "field 'tv_dark_color'", TextView.class);
    target.tv_swarthy_color = finder.findRequiredViewAsType(source, R.id.tv_swarthy_color, "field 'tv_swarthy_color'", TextView.class);
    // tv_black_head_select has no plain counterpart among these fields, unlike the three severity
    // entries that follow it.
    target.tv_black_head_select = finder.findRequiredViewAsType(source, R.id.tv_black_head_select, "field 'tv_black_head_select'", TextView.class);
    target.tv_mild_select = finder.findRequiredViewAsType(source, R.id.tv_mild_select, "field 'tv_mild_select'", TextView.class);
    target.tv_moderate_select = finder.findRequiredViewAsType(source, R.id.tv_moderate_select, "field 'tv_moderate_select'", TextView.class);
    target.tv_severe_select = finder.findRequiredViewAsType(source, R.id.tv_severe_select, "field 'tv_severe_select'", TextView.class);
    target.tv_mild = finder.findRequiredViewAsType(source, R.id.tv_mild, "field 'tv_mild'", TextView.class);
    target.tv_moderate = finder.findRequiredViewAsType(source, R.id.tv_moderate, "field 'tv_moderate'", TextView.class);
    target.tv_severe = finder.findRequiredViewAsType(source, R.id.tv_severe, "field 'tv_severe'", TextView.class);
    // The description names the method the click calls, and it appears in the error if ly_dry is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.ly_dry, "method 'OnClick'");
    lyDry = view;
    // DebouncingOnClickListener drops a click that arrives while it is still disabled after an
    // earlier one. That disabled state is shared by every instance, so a quick second tap on any
    // of these views is ignored, not just a second tap on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes on the clicked view, so target.OnClick has to tell the 14 sources
        // apart from p0 alone.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mixed_partial_dry, "method 'OnClick'");
    lyMixedPartialDry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_mixed_partial_oil, "method 'OnClick'");
    lyMixedPartialOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_oil, "method 'OnClick'");
    lyOil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_penetrating_white_select, "method 'OnClick'");
    flPenetratingWhiteSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name follows this id's fy_ prefix, as fyModerateSelect does below. Renaming the id
    // in the layout means changing both this lookup and the field.
    view = finder.findRequiredView(source, R.id.fy_fair_white_select, "method 'OnClick'");
    fyFairWhiteSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_natural_color_select, "method 'OnClick'");
    flNaturalColorSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_wheat_color_select, "method 'OnClick'");
    flWheatColorSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_dark_color_select, "method 'OnClick'");
    flDarkColorSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_swarthy_color_select, "method 'OnClick'");
    flSwarthyColorSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_mild_select, "method 'OnClick'");
    flMildSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fy_moderate_select, "method 'OnClick'");
    fyModerateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_severe_select, "method 'OnClick'");
    flSevereSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_sure goes to the same OnClick method as the option views. Its reference is kept only so
    // that unbind can detach the listener.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    tvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It first clears the target's view fields, then detaches each click
   * listener and drops this object's references to those views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a second unbind reaches this throw instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once unbind has run, any code in the fragment that reads these fields gets null, so that
    // code must not run after this point.
    target.tv_skin_quality_selected = null;
    target.tv_dry = null;
    target.tv_mixed_partial_dry = null;
    target.tv_mixed_partial_oil = null;
    target.tv_oil = null;
    target.tv_skin_age_selected = null;
    target.seek_bar_age = null;
    target.tv_age_one = null;
    target.tv_age_two = null;
    target.tv_age_three = null;
    target.tv_age_four = null;
    target.tv_skin_color_selected = null;
    target.tv_penetrating_white_select = null;
    target.tv_fair_white_select = null;
    target.tv_natural_color_select = null;
    target.tv_wheat_color_select = null;
    target.tv_dark_color_select = null;
    target.tv_swarthy_color_select = null;
    target.tv_penetrating_white = null;
    target.tv_fair_white = null;
    target.tv_natural_color = null;
    target.tv_wheat_color = null;
    target.tv_dark_color = null;
    target.tv_swarthy_color = null;
    target.tv_black_head_select = null;
    target.tv_mild_select = null;
    target.tv_moderate_select = null;
    target.tv_severe_select = null;
    target.tv_mild = null;
    target.tv_moderate = null;
    target.tv_severe = null;

    // Each anonymous listener captures target, so removing the listener stops the view from
    // keeping the fragment reachable.
    lyDry.setOnClickListener(null);
    lyDry = null;
    lyMixedPartialDry.setOnClickListener(null);
    lyMixedPartialDry = null;
    lyMixedPartialOil.setOnClickListener(null);
    lyMixedPartialOil = null;
    lyOil.setOnClickListener(null);
    lyOil = null;
    flPenetratingWhiteSelect.setOnClickListener(null);
    flPenetratingWhiteSelect = null;
    fyFairWhiteSelect.setOnClickListener(null);
    fyFairWhiteSelect = null;
    flNaturalColorSelect.setOnClickListener(null);
    flNaturalColorSelect = null;
    flWheatColorSelect.setOnClickListener(null);
    flWheatColorSelect = null;
    flDarkColorSelect.setOnClickListener(null);
    flDarkColorSelect = null;
    flSwarthyColorSelect.setOnClickListener(null);
    flSwarthyColorSelect = null;
    flMildSelect.setOnClickListener(null);
    flMildSelect = null;
    fyModerateSelect.setOnClickListener(null);
    fyModerateSelect = null;
    flSevereSelect.setOnClickListener(null);
    flSevereSelect = null;
    tvSure.setOnClickListener(null);
    tvSure = null;

    // Cleared last, which marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
