/*
 * Shows the user's message notices in a list that is fetched again from
 * SPUserRequest.getMessageNotice each time the activity resumes. onCreate sets the title, inflates
 * the layout, binds views and then calls the base class init. The recycler view has
 * pull-to-refresh and load-more turned off, so refreshData in onResume is the only way the list
 * reloads. A non-empty list response replaces the adapter data, any other response shows the empty
 * layout, and a failure only shows a toast.
 */
package com.evsalix.xzy.activity.person.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.ListDividerItemDecoration;
import com.evsalix.xzy.adapter.MessageCenterAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.SPMessageNotice;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPMessageCenterActivity extends SPBaseActivity {

    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private MessageCenterAdapter mAdapter;

    private List<SPMessageNotice> messageNoticeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, getString(R.string.message_center_title));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; refreshRecyclerView is null until then.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // ImmersionBar sizes the view_statusbar view to the status bar height.
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();

        //特殊设置，因为背景是渐变的
        initStatusbar();
    }

    /**
     * 特殊设置，因为背景是渐变色的
     */
    private void initStatusbar() {
        // The title bar gets a gradient background, so the back icon, title divider and title text
        // are switched to white variants to stay visible on it.
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));

        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView)findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initSubViews() {
        View emptyLayout = findViewById(R.id.empty_layout);

        // The empty view is registered here so that showEmpty in refreshData has a layout to
        // display.
        refreshRecyclerView.setEmptyView(emptyLayout);
        refreshRecyclerView.init(new LinearLayoutManager(this), null, null);
        Drawable divider = getResources().getDrawable(R.drawable.divider_list_shape);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(divider));

        // With both disabled, the user cannot trigger a reload from the list itself.
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);

        // refreshData's success callback writes into this adapter.
        mAdapter = new MessageCenterAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, so it is fetched again each time the user returns
        // to this screen; JPushInterface.onResume is paired with JPushInterface.onPause in
        // onPause.
        refreshData();
        JPushInterface.onResume(this);
    }

    private void refreshData() {
        // The loading toast is hidden in both the success and the failure callback.
        showLoadingSmallToast();
        SPUserRequest.getMessageNotice(new SPSuccessListener() {
            @Override
            public void onResponse(String successMsg, Object successObject) {
                hideLoadingSmallToast();

                // Only a non-empty ArrayList counts as data: a response of 3 notices goes to the
                // adapter, while 0 notices or a non-list object shows the empty layout.
                if (successObject != null && successObject instanceof ArrayList
                        && ((ArrayList)successObject).size()>0) {

                    // The element type is not checked; the list is taken as SPMessageNotice items
                    // as the request returns them.
                    messageNoticeList = (List<SPMessageNotice>) successObject;
                    mAdapter.updateData(messageNoticeList);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener(this) {

            @Override
            public void onResponse(String failureMsg, int requestCode) {
                hideLoadingSmallToast();
                // On failure the earlier list and empty state are left as they were; only the
                // message is shown.
                showFailedToast(failureMsg);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
