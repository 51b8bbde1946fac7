/*
 * Shows the settings list: two agreement rows, and a logout button visible only while a user is
 * logged in. Tapping the first row opens SPPrivacyPolicyActivity, and any other row opens
 * SPCommonWebActivity with a title and a URL as extras. Logout clears the login user in
 * SPMobileApplication, broadcasts "login_change" as login does, and closes the screen.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPCommonWebActivity;
import com.evsalix.xzy.activity.common.SPPrivacyPolicyActivity;
import com.evsalix.xzy.global.SPMobileApplication;

/**
 * 设置: the agreements, and logging out.
 */
public class SPSettingListActivity extends SPBaseActivity {

    /**
     * Row order matters: onItemClick treats position 0 as the privacy agreement and every other
     * position as the user agreement.
     */
    private static final String[] ITEMS = {"隐私协议", "用户协议"};

    @BindView(R.id.setting_list_view)
    ListView settingListView;
    @BindView(R.id.exit_tv)
    TextView exitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "设置");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        settingListView.setAdapter(new ArrayAdapter<>(this, R.layout.main_entry_item, ITEMS));
        // Visibility is decided once, when the views are set up, and is not updated if the login
        // state changes while this screen is open.
        exitTv.setVisibility(SPMobileApplication.getInstance().isLogined() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initEvent() {
        settingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With two items, the else branch is only ever position 1.
                if (position == 0) {
                    startActivity(new Intent(SPSettingListActivity.this, SPPrivacyPolicyActivity.class));
                } else {
                    Intent intent = new Intent(SPSettingListActivity.this, SPCommonWebActivity.class);
                    intent.putExtra("web_title", "用户协议");
                    intent.putExtra("web_url", "http://mall.example/api/article/agreement.html");
                    startActivity(intent);
                }
            }
        });
        exitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is cleared before the broadcast, so receivers of "login_change" already
                // see the logged-out state.
                SPMobileApplication.getInstance().setLoginUser(null);
                sendBroadcast(new Intent("login_change"));
                showToast("已退出登录");
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
