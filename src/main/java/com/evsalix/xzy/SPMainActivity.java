package com.evsalix.xzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPPushMessageListActivity;
import com.evsalix.xzy.activity.person.user.SPMessageCenterActivity;
import com.evsalix.xzy.activity.person.user.SPUserPosterActivity;
import com.evsalix.xzy.activity.person.user.SPUserSignActivity;
import com.evsalix.xzy.activity.person.address.SPConsigneeAddressListActivity;
import com.evsalix.xzy.activity.person.order.SPCommentCenterActivity;
import com.evsalix.xzy.activity.common.SPPrivacyPolicyActivity;
import com.evsalix.xzy.activity.person.user.SPLoginActivity;
import com.evsalix.xzy.activity.person.user.SPSettingListActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.model.person.SPUser;

/**
 * Main screen: five bottom tabs (home, category, skin test, distribution, person). Reads
 * "selectIndex" (the tab to show) from the intent that starts or reuses it.
 */
public class SPMainActivity extends SPBaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_SELF_TEST = 2;
    public static final int TAB_DISTRIBUTION = 3;
    public static final int TAB_PERSON = 4;

    private static final String[] TAB_TITLES = {"首页", "分类", "测肤", "分销", "我的"};

    private FrameLayout mainContent;
    private LinearLayout mainTabs;
    private final View[] pages = new View[TAB_TITLES.length];
    private final TextView[] tabs = new TextView[TAB_TITLES.length];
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
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            mainTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        initPersonTab();
        addEntry(TAB_PERSON, "收货地址", SPConsigneeAddressListActivity.class);
        addMessageSignPosterEntries();
        addCommentCustomEntries();
    }

    /** The person tab's comment center. */
    private void addCommentCustomEntries() {
        addEntry(TAB_PERSON, "评价中心", SPCommentCenterActivity.class);
    }

    /** The person tab's entries to messages, daily sign-in and the promotion poster. */
    private void addMessageSignPosterEntries() {
        addEntry(TAB_PERSON, "消息中心", SPMessageCenterActivity.class);
        addEntry(TAB_PERSON, "推送消息", SPPushMessageListActivity.class);
        addEntry(TAB_PERSON, "每日签到", SPUserSignActivity.class);
        addEntry(TAB_PERSON, "我的海报", SPUserPosterActivity.class);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        selectTab(getIntent().getIntExtra("selectIndex", TAB_HOME));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra("selectIndex", selectIndex));
    }

    private TextView loginEntry;

    /** The person tab: the login user (or a login entry), settings and the privacy policy. */
    private void initPersonTab() {
        addEntry(TAB_PERSON, "", SPLoginActivity.class);
        ViewGroup entries = (ViewGroup) pages[TAB_PERSON].findViewById(R.id.page_entries);
        loginEntry = (TextView) entries.getChildAt(entries.getChildCount() - 1);
        addEntry(TAB_PERSON, "设置", SPSettingListActivity.class);
        addEntry(TAB_PERSON, "隐私协议", SPPrivacyPolicyActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        loginEntry.setText(user == null ? "登录/注册" : user.getNickName() + "  " + user.getMobile());
        loginEntry.setEnabled(user == null);
    }

    /** Adds an entry to a tab's page that starts the given screen. */
    private void addEntry(int tab, String name, final Class<?> screen) {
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
