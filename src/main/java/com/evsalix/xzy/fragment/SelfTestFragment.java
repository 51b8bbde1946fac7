/*
 * Lets the user pick skin quality, age, skin color and blackhead level, then sends those choices
 * and opens a result screen. Each select method records an index in a field and also toggles the
 * matching views, so the fields and the screen stay in step. initData calls all four select
 * methods with defaults, and the age seek bar's listener updates the age field on its own. The
 * confirm click turns the four fields into decimal strings for checkSkin. checkSkin calls
 * SelfTestRequest, then opens SelfTestResultActivity on success or shows the failure message.
 */
package com.evsalix.xzy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SelfTestResultActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.selfTest.SelfTestRequest;
import com.evsalix.xzy.model.SelfTestResult;
import com.evsalix.xzy.widget.IndicatorSeekBar;

public class SelfTestFragment  extends SPBaseFragment  {

    /**
     * Blackhead levels 0 to 2, handed to selectBlackHead and sent as the black_head value.
     */
    public static final int INDEX_MILD = 0;
    public static final int INDEX_MODERATE = 1;
    public static final int INDEX_SEVERE = 2;
    /**
     * Skin color (0 to 5) and skin quality (0 to 3) use separate number ranges that overlap, so
     * equal values such as INDEX_SKIN_FAIR_WHITE and INDEX_SKIN_MIXED_PARTIAL_DRY do not clash;
     * each is only compared in its own group's switch.
     */
    public static final int INDEX_SKIN_DARK_COLOR = 4;
    public static final int INDEX_SKIN_DRY = 0;
    public static final int INDEX_SKIN_FAIR_WHITE = 1;
    public static final int INDEX_SKIN_MIXED_PARTIAL_DRY = 1;
    public static final int INDEX_SKIN_MIXED_PARTIAL_OIL = 2;
    public static final int INDEX_SKIN_NATURAL_COLOR = 2;
    public static final int INDEX_SKIN_OIL = 3;
    public static final int INDEX_SKIN_PENETRATING_WHITE = 0;
    public static final int INDEX_SKIN_SWARTHY_COLOR = 5;
    public static final int INDEX_SKIN_WHEAT_COLOR = 3;

    /**
     * Set in onAttach; used for resources and as the context for opening the result activity.
     */
    private SPMainActivity mActivity;
    /**
     * Single shared instance kept in a static field until it is destroyed with its activity.
     */
    private static SelfTestFragment mFragment;
    /**
     * Current selections, sent by the confirm click; each holds an INDEX_* value of its group,
     * except mSelectedSkinAge, which is an age in years.
     */
    private int mSelectedSkinQuality = 0;
    /**
     * Age range of the seek bar: progress 0 means mMinAge, and the axis labels are derived from
     * the span mMaxAge - mMinAge.
     */
    private int mMinAge = 10;
    private int mMaxAge = 60;
    /**
     * Reads mMinAge, so it must stay declared after it; starts at 10, matching seek bar progress
     * 0.
     */
    private int mSelectedSkinAge = mMinAge;
    private int mSelectedSkinColor = 0;
    private int mSelectedBlackHead = 0;
    /**
     * Looked up by hand in initStatusbar, not bound by ButterKnife.
     */
    private LinearLayout ly_title_statusbar;
    /**
     * Summary labels that show the chosen value's text for each feature.
     */
    @BindView(R.id.tv_skin_color_selected)
    TextView tv_skin_color_selected;
    @BindView(R.id.tv_skin_quality_selected)
    TextView tv_skin_quality_selected;
    /**
     * Each color has a highlighted view (the _select ones) and a plain view; selectSkinColor shows
     * one of each pair and hides the other.
     */
    @BindView(R.id.tv_penetrating_white_select)
    TextView tv_penetrating_white_select;
    @BindView(R.id.tv_fair_white_select)
    TextView tv_fair_white_select;
    @BindView(R.id.tv_natural_color_select)
    TextView tv_natural_color_select;
    @BindView(R.id.tv_wheat_color_select)
    TextView tv_wheat_color_select;
    @BindView(R.id.tv_dark_color_select)
    TextView tv_dark_color_select;
    @BindView(R.id.tv_swarthy_color_select)
    TextView tv_swarthy_color_select;
    @BindView(R.id.tv_black_head_select)
    TextView tv_black_head_select;
    @BindView(R.id.tv_mild_select)
    TextView tv_mild_select;
    @BindView(R.id.tv_moderate_select)
    TextView tv_moderate_select;
    @BindView(R.id.tv_severe_select)
    TextView tv_severe_select;
    @BindView(R.id.tv_dry)
    TextView tv_dry;
    @BindView(R.id.tv_mixed_partial_dry)
    TextView tv_mixed_partial_dry;
    @BindView(R.id.tv_mixed_partial_oil)
    TextView tv_mixed_partial_oil;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_penetrating_white)
    TextView tv_penetrating_white;
    @BindView(R.id.tv_fair_white)
    TextView tv_fair_white;
    @BindView(R.id.tv_natural_color)
    TextView tv_natural_color;
    @BindView(R.id.tv_wheat_color)
    TextView tv_wheat_color;
    @BindView(R.id.tv_dark_color)
    TextView tv_dark_color;
    @BindView(R.id.tv_swarthy_color)
    TextView tv_swarthy_color;
    /**
     * Plain blackhead level views, paired with the _select views above in the same way as the
     * colors.
     */
    @BindView(R.id.tv_mild)
    TextView tv_mild;
    @BindView(R.id.tv_moderate)
    TextView tv_moderate;
    @BindView(R.id.tv_severe)
    TextView tv_severe;
    /**
     * Axis labels under the age seek bar, filled in selectSkinAgeData.
     */
    @BindView(R.id.tv_age_one)
    TextView tv_age_one;
    @BindView(R.id.tv_age_two)
    TextView tv_age_two;
    @BindView(R.id.tv_age_three)
    TextView tv_age_three;
    @BindView(R.id.tv_age_four)
    TextView tv_age_four;
    /**
     * Custom seek bar whose progress is the age offset from mMinAge.
     */
    @BindView(R.id.seek_bar_age)
    IndicatorSeekBar seek_bar_age;
    @BindView(R.id.tv_skin_age_selected)
    TextView tv_skin_age_selected;

    /**
     * Returns the same instance on every call until that instance is destroyed; then the next
     * call makes a fresh one.
     */
    public static SelfTestFragment newInstance() {
        if (mFragment == null) {
            mFragment = new SelfTestFragment();
        }
        return mFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not an SPMainActivity, so
        // this fragment can only be attached to one.
        mActivity = (SPMainActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params apply to the root; the result
        // goes in the inherited view field that onResume checks.
        view = inflater.inflate(R.layout.fragment_self_test, null, false);
        // Fills the @BindView fields; it runs before super.init(view) so anything init reaches
        // already sees bound views.
        ButterKnife.bind(this, view);
        super.init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar setup each time the fragment resumes; skipped while no view
        // exists.
        if(view != null) initImmersionBar(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it is still this one, so a newer instance made by
        // newInstance is not dropped.
        if (mFragment == this) mFragment = null;
    }

    @Override
    public void initImmersionBar(View view) {
        immersionBar = ImmersionBar.with(this);
        // Hands the layout's status bar placeholder view to ImmersionBar before init applies the
        // settings.
        immersionBar.statusBarView(view.findViewById(R.id.view_statusbar));
        immersionBar.init();
    }

    private void initStatusbar(View view) {
        ly_title_statusbar = view.findViewById(R.id.ly_title_statusbar);
        // Gives the title bar the gradient background and hides its divider and back button.
        ly_title_statusbar.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_com_gradient));
        view.findViewById(R.id.title_line).setVisibility(View.GONE);
        view.findViewById(R.id.title_back_rl).setVisibility(View.GONE);
        TextView title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText("测肤");
        title_tv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initSubView(View view) {
        // The only sub-view setup is the title bar.
        initStatusbar(view);
    }

    @Override
    public void initEvent() {
        //年龄进度条监听
        seek_bar_age.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                // Progress is measured from mMinAge (see selectSkinAgeData), so the age is
                // progress + mMinAge: progress 0 is age 10.
                tv_skin_age_selected.setText((progress+mMinAge)+"岁");
                mSelectedSkinAge = progress+mMinAge;
            }

            // Touch start and stop need no handling; the age is tracked in onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initData() {
        initSelectData();
    }

    private void initSelectData() {
        // Defaults are dry skin, age mMinAge, the first color and mild blackheads; each call also
        // paints the matching views, so the screen shows a full selection before any click.
        selectSkinQuality(INDEX_SKIN_DRY);
        selectSkinAgeData(mMinAge);
        selectSkinColor(INDEX_SKIN_PENETRATING_WHITE);
        selectBlackHead(INDEX_MILD);

    }


    /** Each clicked row selects its INDEX_* constant. */
    @OnClick({R.id.ly_dry,R.id.ly_mixed_partial_dry,R.id.ly_mixed_partial_oil,R.id.ly_oil,
            R.id.fl_penetrating_white_select,R.id.fy_fair_white_select,R.id.fl_natural_color_select,
            R.id.fl_wheat_color_select,R.id.fl_dark_color_select,R.id.fl_swarthy_color_select,
            R.id.fl_mild_select,R.id.fy_moderate_select,R.id.fl_severe_select,R.id.tv_sure})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ly_dry:
                selectSkinQuality(INDEX_SKIN_DRY);
                break;
            case R.id.ly_mixed_partial_dry:
                selectSkinQuality(INDEX_SKIN_MIXED_PARTIAL_DRY);
                break;
            case R.id.ly_mixed_partial_oil:
                selectSkinQuality(INDEX_SKIN_MIXED_PARTIAL_OIL);
                break;
            case R.id.ly_oil:
                selectSkinQuality(INDEX_SKIN_OIL);
                break;
            case R.id.fl_penetrating_white_select:
                selectSkinColor(INDEX_SKIN_PENETRATING_WHITE);
                break;
            case R.id.fy_fair_white_select:
                selectSkinColor(INDEX_SKIN_FAIR_WHITE);
                break;
            case R.id.fl_natural_color_select:
                selectSkinColor(INDEX_SKIN_NATURAL_COLOR);
                break;
            case R.id.fl_wheat_color_select:
                selectSkinColor(INDEX_SKIN_WHEAT_COLOR);
                break;
            case R.id.fl_dark_color_select:
                selectSkinColor(INDEX_SKIN_DARK_COLOR);
                break;
            case R.id.fl_swarthy_color_select:
                selectSkinColor(INDEX_SKIN_SWARTHY_COLOR);
                break;
            case R.id.fl_mild_select:
                selectBlackHead(INDEX_MILD);
                break;
            case R.id.fy_moderate_select:
                selectBlackHead(INDEX_MODERATE);
                break;
            case R.id.fl_severe_select:
                selectBlackHead(INDEX_SEVERE);
                break;
            case R.id.tv_sure:
                // The fields go out as decimal strings; with the defaults that is "0", "10", "0",
                // "0".
                checkSkin(""+mSelectedSkinQuality,""+mSelectedSkinAge,""+mSelectedSkinColor,""+mSelectedBlackHead);
                break;
        }
    }

    /** 测肤特征-皮肤质量 */
    private void selectSkinQuality(int index) {
        // Stored before the switch, so an index outside 0 to 3 is kept but leaves the colors and
        // summary unchanged.
        mSelectedSkinQuality = index;
        switch (index) {
            case INDEX_SKIN_DRY:
                // The chosen option turns red and the other three light gray; the summary copies
                // the chosen label's text.
                tv_dry.setTextColor(getResources().getColor(R.color.red));
                tv_mixed_partial_dry.setTextColor(getResources().getColor(R.color.light_gray));
                tv_mixed_partial_oil.setTextColor(getResources().getColor(R.color.light_gray));
                tv_oil.setTextColor(getResources().getColor(R.color.light_gray));
                tv_skin_quality_selected.setText(tv_dry.getText());
                break;
            case INDEX_SKIN_MIXED_PARTIAL_DRY:
                tv_dry.setTextColor(getResources().getColor(R.color.light_gray));
                tv_mixed_partial_dry.setTextColor(getResources().getColor(R.color.red));
                tv_mixed_partial_oil.setTextColor(getResources().getColor(R.color.light_gray));
                tv_oil.setTextColor(getResources().getColor(R.color.light_gray));
                tv_skin_quality_selected.setText(tv_mixed_partial_dry.getText());
                break;
            case INDEX_SKIN_MIXED_PARTIAL_OIL:
                tv_dry.setTextColor(getResources().getColor(R.color.light_gray));
                tv_mixed_partial_dry.setTextColor(getResources().getColor(R.color.light_gray));
                tv_mixed_partial_oil.setTextColor(getResources().getColor(R.color.red));
                tv_oil.setTextColor(getResources().getColor(R.color.light_gray));
                tv_skin_quality_selected.setText(tv_mixed_partial_oil.getText());
                break;
            case INDEX_SKIN_OIL:
                tv_dry.setTextColor(getResources().getColor(R.color.light_gray));
                tv_mixed_partial_dry.setTextColor(getResources().getColor(R.color.light_gray));
                tv_mixed_partial_oil.setTextColor(getResources().getColor(R.color.light_gray));
                tv_oil.setTextColor(getResources().getColor(R.color.red));
                tv_skin_quality_selected.setText(tv_oil.getText());
                break;
        }
    }

    /**选择年龄的值*/
    private void selectSkinAgeData(int selectAge) {
        // Integer step: (60 - 10) / 5 = 10, so the four labels read 20, 30, 40, 50; a span not
        // divisible by 5 is truncated.
        int ageStep = (mMaxAge-mMinAge)/5;
        tv_age_one.setText(""+ageStep*2);
        tv_age_two.setText(""+ageStep*3);
        tv_age_three.setText(""+ageStep*4);
        tv_age_four.setText(""+ageStep*5);

        // Converts age to progress: age 10 gives 0 and age 35 gives 25; onProgressChanged adds
        // mMinAge back.
        seek_bar_age.setProgress(selectAge-mMinAge);
    }


    /**测肤特征-皮肤颜色 状态设置*/
    private void selectSkinColor(int index) {
        // As with skin quality, the index is stored even if no case matches.
        mSelectedSkinColor = index;
        switch (index) {
            case INDEX_SKIN_PENETRATING_WHITE:
                // In each case one highlighted _select view is shown and its plain partner hidden,
                // while every other pair shows only the plain view; INVISIBLE keeps the layout
                // space, so the rows do not shift.
                tv_penetrating_white_select.setVisibility(View.VISIBLE);
                tv_fair_white_select.setVisibility(View.INVISIBLE);
                tv_natural_color_select.setVisibility(View.INVISIBLE);
                tv_wheat_color_select.setVisibility(View.INVISIBLE);
                tv_dark_color_select.setVisibility(View.INVISIBLE);
                tv_swarthy_color_select.setVisibility(View.INVISIBLE);

                tv_penetrating_white.setVisibility(View.INVISIBLE);
                tv_fair_white.setVisibility(View.VISIBLE);
                tv_natural_color.setVisibility(View.VISIBLE);
                tv_wheat_color.setVisibility(View.VISIBLE);
                tv_dark_color.setVisibility(View.VISIBLE);
                tv_swarthy_color.setVisibility(View.VISIBLE);
                // The summary text comes from the highlighted view, not the plain one.
                tv_skin_color_selected.setText(tv_penetrating_white_select.getText());
                break;
            case INDEX_SKIN_FAIR_WHITE:
                tv_penetrating_white_select.setVisibility(View.INVISIBLE);
                tv_fair_white_select.setVisibility(View.VISIBLE);
                tv_natural_color_select.setVisibility(View.INVISIBLE);
                tv_wheat_color_select.setVisibility(View.INVISIBLE);
                tv_dark_color_select.setVisibility(View.INVISIBLE);
                tv_swarthy_color_select.setVisibility(View.INVISIBLE);

                tv_penetrating_white.setVisibility(View.VISIBLE);
                tv_fair_white.setVisibility(View.INVISIBLE);
                tv_natural_color.setVisibility(View.VISIBLE);
                tv_wheat_color.setVisibility(View.VISIBLE);
                tv_dark_color.setVisibility(View.VISIBLE);
                tv_swarthy_color.setVisibility(View.VISIBLE);
                tv_skin_color_selected.setText(tv_fair_white_select.getText());
                break;
            case INDEX_SKIN_NATURAL_COLOR:
                tv_penetrating_white_select.setVisibility(View.INVISIBLE);
                tv_fair_white_select.setVisibility(View.INVISIBLE);
                tv_natural_color_select.setVisibility(View.VISIBLE);
                tv_wheat_color_select.setVisibility(View.INVISIBLE);
                tv_dark_color_select.setVisibility(View.INVISIBLE);
                tv_swarthy_color_select.setVisibility(View.INVISIBLE);

                tv_penetrating_white.setVisibility(View.VISIBLE);
                tv_fair_white.setVisibility(View.VISIBLE);
                tv_natural_color.setVisibility(View.INVISIBLE);
                tv_wheat_color.setVisibility(View.VISIBLE);
                tv_dark_color.setVisibility(View.VISIBLE);
                tv_swarthy_color.setVisibility(View.VISIBLE);
                tv_skin_color_selected.setText(tv_natural_color_select.getText());
                break;
            case INDEX_SKIN_WHEAT_COLOR:
                tv_penetrating_white_select.setVisibility(View.INVISIBLE);
                tv_fair_white_select.setVisibility(View.INVISIBLE);
                tv_natural_color_select.setVisibility(View.INVISIBLE);
                tv_wheat_color_select.setVisibility(View.VISIBLE);
                tv_dark_color_select.setVisibility(View.INVISIBLE);
                tv_swarthy_color_select.setVisibility(View.INVISIBLE);

                tv_penetrating_white.setVisibility(View.VISIBLE);
                tv_fair_white.setVisibility(View.VISIBLE);
                tv_natural_color.setVisibility(View.VISIBLE);
                tv_wheat_color.setVisibility(View.INVISIBLE);
                tv_dark_color.setVisibility(View.VISIBLE);
                tv_swarthy_color.setVisibility(View.VISIBLE);
                tv_skin_color_selected.setText(tv_wheat_color_select.getText());
                break;
            case INDEX_SKIN_DARK_COLOR:
                tv_penetrating_white_select.setVisibility(View.INVISIBLE);
                tv_fair_white_select.setVisibility(View.INVISIBLE);
                tv_natural_color_select.setVisibility(View.INVISIBLE);
                tv_wheat_color_select.setVisibility(View.INVISIBLE);
                tv_dark_color_select.setVisibility(View.VISIBLE);
                tv_swarthy_color_select.setVisibility(View.INVISIBLE);

                tv_penetrating_white.setVisibility(View.VISIBLE);
                tv_fair_white.setVisibility(View.VISIBLE);
                tv_natural_color.setVisibility(View.VISIBLE);
                tv_wheat_color.setVisibility(View.VISIBLE);
                tv_dark_color.setVisibility(View.INVISIBLE);
                tv_swarthy_color.setVisibility(View.VISIBLE);
                tv_skin_color_selected.setText(tv_dark_color_select.getText());
                break;
            case INDEX_SKIN_SWARTHY_COLOR:
                tv_penetrating_white_select.setVisibility(View.INVISIBLE);
                tv_fair_white_select.setVisibility(View.INVISIBLE);
                tv_natural_color_select.setVisibility(View.INVISIBLE);
                tv_wheat_color_select.setVisibility(View.INVISIBLE);
                tv_dark_color_select.setVisibility(View.INVISIBLE);
                tv_swarthy_color_select.setVisibility(View.VISIBLE);

                tv_penetrating_white.setVisibility(View.VISIBLE);
                tv_fair_white.setVisibility(View.VISIBLE);
                tv_natural_color.setVisibility(View.VISIBLE);
                tv_wheat_color.setVisibility(View.VISIBLE);
                tv_dark_color.setVisibility(View.VISIBLE);
                tv_swarthy_color.setVisibility(View.INVISIBLE);
                tv_skin_color_selected.setText(tv_swarthy_color_select.getText());
                break;
        }
    }

    /**测肤特征-黑头个数 状态设置*/
    private void selectBlackHead(int index) {
        // Same show-one-hide-partner pattern as selectSkinColor, for the three blackhead levels.
        mSelectedBlackHead = index;
        switch (index) {
            case INDEX_MILD:
                tv_mild_select.setVisibility(View.VISIBLE);
                tv_moderate_select.setVisibility(View.INVISIBLE);
                tv_severe_select.setVisibility(View.INVISIBLE);
                tv_mild.setVisibility(View.INVISIBLE);
                tv_moderate.setVisibility(View.VISIBLE);
                tv_severe.setVisibility(View.VISIBLE);
                tv_black_head_select.setText(tv_mild_select.getText());
                break;
            case INDEX_MODERATE:
                tv_mild_select.setVisibility(View.INVISIBLE);
                tv_moderate_select.setVisibility(View.VISIBLE);
                tv_severe_select.setVisibility(View.INVISIBLE);
                tv_mild.setVisibility(View.VISIBLE);
                tv_moderate.setVisibility(View.INVISIBLE);
                tv_severe.setVisibility(View.VISIBLE);
                tv_black_head_select.setText(tv_moderate_select.getText());
                break;
            case INDEX_SEVERE:
                tv_mild_select.setVisibility(View.INVISIBLE);
                tv_moderate_select.setVisibility(View.INVISIBLE);
                tv_severe_select.setVisibility(View.VISIBLE);
                tv_mild.setVisibility(View.VISIBLE);
                tv_moderate.setVisibility(View.VISIBLE);
                tv_severe.setVisibility(View.INVISIBLE);
                tv_black_head_select.setText(tv_severe_select.getText());
                break;
        }
    }

    /** 皮肤检测 */
    public void checkSkin(String skin_quality,String age,String skin_color,String black_head){
        // The loading indicator is hidden again in both callbacks, so either answer ends it.
        showLoadingSmallToast();
        SelfTestRequest.checkSkin(skin_quality, age, skin_color, black_head,new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                // Hidden before opening the result screen so the indicator does not stay over it.
                hideLoadingSmallToast();
                // The success result is cast to SelfTestResult and passed with mActivity to open
                // the result screen.
                SelfTestResultActivity.action(mActivity,(SelfTestResult) result);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                hideLoadingSmallToast();
                // Shows the message given to the failure listener.
                showFailedToast(msg);
            }
        });

    }



    /**
     * Left empty; this fragment does no lazy setup here.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

}
