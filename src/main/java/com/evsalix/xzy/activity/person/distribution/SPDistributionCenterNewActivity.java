/*
 * Hosts two fragments in one content area and switches between them from the bottom rows, while
 * the other three rows each start a separate screen. showFragment keeps every fragment it has
 * added, hiding the previous one and showing or adding the next. A fragment therefore keeps its
 * state when the user switches back, and shownFragment tracks which one is visible. The online
 * store fragment is made and shown at setup; the account fragment is made on its first tap.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.fragment.Distribution.SPMyAccountFragment;
import com.evsalix.xzy.fragment.Distribution.SPMyOnlineStoreFragment;

/**
 * 分销中心: five rows at the bottom. "我的网店" and "我的账户" switch the page above between their
 * fragments; the other rows open the commission, team and orders screens.
 */
public class SPDistributionCenterNewActivity extends SPBaseActivity {

    @BindView(R.id.distribution_center_iv)
    ImageView distributionCenterIv;
    @BindView(R.id.distribution_center_tv)
    TextView distributionCenterTv;
    @BindView(R.id.distribution_center_ll)
    LinearLayout distributionCenterLl;
    @BindView(R.id.my_team_iv)
    ImageView myTeamIv;
    @BindView(R.id.my_team_tv)
    TextView myTeamTv;
    @BindView(R.id.my_team_ll)
    LinearLayout myTeamLl;
    @BindView(R.id.my_account_iv)
    ImageView myAccountIv;
    @BindView(R.id.my_account_tv)
    TextView myAccountTv;
    @BindView(R.id.my_account_ll)
    LinearLayout myAccountLl;
    @BindView(R.id.distribution_orders_iv)
    ImageView distributionOrdersIv;
    @BindView(R.id.distribution_orders_tv)
    TextView distributionOrdersTv;
    @BindView(R.id.distribution_orders_ll)
    LinearLayout distributionOrdersLl;
    @BindView(R.id.my_online_store_iv)
    ImageView myOnlineStoreIv;
    @BindView(R.id.my_online_store_tv)
    TextView myOnlineStoreTv;
    @BindView(R.id.my_online_store_ll)
    LinearLayout myOnlineStoreLl;

    /**
     * Created in initSubViews, so the store row's click can show it without a null check.
     */
    private SPMyOnlineStoreFragment onlineStoreFragment;
    /**
     * Null until the account row is first tapped.
     */
    private SPMyAccountFragment accountFragment;
    /**
     * The fragment now visible in the content area; null before the first showFragment.
     */
    private Fragment shownFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_center_new);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        onlineStoreFragment = new SPMyOnlineStoreFragment();
        // The store page is the start page, so its row is marked red from the start.
        showFragment(onlineStoreFragment, myOnlineStoreTv);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.distribution_center_ll, R.id.my_team_ll, R.id.my_account_ll, R.id.distribution_orders_ll, R.id.my_online_store_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.distribution_center_ll:
                startActivity(new Intent(this, SPTeamCommissionActivity.class));
                break;
            case R.id.my_team_ll:
                startActivity(new Intent(this, SPMyTeamActivity.class));
                break;
            case R.id.my_account_ll:
                // Made once and reused, so later taps show the same instance with its state.
                if (accountFragment == null) {
                    accountFragment = new SPMyAccountFragment();
                }
                showFragment(accountFragment, myAccountTv);
                break;
            case R.id.distribution_orders_ll:
                SPDistributionOrdersActivity.action(this);
                break;
            case R.id.my_online_store_ll:
                showFragment(onlineStoreFragment, myOnlineStoreTv);
                break;
        }
    }

    /** Shows the fragment in the page (added the first time), hides the one shown, marks its row. */
    private void showFragment(Fragment fragment, TextView rowTv) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skips hiding when the row of the shown fragment is tapped again, so that transaction
        // only shows it.
        if (shownFragment != null && shownFragment != fragment) {
            transaction.hide(shownFragment);
        }
        // A fragment is added to the container only once; after that it is only shown, so repeated
        // taps never add it twice.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.distribution_content, fragment);
        }
        transaction.commit();
        // Set right after commit, which is carried out later, so the next call already treats this
        // fragment as shown.
        shownFragment = fragment;
        // Only the two fragment rows get a color, and the rows that open screens are never marked.
        // Tapping the account row, for example, turns myAccountTv red and myOnlineStoreTv
        // color_font_666.
        for (TextView tv : new TextView[]{myAccountTv, myOnlineStoreTv}) {
            tv.setTextColor(getResources().getColor(tv == rowTv ? R.color.red : R.color.color_font_666));
        }
    }
}
