/*
 * Shows the user's micro shop: a header with the store banner, the user's avatar, the store name
 * and two goods counters, above a two-column grid of store goods with pull-to-refresh and
 * load-more paging. refreshData resets to page 1 and sends two independent requests, one for store
 * info and one for the first goods page. loadMoreData advances mPageIndex, appends the next page
 * and steps the index back when the page is empty or the request fails. storeInfo, filled by the
 * store request, is shared with share(), which does nothing until it is set. A "distribut_change"
 * broadcast triggers a full refresh through a receiver registered in onCreate and unregistered in
 * onDestroy.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.DividerGridItemDecoration;
import com.evsalix.xzy.adapter.SPMicroShopGoodAdapter;
import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPStoreGood;
import com.evsalix.xzy.model.distribute.SPStoreInfo;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：分销->我的微店
 */

public class SPMicroShopActivity extends SPBaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    /**
     * These header views are not bound by ButterKnife. initSubViews looks them up in the inflated
     * header, so they exist only after it has run.
     */
    private ImageView storeBanner;
    private ImageView storeImg;
    private LinearLayout allGoodsLl;
    private LinearLayout hasGoodsLl;
    private TextView storeNameTv;
    private TextView allGoodsTv;
    private TextView newGoodsTv;

    /**
     * Built around storeGoods, and it gets each new or grown list through updateData.
     */
    private SPMicroShopGoodAdapter mAdapter;//微店适配器
    /**
     * A refresh replaces this reference with the list from the response, and load-more appends to
     * whichever list it currently holds.
     */
    private List<SPStoreGood> storeGoods;//商品列表
    /**
     * Null until the first successful store info response; share() relies on it.
     */
    private SPStoreInfo storeInfo;//微店
    private DistributChangeReceiver mReceiver;

    /**
     * One-based page number sent as "p". It is reset to 1 on refresh and moved by exactly one per
     * load-more.
     */
    private int mPageIndex = 1;//默认第一页

    /**
     * Created in code rather than in the layout, so it is null until initSubViews runs.
     */
    private ImageView shareImageView;//分享图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "我的微店");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_shop);
        ButterKnife.bind(this);
        // Sets up the share API for this activity and registers the QQ zone and Weixin app keys
        // before share() can open the share panel.
        UMShareAPI.get(this);
        PlatformConfig.setQQZone(SPMobileConstants.pluginQQAppid, SPMobileConstants.pluginQQSecret);
        PlatformConfig.setWeixin(SPMobileConstants.pluginWeixinAppid, SPMobileConstants.pluginWeixinSecret);

        //注册分销状态改变广播
        IntentFilter filter = new IntentFilter();
        // This literal must match both the sender's action and the check in
        // DistributChangeReceiver.onReceive.
        filter.addAction("distribut_change");
        mReceiver = new DistributChangeReceiver();
        // Paired with unregisterReceiver in onDestroy, so each created instance registers exactly
        // one receiver.
        registerReceiver(mReceiver, filter);
        // Runs after the view is bound, because the init steps use refreshRecyclerView and the
        // title views.
        super.init();
    }

    @Override
    public void initImmersionBar() {
        // Uses the view_statusbar view as the status bar placeholder, then restyles the title bar
        // for the gradient background.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    /**
     * White back icon and white title text over the gradient, with the title bar's bottom line
     * hidden.
     */
    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void initSubViews() {
        //分享按钮
        FrameLayout titleLayout = (FrameLayout) findViewById(R.id.title_normal_layout);
        // The share icon is added at runtime to the right side of the title layout, 35 dp from the
        // edge, with the height of the title bar.
        shareImageView = new ImageView(this);
        shareImageView.setImageResource(R.drawable.icon_share);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        params.setMargins(0, 0, SPUtils.dipToPx(this, 35), 0);
        titleLayout.addView(shareImageView, params);

        // Two columns. The activity serves as both the refresh listener and the load-more
        // listener.
        refreshRecyclerView.init(new GridLayoutManager(this, 2), this, this);
        Drawable divider = getResources().getDrawable(R.drawable.divider_grid_normal_shape);
        refreshRecyclerView.addItemDecoration(new DividerGridItemDecoration(divider));
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        // The header is inflated with no parent, so layout attributes on its root are not applied.
        // SmartRecyclerAdapter then shows it above the goods.
        View headerView = LayoutInflater.from(this).inflate(R.layout.spmicro_shop_header, null);
        storeBanner = (ImageView) headerView.findViewById(R.id.store_banner);
        storeImg = (ImageView) headerView.findViewById(R.id.store_img);
        allGoodsLl = (LinearLayout) headerView.findViewById(R.id.all_goods_ll);
        hasGoodsLl = (LinearLayout) headerView.findViewById(R.id.has_goods_ll);
        storeNameTv = (TextView) headerView.findViewById(R.id.store_name_tv);
        allGoodsTv = (TextView) headerView.findViewById(R.id.all_goods_tv);
        newGoodsTv = (TextView) headerView.findViewById(R.id.new_goods_tv);

        // Starts empty, so the grid shows only the header until the first goods response arrives.
        storeGoods = new ArrayList<>();
        mAdapter = new SPMicroShopGoodAdapter(this, storeGoods);
        // The wrapper puts the header at the first position, and goods items follow it.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);//HeaderFooterViewAdapter嵌入
        smartRecyclerAdapter.setHeaderView(headerView);
        refreshRecyclerView.setAdapter(smartRecyclerAdapter);
    }

    @Override
    public void initEvent() {
        // Both header rows go through this activity's onClick. The share icon has its own
        // listener.
        allGoodsLl.setOnClickListener(this);
        hasGoodsLl.setOnClickListener(this);
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }


    @Override
    public void onClick(View v) {
        // Only the two header rows are handled. Clicks from any other view fall through the switch
        // and do nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.all_goods_ll:
                intent = new Intent(this, SPDistributeListActivity.class);
                intent.putExtra("hasShop", true);
                startActivity(intent);
                break;
            case R.id.has_goods_ll:
                intent = new Intent(this, SPMicroShopDistributeActivity.class);
                startActivity(intent);
                break;
        }
    }

    //分享
    private void share() {
        //微店信息未加载时无法分享
        if (storeInfo == null) {
            // Returns silently, so tapping share before the store info has loaded, or after it
            // failed, has no visible effect.
            return;
        }
        ShareAction action = new ShareAction(this);
        // The shared address ends with a first_leader value: the logged-in user's ID, or nothing
        // when no user is logged in.
        String shareUrl = "http://shop.example/index.php?m=Mobile&c=Distribut&a=my_store&first_leader=" + (SPMobileApplication.getInstance().isLogined() ? SPMobileApplication.getInstance().getLoginUser().getUserID() : "");
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.app_name));//标题
        web.setDescription(storeInfo.getStorePic().getStoreName());//描述
        // Uses the local default thumbnail when the store has no image path. Otherwise it uses the
        // full URL that getTotalUrl builds from that path.
        if (storeInfo.getStorePic().getStoreImg() == null) {
            web.setThumb(new UMImage(this, R.drawable.icon_default));  //本地缩略图
        } else {
            web.setThumb(new UMImage(this, SPUtils.getTotalUrl(storeInfo.getStorePic().getStoreImg())));  //缩略图
        }
        action.withMedia(web);
        // Only the two Weixin targets are offered in the share panel.
        action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        // Among the callbacks, only onError does anything: it shows the error message as a toast.
        action.setCallback(umShareListener);
        action.open();

    }

    //分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share API so it can finish the share that it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    //下拉刷新
    @Override
    public void onRefresh() {
        //下拉刷新回调
        refreshData();
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        //上拉加载更多回调
        loadMoreData();
    }

    //刷新数据
    public void refreshData() {
        // Paging starts over, so a later load-more asks for page 2.
        mPageIndex = 1;//初始化第一页
        //微店信息
        showLoadingSmallToast();
        // On success the result is cast to SPStoreInfo, kept for share(), and drawn into the
        // header.
        SPPersonRequest.getDistributionStore(new SPSuccessListener() {
            @Override
            public void onResponse(String s, Object o) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                storeInfo = (SPStoreInfo) o;
                refreshView(storeInfo);
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String s, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(s);
            }
        });

        //微店商品列表
        RequestParams params = new RequestParams();
        // The goods request always asks for the page in mPageIndex, which is 1 here.
        params.put("p", mPageIndex);
        SPPersonRequest.getDistributionStoreGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String s, Object o) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // A null result leaves the grid unchanged. Otherwise the reference is replaced, so
                // later load-more pages are appended to the new list.
                if (o != null) {
                    storeGoods = (List<SPStoreGood>) o;
                    mAdapter.updateData(storeGoods);
                }
            }

        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String s, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(s);
            }
        });
    }

    //刷新视图
    @SuppressLint("SetTextI18n")
    private void refreshView(SPStoreInfo storeInfo) {

        // The avatar is the login user's head picture.
        Glide.with(this).load(SPUtils.getTotalUrl(SPMobileApplication.getInstance().getLoginUser().getHeadPic()))
                .asBitmap().fitCenter()
                .placeholder(R.drawable.person_default_head)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(storeImg);

        // getWaitAdd feeds the all-goods counter and getHadAdd the new-goods counter. Appending ""
        // makes the value text, so a numeric value is not taken as a string resource id.
        allGoodsTv.setText(storeInfo.getWaitAdd() + "");
        newGoodsTv.setText(storeInfo.getHadAdd() + "");

        // A missing or empty store name is shown as an empty label.
        String name = SPStringUtils.isEmpty(storeInfo.getStorePic().getStoreName()) ? "" : storeInfo.getStorePic().getStoreName();
        storeNameTv.setText(name);

        // With no store image path, Glide gets an empty string instead of a prefixed URL.
        String img = SPStringUtils.isEmpty(storeInfo.getStorePic().getStoreImg()) ? "" : SPUtils.getTotalUrl(storeInfo.getStorePic().getStoreImg());
        Glide.with(this).load(img)
                .placeholder(R.drawable.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(storeBanner);

    }

    //加载更多
    public void loadMoreData() {
        // The index moves before the request. Example: after page 3, the request asks for page 4.
        // If page 4 comes back empty or fails, the index returns to 3, so the next pull asks for
        // page 4 again.
        mPageIndex++;

        RequestParams params = new RequestParams();
        params.put("p", mPageIndex);
        SPPersonRequest.getDistributionStoreGoods(params, new SPSuccessListener() {
            @Override
            public void onResponse(String s, Object o) {

                refreshRecyclerView.setLoadingMore(false);
                // Items are appended only when the result is a non-empty ArrayList. Anything else
                // counts as "no more data".
                if (o != null && o instanceof ArrayList && ((ArrayList) o).size() > 0) {
                    storeGoods.addAll((List<SPStoreGood>) o);
                    mAdapter.updateData(storeGoods);

                } else {
                    // Rolls back the increment so the same page can be asked for again.
                    mPageIndex--;


                }
            }

        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String s, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(s);
                // A failed page also rolls back, so it is retried on the next pull.
                mPageIndex--;

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share API's hold on this activity.
        UMShareAPI.get(this).release();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * Inner class, so it calls the enclosing activity's refreshData directly.
     */
    class DistributChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the one registered action triggers a refresh. Both the store info and the first
            // goods page are reloaded.
            if (intent.getAction().equals("distribut_change")) {
                refreshData();
            }
        }
    }
}
