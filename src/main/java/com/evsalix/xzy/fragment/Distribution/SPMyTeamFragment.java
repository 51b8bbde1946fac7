/*
 * Shows the user's distribution team as a paged list split into three levels, chosen by three tab
 * labels. checkType stores the level, restyles the tabs and calls refreshData. refreshData fetches
 * page 1 for that level, writes the first- and second-level member counts into the tab labels and
 * replaces the adapter's list. loadMoreData appends later pages of the same level. Both requests
 * read the shared level and mPageIndex fields and send them as the level and p parameters.
 */
package com.evsalix.xzy.fragment.Distribution;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.person.distribution.SPMyTeamActivity;
import com.evsalix.xzy.adapter.MicroTeamAdapter;
import com.evsalix.xzy.fragment.SPBaseFragment;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPTeam;
import com.evsalix.xzy.model.distribute.SPTeamModel;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPMyTeamFragment extends SPBaseFragment implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    /**
     * This is the host, cast in onAttach; the title bar's back button finishes it.
     */
    private SPMyTeamActivity mActivity;
    private TextView firstDisTv;
    private TextView secondDisTv;
    private TextView thirdDisTv;
    /**
     * This is the tab currently selected, 1, 2 or 3, and it is sent as the level parameter.
     */
    private int level = 1;//1 2 3 级
    /**
     * Refresh resets this to 1 and load-more raises it. It is lowered again only when a load-more
     * for the still-selected level fails.
     */
    private int mPageIndex = 1;//第一次加载的页码 默认第一页
    private SuperRefreshRecyclerView refreshRecyclerView;
    /**
     * This list is created empty for the adapter and then replaced by the list each refresh
     * returns. Load-more appends to whichever list is current.
     */
    private List<SPTeamModel> teamModels;
    private MicroTeamAdapter myTeamAdapter;

    /**
     * 绑定activity
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be SPMyTeamActivity; any other host throws
        // ClassCastException here.
        mActivity = (SPMyTeamActivity)activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_micro_team,null,false);
        super.init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar and the title bar are restyled on every resume.
        initImmersionBar(view);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void initImmersionBar(View view) {
        //初始化状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(view.findViewById(R.id.view_statusbar));

        immersionBar.init();
        initStatusbar(view);
    }


    private void initStatusbar(View v) {
        v.findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        v.findViewById(R.id.title_back_img).setBackgroundResource(R.drawable.title_back_normal_white);
        v.findViewById(R.id.title_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        v.findViewById(R.id.title_line).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.title_tv)).setText("我的团队");
        ((TextView) v.findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    public void initSubView(View view) {
        firstDisTv = (TextView)view.findViewById(R.id.first_dis_tv);
        secondDisTv = (TextView)view.findViewById(R.id.second_dis_tv);
        thirdDisTv = (TextView)view.findViewById(R.id.third_dis_tv);

        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        View emptyView = view.findViewById(R.id.empty_layout);
        // Setting the empty view lets refreshData switch between showData and showEmpty.
        refreshRecyclerView.setEmptyView(emptyView);

        // This fragment serves as both the load-more listener and the refresh listener for the
        // list.
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        teamModels = new ArrayList<SPTeamModel>();
        myTeamAdapter = new MicroTeamAdapter(getActivity(), teamModels);
        // The adapter starts with the empty list; each refresh replaces it through updateData.
        refreshRecyclerView.setAdapter(myTeamAdapter);
    }

    public void initEvent() {
        firstDisTv.setOnClickListener(this);
        secondDisTv.setOnClickListener(this);
        thirdDisTv.setOnClickListener(this);
    }


    public void initData() {
        // The screen opens on the first-level tab, which styles the tabs and loads page 1.
        checkType(1);
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onClick(View view) {
        // Each tab calls checkType with its own level, which reloads page 1 even when the tab is
        // already selected.
        switch (view.getId()) {
            case R.id.first_dis_tv: {
                checkType(1);
                break;
            }
            case R.id.second_dis_tv: {
                checkType(2);
                break;
            }
            case R.id.third_dis_tv: {
                checkType(3);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Stores the level and restyles the tabs before reloading: the chosen tab is dark and bold,
     * the others grey and normal.
     */
    private void checkType(int level) {
        this.level = level;
        switch (level) {
            case 1:{
                firstDisTv.setTextColor(getResources().getColor(R.color.black_font_1b));
                firstDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                secondDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                secondDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                thirdDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                thirdDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
            case 2: {
                firstDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                secondDisTv.setTextColor(getResources().getColor(R.color.black_font_1b));
                firstDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                secondDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                thirdDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                thirdDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
            case 3: {
                firstDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                secondDisTv.setTextColor(getResources().getColor(R.color.color_font_666));
                thirdDisTv.setTextColor(getResources().getColor(R.color.black_font_1b));
                firstDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                secondDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                thirdDisTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            }
        }
        // The reload happens after level is updated, so the request carries the newly chosen
        // level.
        refreshData();
    }

    private void refreshData() {
        // Resetting the page here also makes any load-more still in flight for an earlier level
        // harmless to the index, because that call checks the level before rolling back.
        mPageIndex = 1;
        RequestParams params = new RequestParams();
        params.put("level", level);
        params.put("p", mPageIndex);
        showLoadingSmallToast();
        SPPersonRequest.getDistributionMember(params, new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                if (data != null) {
                    SPTeam team = (SPTeam) data;
                    // Only the first two labels receive member counts; the third label keeps its
                    // existing text.
                    firstDisTv.setText("一级(" + team.getFcount() + ")");
                    secondDisTv.setText("二级(" + team.getScount() + ")");
                    // The returned list replaces the current one, so load-more appends to it.
                    teamModels = team.getTeamModels();
                    myTeamAdapter.updateData(teamModels);
                    // A null list shows the empty view. An empty but non-null list still shows the
                    // data view.
                    if (teamModels != null)
                        refreshRecyclerView.showData();
                    else refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String message, int code) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(message);
            }
        });
    }


    /**
     * Advances the page before the request. Only failure rolls it back. A null or empty page keeps
     * the advanced index, so a later load-more skips ahead. A page that comes back after another
     * level was chosen is dropped, failed or not.
     */
    public void loadMoreData() {
        mPageIndex++;
        // The level is captured when the request is sent, so each callback can tell whether the
        // user has switched tabs since.
        final int loadLevel = level;
        RequestParams params = new RequestParams();
        params.put("level", level);
        params.put("p", mPageIndex);
        SPPersonRequest.getDistributionMember(params, new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                refreshRecyclerView.setLoadingMore(false);
                if (data != null && loadLevel == level) {
                    SPTeam team = (SPTeam) data;
                    // This assumes data is an SPTeam. Results are appended to the current list,
                    // the instance last returned by refresh or a new one when that had none, and
                    // then pushed to the adapter.
                    if (team.getTeamModels() != null) {
                        List<SPTeamModel> pageModels = team.getTeamModels();
                        if (teamModels == null) {
                            teamModels = new ArrayList<SPTeamModel>();
                        }
                        teamModels.addAll(pageModels);
                        myTeamAdapter.updateData(teamModels);
                    }
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String message, int code) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(message);
                // The rollback applies only if the level is unchanged. For example, after a switch
                // to level 2, refreshData has already set mPageIndex to 1, and a late failure from
                // level 1 would otherwise lower it to 0.
                if (loadLevel == level) mPageIndex--;
            }
        });
    }
}
