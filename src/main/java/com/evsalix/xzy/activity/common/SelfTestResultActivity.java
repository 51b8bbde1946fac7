/*
 * Shows the result of a skin self-test: it reads a SelfTestResult from the launching intent and
 * renders it in a header above a two-column product grid. The header holds the score, four
 * deduction lines, a report text, a male/female toggle and one card for each of four categories,
 * with tabs that pick which card and which product list are shown. The header views are found once
 * in initHeader, reached from initSubViews, and stored in fields. initData and initEvent use those
 * fields, so the header must be built before either runs. Each tab selection calls setData with
 * the tab's text, which refills the whole header from mSelfTestResult and swaps the adapter's
 * products.
 */
package com.evsalix.xzy.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.activity.shop.SPProductListActivity;
import com.evsalix.xzy.adapter.SPProductListHomeAdapter;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.model.SelfTestDeduction;
import com.evsalix.xzy.model.SelfTestResult;
import com.evsalix.xzy.widget.IndicatorSeekBar;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The refresh and load-more listeners are implemented only so that refreshRecyclerView.init can
 * take this activity; initRv turns both features off, and the callbacks are empty.
 */
public class SelfTestResultActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener, SPProductListHomeAdapter.OnItemClickListener {

    /**
     * These four strings are both the tab labels and the keys that setData switches on, because a
     * tab's text is passed back unchanged. Editing one changes the label and the match together.
     */
    private static final String BLACK_HEAD = "黑头";
    private static final String SKIN_COLOR = "肤色";
    private static final String SKIN_AGE = "肤龄";
    private static final String SKIN_QUALITY = "肤质";

    /**
     * Extra key that action uses to store the result and that initData uses to read it back and
     * cast it to SelfTestResult.
     */
    public static final String EXTRA_SELF_TEST_RESULT = "EXTRA_SELF_TEST_RESULT";

    // skin quality indexes
    public static final int INDEX_SKIN_DRY = 0;
    /**
     * Together with INDEX_SKIN_DRY, the values 0 to 3 are compared with the parsed
     * skin_texture.check_val in selectSkinQuality. Any other number changes only which card is
     * visible.
     */
    public static final int INDEX_SKIN_MIXED_PARTIAL_DRY = 1;
    public static final int INDEX_SKIN_MIXED_PARTIAL_OIL = 2;
    public static final int INDEX_SKIN_OIL = 3;

    // skin color indexes
    public static final int INDEX_SKIN_PENETRATING_WHITE = 0;
    /**
     * Together with INDEX_SKIN_PENETRATING_WHITE, the values 0 to 5 are compared with the parsed
     * skin_colour.check_val in selectSkinColor.
     */
    public static final int INDEX_SKIN_FAIR_WHITE = 1;
    public static final int INDEX_SKIN_NATURAL_COLOR = 2;
    public static final int INDEX_SKIN_WHEAT_COLOR = 3;
    public static final int INDEX_SKIN_DARK_COLOR = 4;
    public static final int INDEX_SKIN_SWARTHY_COLOR = 5;

    //blackhead indexes
    public static final int INDEX_MILD = 0;
    /**
     * Together with INDEX_MILD, the values 0 to 2 are compared with the parsed blackhead.check_val
     * in selectBlackHead.
     */
    public static final int INDEX_MODERATE = 1;
    public static final int INDEX_SEVERE = 2;

    /**
     * This is the only ButterKnife-bound view. The header is inflated separately in initHeader, so
     * all of its views are looked up by hand there.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * The array order sets the tab order. Skin quality comes first, matching the content that
     * initData renders before any tab is clicked.
     */
    private String[] mTitles = {SKIN_QUALITY, SKIN_AGE, SKIN_COLOR, BLACK_HEAD};

    private TabLayout tab_layout;
    private SPProductListHomeAdapter mAdapter;

    /**
     * Null when the intent carries no extra. setData then does nothing, and the header keeps its
     * inflated defaults.
     */
    private SelfTestResult mSelfTestResult;

    /**
     * Starts false, so the female look is drawn first. Only the iv_switch click flips it, and it
     * affects drawables only; setData never reads it.
     */
    private boolean isMale;

    /**
     * This field and the other header view fields below stay null until initHeader assigns them.
     */
    TextView tv_self_test_result_fraction;

    TextView tv_self_test_result_fraction_line_one;
    TextView tv_self_test_result_fraction_line_two;

    TextView tv_deduction_one;
    TextView tv_deduction_two;
    TextView tv_deduction_three;
    TextView tv_deduction_four;

    TextView tv_report;

    RelativeLayout rl_switch;
    ImageView iv_switch;

    CardView card_view_skin_quality;
    TextView tv_skin_quality_selected;

    TextView tv_dry; // 干
    TextView tv_mixed_partial_dry; // 混合偏干
    TextView tv_mixed_partial_oil; // 混合偏油
    TextView tv_oil; // 油

    TextView tv_skin_quality_proposal;

    CardView card_view_skin_age;
    TextView tv_skin_age_selected;


    IndicatorSeekBar seek_bar_age;
    TextView tv_age_one;
    TextView tv_age_two;
    TextView tv_age_three;
    TextView tv_age_four;

    TextView tv_skin_age_proposal;

    CardView card_view_skin_color;
    TextView tv_skin_color_selected;

    /**
     * Lower and upper bounds of the age scale. The seek bar progress is measured from mMinAge, and
     * setData derives the four tick labels from both values.
     */
    private int mMinAge = 10;
    private int mMaxAge = 60;

    /**
     * Each _select view pairs with the plain view of the same color further down. For a valid
     * index, selectSkinColor shows the _select view and hides the plain view for the matched
     * color, and does the reverse for every other color.
     */
    TextView tv_penetrating_white_select; // 通透白
    TextView tv_fair_white_select; // 细白
    TextView tv_natural_color_select; // 自然色
    TextView tv_wheat_color_select; // 小麦色
    TextView tv_dark_color_select; // 深色
    TextView tv_swarthy_color_select; // 黝黑

    TextView tv_penetrating_white; // 通透白
    TextView tv_fair_white; // 细白
    TextView tv_natural_color; // 自然色
    TextView tv_wheat_color; // 小麦色
    TextView tv_dark_color; // 深色
    TextView tv_swarthy_color; // 黝黑

    TextView tv_skin_color_proposal;

    CardView card_view_black_head;
    TextView tv_black_head_select;

    /**
     * These pair with tv_mild, tv_moderate and tv_severe in the same way as the skin color views:
     * selectBlackHead shows the _select view for the matched level and hides the plain view for
     * that level.
     */
    TextView tv_mild_select; // 轻度
    TextView tv_moderate_select; // 中度
    TextView tv_severe_select; // 重度

    TextView tv_mild; // 轻度
    TextView tv_moderate; // 中度
    TextView tv_severe; // 重度

    TextView tv_black_head_proposal;

    /**
     * Visible only when the current tab's product list has at least one item.
     */
    TextView tv_customized_tips;

    /**
     * Starts this screen with the given value stored under EXTRA_SELF_TEST_RESULT. The value must
     * be a SelfTestResult, because initData casts it, and any other type throws ClassCastException
     * there.
     */
    public static void action(Context context, Serializable serializable) {
        Intent intent = new Intent(context, SelfTestResultActivity.class);
        intent.putExtra(EXTRA_SELF_TEST_RESULT, serializable);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "测试结果");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test_result);
        // ButterKnife.bind needs the content view to be set already. It must also run before any
        // code that uses refreshRecyclerView, such as initRv.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        // Registers view_statusbar as the placeholder that ImmersionBar sizes to the status bar,
        // applies the settings with init, and then restyles the title bar.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar() {
        // The title bar gets a gradient background, a white back icon and white title text so they
        // stay readable on the gradient. The title divider line is hidden.
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initSubViews() {
        // Building the list also inflates the header, so every header field is assigned during
        // this call.
        initRv();
    }

    @Override
    public void initData() {
        // The cast yields null when the extra is absent. The calls that follow dereference header
        // views, so initHeader must already have run.
        mSelfTestResult = (SelfTestResult) getIntent().getSerializableExtra(EXTRA_SELF_TEST_RESULT);
        // 默认为选中女性
        switchFemaleAndMale(isMale);
        // 默认显示肤质数据
        setData(SKIN_QUALITY);
    }

    private void initRv() {

        // A span count of 2 lays products out two per row. The two this arguments are the refresh
        // listener and the load-more listener.
        refreshRecyclerView.init(new GridLayoutManager(this, 2), this, this);
        // Pull-to-refresh and load-more are both off, since the list is fixed by the result, which
        // is why onRefresh and onLoadMore can stay empty.
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);

        // This activity is passed as the adapter's click listener, so product taps arrive at
        // onItemClick and onSimilarClick.
        mAdapter = new SPProductListHomeAdapter(this, this);
        // The wrapper adds the header view. mAdapter is kept so that setData can replace the
        // product data while the header stays in place.
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(mAdapter);
        View headerView = initHeader();
        adapter.setHeaderView(headerView);

        refreshRecyclerView.setAdapter(adapter);

    }

    private View initHeader() {
        // Everything on the screen except the product grid lives in this header, so each of its
        // views is looked up here and kept in a field.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_self_test_result_header, null);
        tab_layout = (TabLayout) headerView.findViewById(R.id.tab_layout);
        // The tabs are added here, before initEvent attaches the selection listener, so adding
        // them triggers no setData call.
        initTabLayout(tab_layout);

        tv_self_test_result_fraction = (TextView) headerView.findViewById(R.id.tv_self_test_result_fraction);

        tv_self_test_result_fraction_line_one = (TextView) headerView.findViewById(R.id.tv_self_test_result_fraction_line_one);
        tv_self_test_result_fraction_line_two = (TextView) headerView.findViewById(R.id.tv_self_test_result_fraction_line_two);

        tv_deduction_one = (TextView) headerView.findViewById(R.id.tv_deduction_one);
        tv_deduction_two = (TextView) headerView.findViewById(R.id.tv_deduction_two);
        tv_deduction_three = (TextView) headerView.findViewById(R.id.tv_deduction_three);
        tv_deduction_four = (TextView) headerView.findViewById(R.id.tv_deduction_four);

        tv_report = (TextView) headerView.findViewById(R.id.tv_report);

        rl_switch = (RelativeLayout) headerView.findViewById(R.id.rl_switch);
        iv_switch = (ImageView) headerView.findViewById(R.id.iv_switch);

        // 肤质相关
        card_view_skin_quality = (CardView) headerView.findViewById(R.id.card_view_skin_quality);
        tv_skin_quality_selected = (TextView) headerView.findViewById(R.id.tv_skin_quality_selected);
        tv_dry = (TextView) headerView.findViewById(R.id.tv_dry); // 干
        tv_mixed_partial_dry = (TextView) headerView.findViewById(R.id.tv_mixed_partial_dry); // 混合偏干
        tv_mixed_partial_oil = (TextView) headerView.findViewById(R.id.tv_mixed_partial_oil); // 混合偏油
        tv_oil = (TextView) headerView.findViewById(R.id.tv_oil); // 油
        tv_skin_quality_proposal = (TextView) headerView.findViewById(R.id.tv_skin_quality_proposal);


        // 肤龄相关
        card_view_skin_age = (CardView) headerView.findViewById(R.id.card_view_skin_age);
        tv_skin_age_selected = (TextView) headerView.findViewById(R.id.tv_skin_age_selected);
        seek_bar_age = (IndicatorSeekBar) headerView.findViewById(R.id.seek_bar_age);
        tv_age_one = (TextView) headerView.findViewById(R.id.tv_age_one);
        tv_age_two = (TextView) headerView.findViewById(R.id.tv_age_two);
        tv_age_three = (TextView) headerView.findViewById(R.id.tv_age_three);
        tv_age_four = (TextView) headerView.findViewById(R.id.tv_age_four);
        tv_skin_age_proposal = (TextView) headerView.findViewById(R.id.tv_skin_age_proposal);

        // 肤色相关
        card_view_skin_color = (CardView) headerView.findViewById(R.id.card_view_skin_color);
        tv_skin_color_selected = (TextView) headerView.findViewById(R.id.tv_skin_color_selected);
        tv_penetrating_white_select = (TextView) headerView.findViewById(R.id.tv_penetrating_white_select); // 通透白
        tv_fair_white_select = (TextView) headerView.findViewById(R.id.tv_fair_white_select); // 细白
        tv_natural_color_select = (TextView) headerView.findViewById(R.id.tv_natural_color_select); // 自然色
        tv_wheat_color_select = (TextView) headerView.findViewById(R.id.tv_wheat_color_select); // 小麦色
        tv_dark_color_select = (TextView) headerView.findViewById(R.id.tv_dark_color_select); // 深色
        tv_swarthy_color_select = (TextView) headerView.findViewById(R.id.tv_swarthy_color_select); // 黝黑
        // 缺省状态
        tv_penetrating_white = (TextView) headerView.findViewById(R.id.tv_penetrating_white); // 通透白
        tv_fair_white = (TextView) headerView.findViewById(R.id.tv_fair_white); // 细白
        tv_natural_color = (TextView) headerView.findViewById(R.id.tv_natural_color); // 自然色
        tv_wheat_color = (TextView) headerView.findViewById(R.id.tv_wheat_color); // 小麦色
        tv_dark_color = (TextView) headerView.findViewById(R.id.tv_dark_color); // 深色
        tv_swarthy_color = (TextView) headerView.findViewById(R.id.tv_swarthy_color); // 黝黑
        tv_skin_color_proposal = (TextView) headerView.findViewById(R.id.tv_skin_color_proposal);

        // 黑头相关
        card_view_black_head = (CardView) headerView.findViewById(R.id.card_view_black_head);
        tv_black_head_select = (TextView) headerView.findViewById(R.id.tv_black_head_select);
        tv_mild_select = (TextView) headerView.findViewById(R.id.tv_mild_select); // 轻度
        tv_moderate_select = (TextView) headerView.findViewById(R.id.tv_moderate_select); // 中度
        tv_severe_select = (TextView) headerView.findViewById(R.id.tv_severe_select); // 重度

        tv_mild = (TextView) headerView.findViewById(R.id.tv_mild); // 轻度
        tv_moderate = (TextView) headerView.findViewById(R.id.tv_moderate); // 中度
        tv_severe = (TextView) headerView.findViewById(R.id.tv_severe); // 重度
        tv_black_head_proposal = (TextView) headerView.findViewById(R.id.tv_black_head_proposal);

        tv_customized_tips = (TextView) headerView.findViewById(R.id.tv_customized_tips);

        return headerView;
    }


    private void initTabLayout(TabLayout mTabLayout) {
        // One tab for each mTitles entry, in order. Its text equals the constant, so setData can
        // switch on it directly.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[i]));
        }
    }

    @Override
    public void initEvent() {
        // A selection rebuilds the whole header and product list through setData, not just the
        // visible card.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setData(tab.getText().toString());
            }

            // Nothing to undo: the next selection's setData hides the other cards.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting does nothing, because the content already matches the tab.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Flips the shared isMale flag and repaints the toggle. The result data and the current
        // tab are left alone.
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMale = !isMale;
                switchFemaleAndMale(isMale);
            }
        });

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 切换男女
     *
     * @param isMale
     */
    private void switchFemaleAndMale(boolean isMale) {
        // Chooses between the male and female drawable pairs, one for the icon and one for its
        // background track.
        if (isMale) {
            iv_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_self_test_result_switch_male));
            rl_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_self_test_result_switch_male));
        } else {
            iv_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_self_test_result_switch_female));
            rl_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_self_test_result_switch_female));
        }
    }

    /**
     * 根据index设置选择的肤质
     *
     * @param index
     */
    private void selectSkinQuality(int index) {
        // Each select method shows its own card and hides the other three, so exactly one card is
        // visible after any tab switch.
        card_view_skin_quality.setVisibility(View.VISIBLE);
        card_view_skin_age.setVisibility(View.GONE);
        card_view_skin_color.setVisibility(View.GONE);
        card_view_black_head.setVisibility(View.GONE);

        // The chosen option turns red, the other three turn light gray, and the label copies the
        // chosen option's text. For example, index 2 turns tv_mixed_partial_oil red. An index
        // outside 0 to 3 leaves the colors and the label unchanged.
        switch (index) {
            case INDEX_SKIN_DRY:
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

    /**
     * Age has no index to select. Its value is shown through the seek bar progress and the label
     * that setData sets. The seek bar is disabled and not focusable, so it only displays the
     * value.
     */
    private void selectSkinAgeData() {
        card_view_skin_quality.setVisibility(View.GONE);
        card_view_skin_age.setVisibility(View.VISIBLE);
        card_view_skin_color.setVisibility(View.GONE);
        card_view_black_head.setVisibility(View.GONE);
        seek_bar_age.setClickable(false);
        seek_bar_age.setEnabled(false);
        seek_bar_age.setSelected(false);
        seek_bar_age.setFocusable(false);
    }

    /**
     * 根据index设置选择的肤色
     *
     * @param index
     */
    private void selectSkinColor(int index) {
        card_view_skin_quality.setVisibility(View.GONE);
        card_view_skin_age.setVisibility(View.GONE);
        card_view_skin_color.setVisibility(View.VISIBLE);
        card_view_black_head.setVisibility(View.GONE);

        // Example: index 3 shows tv_wheat_color_select and hides tv_wheat_color, while the other
        // five colors get the opposite visibility; the label then takes the wheat text. An index
        // outside 0 to 5 changes only which card is visible.
        switch (index) {
            case INDEX_SKIN_PENETRATING_WHITE:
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

    /**
     * 根据index设置选择的黑头
     *
     * @param index
     */
    private void selectBlackHead(int index) {
        card_view_skin_quality.setVisibility(View.GONE);
        card_view_skin_age.setVisibility(View.GONE);
        card_view_skin_color.setVisibility(View.GONE);
        card_view_black_head.setVisibility(View.VISIBLE);

        // Index 1 shows tv_moderate_select and hides tv_moderate, while mild and severe get the
        // opposite visibility; the label copies the moderate text. An index outside 0 to 2 leaves
        // these views untouched.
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

    /**
     * 点击单个item查看商品详情
     *
     * @param goods
     */
    @Override
    public void onItemClick(SPProduct goods) {
        // Only the product id is passed, under the "goodsID" key.
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", goods.getGoodsId());
        startActivity(intent);
    }

    /**
     * 根据分类点击跳转到相类似商品列表
     *
     * @param goods
     */
    @Override
    public void onSimilarClick(SPProduct goods) {
        // Passes the tapped product's category id under "category_id", so the list opens on that
        // category.
        Intent intent = new Intent(this, SPProductListActivity.class);
        intent.putExtra("category_id", goods.getCatId());
        startActivity(intent);
    }

    /**
     * Refills every header field from mSelfTestResult, shows the card for tabText and loads that
     * category's products. It does all of this on every tab switch, and nothing when the result is
     * null.
     */
    private void setData(String tabText) {

        if (mSelfTestResult != null) {

            // The big score label shows the number followed by 分. For example, a score of 85 gives
            // "85分".
            tv_self_test_result_fraction.setText(mSelfTestResult.score + "分");
            String score = mSelfTestResult.score + "分";
            String sentence = "亲，您此次测试得分" + score;
            SpannableString spannableStr = new SpannableString(sentence);
            // Both spans start at sentence.length() - score.length(), so they cover exactly the
            // trailing score text. For score 85, the sentence has 12 characters and the spans
            // cover 9 to 12, which are drawn at 18dp in red.
            AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(18, true);//true表示根据密度变化（dp）
            spannableStr.setSpan(absoluteSpan, sentence.length() - score.length(), sentence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sentence.length() - score.length(), sentence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色为颜色
            tv_self_test_result_fraction_line_one.setText(spannableStr);
            // baifenbi is inserted as it is, followed by a percent sign.
            tv_self_test_result_fraction_line_two.setText("打败了全国" + mSelfTestResult.baifenbi + "%测试用户");

            List<SelfTestDeduction> deductionList = mSelfTestResult.deduction;
            // The four lines are filled only when there are at least four entries. Entries past
            // the fourth are ignored, and with fewer entries the lines keep whatever they showed
            // before.
            if (deductionList != null && deductionList.size() >= 4) {

                String value0 = deductionList.get(0).value;
                // Each line reads key, two spaces, value, with only the value colored. For key "A"
                // and value "-5", the text "A  -5" has 5 characters, and the span covers 3 to 5.
                String sentence0 = deductionList.get(0).key + "  " + value0;
                SpannableString spannableStr0 = new SpannableString(sentence0);
                spannableStr0.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F90808)), sentence0.length() - value0.length(), sentence0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色为颜色
                tv_deduction_one.setText(spannableStr0);

                String value1 = deductionList.get(1).value;
                String sentence1 = deductionList.get(1).key + "  " + value1;
                SpannableString spannableStr1 = new SpannableString(sentence1);
                spannableStr1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F90808)), sentence1.length() - value1.length(), sentence1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色为颜色
                tv_deduction_two.setText(spannableStr1);

                String value2 = deductionList.get(2).value;
                String sentence2 = deductionList.get(2).key + "  " + value2;
                SpannableString spannableStr2 = new SpannableString(sentence2);
                spannableStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F90808)), sentence2.length() - value2.length(), sentence2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色为颜色
                tv_deduction_three.setText(spannableStr2);

                String value3 = deductionList.get(3).value;
                String sentence3 = deductionList.get(3).key + "  " + value3;
                SpannableString spannableStr3 = new SpannableString(sentence3);
                spannableStr3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F90808)), sentence3.length() - value3.length(), sentence3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前景色为颜色
                tv_deduction_four.setText(spannableStr3);

            }

            tv_report.setText(mSelfTestResult.presentation);

            // checkout_result and its four parts are dereferenced without checks, so they must be
            // present whenever mSelfTestResult is not null.
            tv_skin_quality_proposal.setText(mSelfTestResult.checkout_result.skin_texture.proposal);

            // With bounds 10 and 60, the step is 50 / 5 = 10, so the labels read 20, 30, 40 and
            // 50. Integer division drops remainders: bounds 10 and 65 give a step of 11 and labels
            // 22, 33, 44 and 55. The labels are multiples of the step and are not offset by
            // mMinAge.
            int ageStep = (mMaxAge - mMinAge) / 5;
            tv_age_one.setText(ageStep * 2 + "");
            tv_age_two.setText(ageStep * 3 + "");
            tv_age_three.setText(ageStep * 4 + "");
            tv_age_four.setText(ageStep * 5 + "");


            // check_val must be a decimal integer, or Integer.parseInt throws
            // NumberFormatException. A value of 35 shows as 35岁.
            int checkValForSkinAge = Integer.parseInt(mSelfTestResult.checkout_result.skin_age.check_val);
            tv_skin_age_selected.setText(checkValForSkinAge + "岁");
            // Progress is an offset from mMinAge: an age of 35 gives 25, and any age under 10 is
            // clamped to 0.
            if (checkValForSkinAge >= mMinAge) {
                seek_bar_age.setProgress(checkValForSkinAge - mMinAge);
            } else {
                seek_bar_age.setProgress(0);
            }

            // All four proposals are set whatever the tab, so the hidden cards are already current
            // when the user switches to them.
            tv_skin_age_proposal.setText(mSelfTestResult.checkout_result.skin_age.proposal);
            tv_skin_color_proposal.setText(mSelfTestResult.checkout_result.skin_colour.proposal);
            tv_black_head_proposal.setText(mSelfTestResult.checkout_result.blackhead.proposal);

            // Starts empty. It is replaced by the tab's customized list, which may be null, and
            // stays empty if tabText matches none of the constants.
            List<SPProduct> list = new ArrayList<>();

            // Only the four tab constants match. Any other text skips the card update, so card
            // visibility stays as it was.
            switch (tabText) {
                case SKIN_QUALITY:
                    list = mSelfTestResult.checkout_result.skin_texture.customized;

                    // 由测试结果展示该产品属于哪种肤质
                    selectSkinQuality(Integer.parseInt(mSelfTestResult.checkout_result.skin_texture.check_val));
                    break;
                case SKIN_AGE:
                    list = mSelfTestResult.checkout_result.skin_age.customized;
                    // 只有一种展示效果，不能点击事件
                    selectSkinAgeData();
                    break;
                case SKIN_COLOR:
                    list = mSelfTestResult.checkout_result.skin_colour.customized;
                    // 由测试结果展示该产品属于哪种肤色
                    selectSkinColor(Integer.parseInt(mSelfTestResult.checkout_result.skin_colour.check_val));
                    break;
                case BLACK_HEAD:
                    list = mSelfTestResult.checkout_result.blackhead.customized;
                    // 由测试结果展示该产品黑头类别
                    selectBlackHead(Integer.parseInt(mSelfTestResult.checkout_result.blackhead.check_val));
                    break;
            }

            // A null list and an empty list both hide the tips line.
            if (list != null && list.size() > 0) {
                tv_customized_tips.setVisibility(View.VISIBLE);
            } else {
                tv_customized_tips.setVisibility(View.GONE);
            }

            // Replaces the grid's products with this tab's list, while the header stays in place.
            mAdapter.updateData(list);
        }

    }

}
