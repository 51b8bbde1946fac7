/*
 * Shows a distributor's online store: a header with the store banner, avatar, name and two goods
 * counts sits above a two-column grid of store goods that can be pulled to refresh and paged by
 * scrolling. refreshData resets to page 1 and starts two requests in parallel, one for the store
 * details and one for the first page of goods. Both callbacks hide the loading toast and stop the
 * refresh spinner, so whichever answers first ends them. loadMoreData appends later pages and
 * keeps mPageIndex on the last page that came back non-empty. Each resume reloads only the store
 * details, while a distribut_change broadcast reloads both the details and the goods.
 */
package com.evsalix.xzy.fragment.Distribution;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.person.distribution.SPDistributeListActivity;
import com.evsalix.xzy.activity.person.distribution.SPDistributionCenterNewActivity;
import com.evsalix.xzy.activity.person.distribution.SPMicroShopDistributeActivity;
import com.evsalix.xzy.adapter.DividerGridItemDecoration;
import com.evsalix.xzy.adapter.SPMicroShopGoodAdapter;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.fragment.SPBaseFragment;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPStoreGood;
import com.evsalix.xzy.model.distribute.SPStoreInfo;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * The three interfaces route header taps, pull-to-refresh and load-more back to this fragment.
 * initSubView passes it to the recycler view and initEvent sets it on the header views.
 */
public class SPMyOnlineStoreFragment extends SPBaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * This is the host, cast in onAttach. The title bar's back button finishes it.
     */
    private SPDistributionCenterNewActivity mActivity;
    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPMicroShopGoodAdapter mAdapter;
    private ImageView shareImageView;
    /**
     * This is the page last requested. Refresh resets it to 1, and load-more raises it before
     * asking, then lowers it again on an empty page or a failure.
     */
    private int mPageIndex = 1;//第一次加载的页码 默认第一页
    /**
     * The adapter receives this list when it is created. Refresh then replaces the reference with
     * the list the server returns, and load-more extends that list in place.
     */
    private List<SPStoreGood> storeGoods;

    private TextView storeNameTv;
    private TextView stayUpperShelfGoodsTv;//待上架商品数量
    private TextView newGoodsTv;
    private TextView addShopTv;
    private LinearLayout stayUpperShelfGoodsLl;//待上架商品列表
    private LinearLayout hasGoodsLl;//已有商品跳转

    private ImageView storeImg;
    private ImageView storeBanner;
    /**
     * These are the last store details received; each getDistributionStore response overwrites
     * them.
     */
    private SPStoreInfo storeInfo;
    /**
     * This stays null until the first onCreateView, which lets that method tell whether the
     * receiver is already registered.
     */
    private DistributChangeReceiver mReceiver;

    /**
     * 绑定activity
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be SPDistributionCenterNewActivity; any other host throws
        // ClassCastException here.
        mActivity = (SPDistributionCenterNewActivity)activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_micro_shop,null,false);

        // The receiver is registered on the host activity at the first view creation and
        // unregistered in onDestroy. A recreated view keeps the one registration.
        if (mReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("distribut_change");
            mReceiver= new DistributChangeReceiver();
            getActivity().registerReceiver(mReceiver,intentFilter);
        }

        super.init(view);
        return view;
    }

    @Override
    public void initImmersionBar(View view) {
        //初始化状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(view.findViewById(R.id.view_statusbar));

        immersionBar.init();
        // The title bar is restyled together with the status bar, and onResume calls this again on
        // every resume.
        initStatusbar(view);
    }

    private void initStatusbar(View v) {
        v.findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        v.findViewById(R.id.title_back_img).setBackgroundResource(R.drawable.title_back_normal_white);
        v.findViewById(R.id.title_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });

        v.findViewById(R.id.title_line).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.title_tv)).setText("我的网店");
        ((TextView) v.findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    public void initSubView(View view) {
        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        // The grid has two columns per row, and this fragment serves as both the refresh listener
        // and the load-more listener.
        refreshRecyclerView.init(new GridLayoutManager(getActivity(),2), this, this);
        //分隔线
        Drawable divider = getResources().getDrawable(R.drawable.divider_grid_normal_shape);
        refreshRecyclerView.addItemDecoration(new DividerGridItemDecoration(divider));

        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        // The header views are looked up in headerView rather than the root view because they live
        // in this separately inflated layout.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.spmicro_shop_header, null);
        storeBanner = headerView.findViewById(R.id.store_banner);
        storeImg = headerView.findViewById(R.id.store_img);
        stayUpperShelfGoodsLl  = headerView.findViewById(R.id.all_goods_ll);
        hasGoodsLl = headerView.findViewById(R.id.has_goods_ll);
        storeNameTv = headerView.findViewById(R.id.store_name_tv);
        stayUpperShelfGoodsTv = headerView.findViewById(R.id.all_goods_tv);
        newGoodsTv = headerView.findViewById(R.id.new_goods_tv);
        addShopTv = headerView.findViewById(R.id.add_shop_tv);

        storeGoods = new ArrayList<>();
        mAdapter = new SPMicroShopGoodAdapter(getActivity(), storeGoods);
        // The wrapper adds headerView as the grid's first row, above the goods supplied by
        // mAdapter.
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(mAdapter);
        adapter.setHeaderView(headerView);

        refreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    public void initEvent() {
        stayUpperShelfGoodsLl.setOnClickListener(this);
        hasGoodsLl.setOnClickListener(this);
        addShopTv.setOnClickListener(this);
    }


    public void initData() {
        refreshData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_shop_tv:
            // Tapping the add-shop text and tapping the pending-goods row both open the same list
            // with hasShop set to true.
            case R.id.all_goods_ll: {
                Intent intent = new Intent(getContext(), SPDistributeListActivity.class);
                intent.putExtra("hasShop",true);
                startActivity(intent);
                break;
            }
            case R.id.has_goods_ll: {
                Intent intent = new Intent(getContext(), SPMicroShopDistributeActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so that share flows started from this
        // screen can finish.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }


    public void refreshData() {
        // The page is reset before the request, so a load-more that follows asks for page 2.
        mPageIndex = 1;
        showLoadingSmallToast();
        RequestParams params = new RequestParams();
        params.put("p", mPageIndex);

        //获取商店信息
        setStoreDetails();

        SPPersonRequest.getDistributionStoreGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);

                if (data != null) {
                    // The returned list replaces the current one, so later load-more calls append
                    // to it. If data is null, the previous list stays on screen.
                    storeGoods = (List<SPStoreGood>) data;
                    mAdapter.updateData(storeGoods);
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

    @Override
    public void onResume() {
        super.onResume();
        // Only the header counts and images are reloaded on resume; the goods grid keeps its
        // current pages.
        setStoreDetails();
        initImmersionBar(view);
    }

    @SuppressLint("SetTextI18n")
    private void refreshView(SPStoreInfo data) {
        // The round store image shows the logged-in user's head picture, not a picture from the
        // store data.
        Glide.with(this).load(SPUtils.getTotalUrl(SPMobileApplication.getInstance().getLoginUser().getHeadPic())).asBitmap().fitCenter().placeholder(R.drawable.person_default_head)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(storeImg);
        // Prepending an empty string makes each count a String, so setText shows it as text.
        stayUpperShelfGoodsTv.setText(""+data.getWaitAdd());
        newGoodsTv.setText(""+data.getHadAdd());

        String storeName = SPStringUtils.isEmpty(data.getStorePic().getStoreName()) ? "" : data.getStorePic().getStoreName();
        storeNameTv.setText(storeName);
        
        // With no store image an empty string is loaded, so the banner shows the my_store_bg
        // placeholder.
        String img = SPStringUtils.isEmpty(data.getStorePic().getStoreImg()) ? "" : SPUtils.getTotalUrl(data.getStorePic().getStoreImg());
        Glide.with(this).load(img).placeholder(R.drawable.my_store_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(storeBanner);
    }


    public void loadMoreData() {
        // The next page is requested optimistically; the callbacks below undo the increment when
        // nothing is gained.
        mPageIndex++;
        RequestParams params = new RequestParams();
        params.put("p", mPageIndex);

        SPPersonRequest.getDistributionStoreGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                refreshRecyclerView.setLoadingMore(false);
                // Only a non-empty ArrayList is appended. For example, if page 3 comes back empty,
                // mPageIndex falls back to 2 and the next load-more asks for page 3 again.
                if (data != null && (data instanceof ArrayList<?>)&& ((ArrayList<?>) data).size() >0) {
                        storeGoods.addAll((List<SPStoreGood>) data);
                        mAdapter.updateData(storeGoods);
                } else {
                    mPageIndex--;
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String message, int code) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(message);
                // On failure the page is rolled back in the same way, so the same page is retried.
                mPageIndex--;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This pairs with the registration on the host activity in onCreateView.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * It listens for distribut_change broadcasts and reloads the whole screen, both the header and
     * page 1 of the goods.
     */
    class DistributChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action triggers a reload, which matches the filter the receiver was
            // registered with.
            if (intent.getAction().equals("distribut_change")){
                refreshData();
            }
        }
    }

    private void setStoreDetails() {
        SPPersonRequest.getDistributionStore(new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object data) {
                hideLoadingSmallToast();
                // The details callback also ends the spinner and the toast that refreshData
                // started, because the two requests run side by side.
                refreshRecyclerView.setRefreshing(false);

                // The response is assumed to be an SPStoreInfo, and the header is redrawn from it
                // at once.
                storeInfo = (SPStoreInfo) data;
                refreshView(storeInfo);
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
}
