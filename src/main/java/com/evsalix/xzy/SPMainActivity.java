/*
 * Builds a five-tab main screen in code. initSubViews inflates one page and one bottom tab for
 * each title in TAB_TITLES, fills the pages with entries that each start another screen, and puts
 * the category and skin-test fragments into their pages. Only one page is visible at a time:
 * selectTab shows it, colours its tab and records it in selectIndex. The starting intent, and any
 * later intent delivered to this running screen, picks the tab through "selectIndex" and may carry
 * a "bargain_id" that opens that bargain. onResume refreshes the person tab's login entry from the
 * login user, so the entry must already exist; init in onCreate creates it first.
 */
package com.evsalix.xzy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPCustomActivity;
import com.evsalix.xzy.activity.common.SPSearchCommonActivity;
import com.evsalix.xzy.activity.person.distribution.SPDistributionCenterNewActivity;
import com.evsalix.xzy.activity.person.distribution.SPMicroShopActivity;
import com.evsalix.xzy.activity.shop.SPBrandStreetActivity;
import com.evsalix.xzy.activity.shop.SPDiscountActivity;
import com.evsalix.xzy.activity.shop.SPFightGroupsActivity;
import com.evsalix.xzy.activity.shop.SPFlashSaleActivity;
import com.evsalix.xzy.activity.shop.SPGoodsPromoteActivity;
import com.evsalix.xzy.activity.shop.SPGroupListActivity;
import com.evsalix.xzy.activity.shop.SPRecommendActivity;
import com.evsalix.xzy.fragment.SPCategoryFragment;
import com.evsalix.xzy.fragment.SelfTestFragment;
import com.evsalix.xzy.activity.common.SPPushMessageListActivity;
import com.evsalix.xzy.activity.person.user.SPMessageCenterActivity;
import com.evsalix.xzy.activity.person.user.SPUserPosterActivity;
import com.evsalix.xzy.activity.person.user.SPUserSignActivity;
import com.evsalix.xzy.activity.person.address.SPConsigneeAddressListActivity;
import com.evsalix.xzy.activity.person.order.SPCommentCenterActivity;
import com.evsalix.xzy.activity.common.SPPrivacyPolicyActivity;
import com.evsalix.xzy.activity.person.catipal.SPAccountManageActivity;
import com.evsalix.xzy.activity.person.catipal.SPBindAliActivity;
import com.evsalix.xzy.activity.person.user.SPLoginActivity;
import com.evsalix.xzy.activity.person.user.SPSettingListActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.activity.person.user.SPBrowsingHistoryActivity;
import com.evsalix.xzy.activity.person.user.SPCollectListActivity;
import com.evsalix.xzy.activity.person.user.SPCouponListActivity;
import com.evsalix.xzy.activity.shop.Bargain.SPBargainOrderActivity;
import com.evsalix.xzy.activity.shop.Bargain.SPBargainingActivity;

/**
 * Main screen: five bottom tabs (home, category, skin test, distribution, person). Reads
 * "selectIndex" (the tab to show) from the intent that starts or reuses it.
 */
public class SPMainActivity extends SPBaseActivity {

    /**
     * The tab constants are indices into TAB_TITLES, pages and tabs, so they must stay in the same
     * order as the titles.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_SELF_TEST = 2;
    public static final int TAB_DISTRIBUTION = 3;
    public static final int TAB_PERSON = 4;

    /**
     * Its length sets how many pages and tabs are built, and index i gives both the page title and
     * the tab label.
     */
    private static final String[] TAB_TITLES = {"首页", "分类", "测肤", "分销", "我的"};

    private FrameLayout mainContent;
    private LinearLayout mainTabs;
    private final View[] pages = new View[TAB_TITLES.length];
    private final TextView[] tabs = new TextView[TAB_TITLES.length];
    /**
     * Stays -1 until the first selectTab call in initData and is 0 to 4 after that.
     */
    private int selectIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        super.init();
    }

    @Override
    public void initSubViews() {
        mainContent = (FrameLayout) findViewById(R.id.main_content);
        mainTabs = (LinearLayout) findViewById(R.id.main_tabs);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Inflating against mainContent with attachToRoot false gives the page FrameLayout
            // params without attaching it; it is added a few lines below. Pages start hidden and
            // lose their back button, because a main tab has nothing to go back to.
            View page = LayoutInflater.from(this).inflate(R.layout.main_tab_page, mainContent, false);
            ((TextView) page.findViewById(R.id.title_tv)).setText(TAB_TITLES[i]);
            page.findViewById(R.id.title_back_rl).setVisibility(View.GONE);
            page.setVisibility(View.GONE);
            mainContent.addView(page);
            pages[i] = page;

            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            // The click listener needs a final copy of the loop index.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Width 0 with weight 1 splits the bar equally, one fifth per tab.
            mainTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        // Entries appear on each page in call order, so this sequence sets the person page's
        // order: login entry, settings, privacy policy, address, account and so on. initPersonTab
        // runs first so that its login entry comes before every entry added here.
        initPersonTab();
        initCategoryAndSelfTestTabs();
        addEntry(TAB_PERSON, "收货地址", SPConsigneeAddressListActivity.class);
        addDistributionEntries();
        initCapitalEntries();
        addMessageSignPosterEntries();
        addCouponEntries();
        addPromotionEntries();
        addBargainEntries();
        addCommentCustomEntries();
    }

    /** The person tab's comment center; the home tab's search and custom page. */
    private void addCommentCustomEntries() {
        addEntry(TAB_PERSON, "评价中心", SPCommentCenterActivity.class);
        addEntry(TAB_HOME, "搜索", SPSearchCommonActivity.class);
        addEntry(TAB_HOME, "专题页", SPCustomActivity.class);
    }

    /** The distribution tab: the distribution center (store, team, account, orders, commission) and the micro shop. */
    private void addDistributionEntries() {
        addEntry(TAB_DISTRIBUTION, "分销中心", SPDistributionCenterNewActivity.class);
        addEntry(TAB_DISTRIBUTION, "我的微店", SPMicroShopActivity.class);
    }

    /** The person tab's entries to messages, daily sign-in and the promotion poster. */
    private void addMessageSignPosterEntries() {
        addEntry(TAB_PERSON, "消息中心", SPMessageCenterActivity.class);
        addEntry(TAB_PERSON, "推送消息", SPPushMessageListActivity.class);
        addEntry(TAB_PERSON, "每日签到", SPUserSignActivity.class);
        addEntry(TAB_PERSON, "我的海报", SPUserPosterActivity.class);
    }

    /** The person tab's coupons, favourites and browsing history. */
    private void addCouponEntries() {
        addEntry(TAB_PERSON, "我的优惠券", SPCouponListActivity.class);
        addEntry(TAB_PERSON, "我的收藏", SPCollectListActivity.class);
        addEntry(TAB_PERSON, "浏览记录", SPBrowsingHistoryActivity.class);
    }

    /** The home tab's promotion screens. */
    private void addPromotionEntries() {
        addEntry(TAB_HOME, "优惠活动", SPDiscountActivity.class);
        addEntry(TAB_HOME, "拼团活动", SPFightGroupsActivity.class);
        addEntry(TAB_HOME, "拼团列表", SPGroupListActivity.class);
        addEntry(TAB_HOME, "限时秒杀", SPFlashSaleActivity.class);
        addEntry(TAB_HOME, "促销商品", SPGoodsPromoteActivity.class);
        addEntry(TAB_HOME, "推荐", SPRecommendActivity.class);
        addEntry(TAB_HOME, "品牌街", SPBrandStreetActivity.class);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Without the extra the home tab opens, and selectTab also falls back to home for any
        // value outside 0 to 4.
        selectTab(getIntent().getIntExtra("selectIndex", TAB_HOME));
        openBargain(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the screen.
        setIntent(intent);
        // Falling back to the current selectIndex leaves the tab unchanged when the new intent has
        // no "selectIndex".
        selectTab(intent.getIntExtra("selectIndex", selectIndex));
        openBargain(intent);
    }

    private void addBargainEntries() {
        addEntry(TAB_HOME, "砍价", SPBargainOrderActivity.class);
    }

    /** A bargain link's bargainId (forwarded by SplashActivity as "bargain_id") opens that bargain. */
    private void openBargain(Intent intent) {
        String bargainId = intent.getStringExtra("bargain_id");
        // Only one to nine digits are accepted after trimming, so parseInt cannot overflow: the
        // largest, 999999999, is below Integer.MAX_VALUE. For example, " 42 " opens bargain 42,
        // while "abc" or a ten-digit id is ignored.
        if (bargainId != null && bargainId.trim().matches("\\d{1,9}")) {
            // Removing the extra stops the same intent, which getIntent still returns, from
            // opening a second bargain screen if it is read again.
            intent.removeExtra("bargain_id");
            startActivity(new Intent(this, SPBargainingActivity.class).putExtra("bargain_first_id", Integer.parseInt(bargainId.trim())));
        }
    }

    /**
     * Set in initPersonTab and rewritten in onResume from the login state.
     */
    private TextView loginEntry;

    /** The person tab: the login user (or a login entry), settings and the privacy policy. */
    private void initPersonTab() {
        // Starts with an empty label; onResume later writes either the login prompt or the user's
        // name and phone.
        addEntry(TAB_PERSON, "", SPLoginActivity.class);
        ViewGroup entries = (ViewGroup) pages[TAB_PERSON].findViewById(R.id.page_entries);
        // addEntry appends, so the entry just added is the last child of the page's entry list.
        loginEntry = (TextView) entries.getChildAt(entries.getChildCount() - 1);
        addEntry(TAB_PERSON, "设置", SPSettingListActivity.class);
        addEntry(TAB_PERSON, "隐私协议", SPPrivacyPolicyActivity.class);
    }

    /** The account (balance, top-up, withdrawal) reads the login user, so it first asks for a login. */
    private void initCapitalEntries() {
        addEntry(TAB_PERSON, "我的账户", SPAccountManageActivity.class);
        ViewGroup entries = (ViewGroup) pages[TAB_PERSON].findViewById(R.id.page_entries);
        // This replaces the plain listener that addEntry set, so a user who is not logged in is
        // sent to the login screen instead of the account screen.
        entries.getChildAt(entries.getChildCount() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPMobileApplication.getInstance().isLogined()) {
                    startActivity(new Intent(SPMainActivity.this, SPAccountManageActivity.class));
                } else {
                    toLoginPage("CapitalManage");
                }
            }
        });
        addEntry(TAB_PERSON, "修改支付宝", SPBindAliActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        // A logged-in user is shown as the nickname, two spaces, then the mobile number.
        loginEntry.setText(user == null ? "登录/注册" : user.getNickName() + "  " + user.getMobile());
        // Disabled while a user is logged in, so tapping the name does not open the login screen
        // again.
        loginEntry.setEnabled(user == null);
    }

    /** Adds an entry to a tab's page that starts the given screen. */
    private void addEntry(int tab, String name, final Class<?> screen) {
        // Inflating with the entry list as parent but attachToRoot false gives the item matching
        // layout params; the item is appended at the end of the method. The started screen
        // receives no extras.
        TextView entry = (TextView) LayoutInflater.from(this).inflate(R.layout.main_entry_item,
                (ViewGroup) pages[tab].findViewById(R.id.page_entries), false);
        entry.setText(name);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SPMainActivity.this, screen));
            }
        });
        ((ViewGroup) pages[tab].findViewById(R.id.page_entries)).addView(entry);
    }

    /** Tab 1 shows the category grid; tab 2 the skin self-test, which has its own title bar. */
    private void initCategoryAndSelfTestTabs() {
        showInTab(TAB_CATEGORY, R.id.main_category_container, new SPCategoryFragment());
        pages[TAB_SELF_TEST].findViewById(R.id.ly_title_statusbar).setVisibility(View.GONE);
        showInTab(TAB_SELF_TEST, R.id.main_self_test_container, SelfTestFragment.newInstance());
    }

    /** Puts a fragment in a tab's page, below the page's entries. */
    private void showInTab(int tab, int containerId, Fragment fragment) {
        ((View) pages[tab].findViewById(R.id.page_entries).getParent()).setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The page's entry list was set to wrap its content just above, so this container, with
        // height 0 and weight 1, fills the rest of the page below the entries.
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction finds the container by this id, so each tab must pass its own
        // distinct id.
        container.setId(containerId);
        ((ViewGroup) pages[tab]).addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // When the activity is recreated, the fragment manager restores its fragments under their
        // container ids. This check keeps the restored fragment instead of adding a second copy,
        // and the newly passed fragment then goes unused.
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
        }
    }

    /**
     * Any index outside 0 to 4 becomes home. The index is recorded, only its page is shown, and
     * its tab gets the red colour while the others get color_font_666. For example, selectTab(7)
     * shows the home page and sets selectIndex to 0.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= TAB_TITLES.length) {
            index = TAB_HOME;
        }
        selectIndex = index;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.red : R.color.color_font_666));
        }
    }
}
