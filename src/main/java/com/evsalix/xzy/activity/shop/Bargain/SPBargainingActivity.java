/*
 * Shows one bargain campaign and lets the user share it, buy now or read the rules. The campaign
 * id comes from the intent, and refreshData fetches the details with SPShopRequest. On success the
 * details are stored in barGainDetails, and refreshView fills in the starter's profile, the goods,
 * the countdown, the progress bar and its marker, and the list of helpers. The buy and share
 * handlers read that same field, so before the response arrives buy-now does nothing and the
 * shared link has no thumbnail. The UMeng share SDK is set up in onCreate, gets every activity
 * result forwarded to it, and is released in onDestroy.
 */
package com.evsalix.xzy.activity.shop.Bargain;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.shop.SPConfirmNormalOrderActivity;
import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPBarGainDetails;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.CountdownView;
import com.evsalix.xzy.widget.SPBargainRulesDialog;
import com.evsalix.xzy.widget.SPBargainSuccessDialog;
import com.evsalix.xzy.widget.SPRoundImageView;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 砍价活动
 *
 */
public class SPBargainingActivity extends SPBaseActivity {

    @BindView(R.id.bargaining_ral)
    RelativeLayout bargainingRal;
    @BindView(R.id.bargaining_tv)
    TextView bargainingTv;
    @BindView(R.id.bargaining_desc_tv)
    TextView bargainingDescTv;
    @BindView(R.id.rule_tv)
    TextView ruleTv;
    @BindView(R.id.user_head_img)
    SPRoundImageView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.current_price_tv)
    TextView currentPriceTv;
    @BindView(R.id.good_num_tv)
    TextView goodNumTv;
    @BindView(R.id.shop_img_iv)
    ImageView shopImgIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.flash_countdown_view)
    CountdownView flashCountdownView;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.original_price)
    TextView originalPrice;
    @BindView(R.id.cut_money_tv)
    TextView cutMoneyTv;
    @BindView(R.id.progress_iv)
    ImageView progressIv;
    @BindView(R.id.shop_bar)
    ProgressBar shopBar;
    @BindView(R.id.help_chop_tv)
    TextView helpChopTv;
    @BindView(R.id.buy_now_tv)
    TextView buyNowTv;
    @BindView(R.id.bargain_list)
    ListView bargainList;
    /**
     * Comes from the "bargain_first_id" extra and defaults to 0; refreshData sends a request only
     * when it is positive. It also goes into the share link.
     */
    private int id;
    /**
     * Stays null until the detail request succeeds, and is replaced on each success.
     */
    private SPBarGainDetails barGainDetails;// 砍价详情


    /**
     * Only share errors give feedback, shown as a toast of the throwable's message; start, result
     * and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "砍价");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spbargaining);
        ButterKnife.bind(this);
        UMShareAPI.get(this);

        // The QQ Zone and WeChat keys are set here, before share() can be reached from a click.
        PlatformConfig.setQQZone(SPMobileConstants.pluginQQAppid, SPMobileConstants.pluginQQSecret);
        PlatformConfig.setWeixin(SPMobileConstants.pluginWeixinAppid, SPMobileConstants.pluginWeixinSecret);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // The status bar view is set before init, and initStatusbar then paints the title area
        // with the gradient and turns the back icon and title white.
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    /**
     * 初始化沉浸样式
     */
    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initSubViews() {
        if (getIntent() != null) {
            // A missing extra leaves id at 0, so no details are requested.
            id = getIntent().getIntExtra("bargain_first_id", 0);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        bargainingDescTv.setText("我在" + getResources().getString(R.string.app_name) + "发现一个好货，来一起砍价0元拿吧~");
        // The small loading toast is hidden again in both the success and the failure callbacks of
        // the request.
        showLoadingSmallToast();
        refreshData();
    }


    @OnClick({R.id.rule_tv, R.id.buy_now_tv, R.id.help_chop_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule_tv:
                new SPBargainRulesDialog(this);
                break;
            case R.id.buy_now_tv:
                // Until details load, a buy-now tap does nothing. After that, goodId, itemId and
                // num are added only when they are non-null, and the isBuyNow and isBarGain flags
                // are always set.
                if (barGainDetails != null) {
                    Intent intent = new Intent(this, SPConfirmNormalOrderActivity.class);
                    intent.putExtra("isBuyNow", true);
                    if (barGainDetails.getSpBarGainInfo() != null) {
                        if (barGainDetails.getSpBarGainInfo().getGoodsId() != null) {
                            intent.putExtra("goodId", barGainDetails.getSpBarGainInfo().getGoodsId());
                        }
                        if (barGainDetails.getSpBarGainInfo().getItemId() != null) {
                            intent.putExtra("itemId", barGainDetails.getSpBarGainInfo().getItemId());
                        }

                    }
                    if (barGainDetails.getSpBarGainFirstInfo() != null) {
                        if (barGainDetails.getSpBarGainFirstInfo().getGoodsNum() != null) {
                            intent.putExtra("num", barGainDetails.getSpBarGainFirstInfo().getGoodsNum());
                        }
                    }
                    intent.putExtra("isBarGain", true);
                    startActivity(intent);
                }
                break;
            case R.id.help_chop_tv:
                share();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void refreshData() {
        // Only a positive id sends a request, and the result arrives through one of the two
        // listeners.
        if (id > 0) {
            SPShopRequest.getBarGainShopDetails(id, new SPSuccessListener() {
                @Override
                public void onResponse(String message, Object object) {
                    hideLoadingSmallToast();
                    barGainDetails = (SPBarGainDetails) object;
                    refreshView();
                }
            }, new SPFailureListener() {
                @Override
                public void onResponse(String message, int code) {
                    hideLoadingSmallToast();
                    showToast(message);
                }
            });
        }
    }

    private void refreshView() {
        if (barGainDetails != null) {
            if (barGainDetails.getSpBarGainFirstInfo() != null) {
                if (barGainDetails.getSpBarGainFirstInfo().getUser() != null) {
                    Glide.with(this)
                            .load(SPUtils.getTotalUrl(barGainDetails.getSpBarGainFirstInfo().getUser().getHeadPic()))
                            .asBitmap()
                            .fitCenter()
                            .placeholder(R.drawable.person_default_head)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(userHeadImg);
                    userNameTv.setText(barGainDetails.getSpBarGainFirstInfo().getUser().getNickName());
                }
                goodNumTv.setText("X" + barGainDetails.getSpBarGainFirstInfo().getGoodsNum());
                currentPriceTv.setText("当前价¥" + barGainDetails.getSpBarGainFirstInfo().getEndPrice());
                // An isEnd of "1" marks the bargain as finished: the help button is greyed out and
                // disabled, and buy-now reads as paying. Any other value re-enables help with the
                // red style.
                if (barGainDetails.getSpBarGainFirstInfo().getIsEnd().equals("1")) {
                    helpChopTv.setText("砍价已完成");
                    helpChopTv.setBackgroundResource(R.drawable.shape_solid_gray_corners_15dp);
                    helpChopTv.setTextColor(getResources().getColor(R.color.color_font_333));
                    helpChopTv.setEnabled(false);
                    buyNowTv.setText("去支付");
                } else {
                    helpChopTv.setText("喊人帮砍");
                    helpChopTv.setBackgroundResource(R.drawable.shape_solid_red_corners_15dp);
                    helpChopTv.setTextColor(getResources().getColor(R.color.white));
                    helpChopTv.setEnabled(true);
                    buyNowTv.setText("直接要了");
                }
            }
            if (barGainDetails.getSpBarGainInfo() != null) {
                // The thumbnail URL is built from BASE_HOST with a fixed 400 by 400 size and the
                // goods id.
                Glide.with(this)
                        .load(String.format(SPMobileConstants.BASE_HOST + "/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", 400, 400, barGainDetails.getSpBarGainInfo().getGoodsId()))
                        .asBitmap()
                        .fitCenter()
                        .placeholder(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(shopImgIv);
                shopNameTv.setText(barGainDetails.getSpBarGainInfo().getGoodsName());
                originalPrice.setText("原价¥" + barGainDetails.getSpBarGainInfo().getStartPrice());
                // endTime is in seconds and is scaled to milliseconds before the current time is
                // subtracted; a campaign that has already ended gives a negative value, which is
                // passed to the countdown as it is.
                long time = barGainDetails.getSpBarGainInfo().getEndTime() * 1000L - System.currentTimeMillis();
                flashCountdownView.start(time);
                if (barGainDetails.getSpBarGainInfo().getStartPrice() != null && barGainDetails.getSpBarGainInfo().getEndPrice() != null) {
                    // The bar's maximum is the cuttable amount in cents: start 99.00 and end 0.00
                    // give 9900.
                    shopBar.setMax((int) ((Double.parseDouble(barGainDetails.getSpBarGainInfo().getStartPrice()) - Double.parseDouble(barGainDetails.getSpBarGainInfo().getEndPrice()))*100));
                }
            }

            if (barGainDetails.getUserCutPrice() != null) {
                cutMoneyTv.setText("-  已砍 ¥" + barGainDetails.getUserCutPrice() + "  -");
                // The marker sits in the window width minus 78/375 of it, scaled by the share
                // already cut. On a 750 px window that is 750 − 156 = 594 px; with 49.5 cut out of
                // 99, the margin is 297 px.
                int markerX = (int) ((SPUtils.getWindowWidth(this) - (SPUtils.getWindowWidth(this) * 78 / 375)) * Double.parseDouble(barGainDetails.getUserCutPrice()) / (Double.parseDouble(barGainDetails.getSpBarGainInfo().getStartPrice()) - Double.parseDouble(barGainDetails.getSpBarGainInfo().getEndPrice())));
                LinearLayout.LayoutParams markerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                markerParams.setMargins(markerX, 0, 0, 0);
                progressIv.setLayoutParams(markerParams);
                // Progress uses the same cents unit as the maximum: 49.5 cut gives 4950 of 9900.
                shopBar.setProgress((int) (Double.parseDouble(barGainDetails.getUserCutPrice()) * 100));
                // A success dialog with the cut amount is built each time the loaded details
                // include a user cut price.
                new SPBargainSuccessDialog(this, barGainDetails.getUserCutPrice());
            }

            // The adapter is set only for a non-empty list, so an empty or null list leaves the
            // list view as it was.
            if (barGainDetails.getSpCutActorInfoList() != null && barGainDetails.getSpCutActorInfoList().size() > 0) {
                SPUserCutAdapter cutAdapter = new SPUserCutAdapter(barGainDetails.getSpCutActorInfoList());
                bargainList.setAdapter(cutAdapter);
            }
        }
    }


    /**
     * Adapter over the helpers who cut the price, with one row for each entry showing avatar,
     * nickname and the amount cut.
     */
    private class SPUserCutAdapter extends BaseAdapter {
        private List<SPBarGainDetails.SPCutActorInfo> spCutActorInfoList;

        public SPUserCutAdapter(List<SPBarGainDetails.SPCutActorInfo> spCutActorInfoList) {
            this.spCutActorInfoList = spCutActorInfoList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return spCutActorInfoList == null ? 0 : spCutActorInfoList.size();
        }

        @Override
        public Object getItem(int i) {
            return spCutActorInfoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A row is inflated only when there is no view to recycle, and its holder is kept in
            // the tag so later calls skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(SPBargainingActivity.this).inflate(R.layout.item_user_cut_view, viewGroup, false);
                viewHolder.headIv = (ImageView) convertView.findViewById(R.id.user_head_img);
                viewHolder.nameTv = (TextView) convertView.findViewById(R.id.user_name_tv);
                viewHolder.cutPriceTv = (TextView) convertView.findViewById(R.id.cut_price_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SPBarGainDetails.SPCutActorInfo spCutActorInfo = spCutActorInfoList.get(i);
            Glide.with(SPBargainingActivity.this)
                    .load(SPUtils.getTotalUrl(spCutActorInfo.getHeadPic()))
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.drawable.person_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.headIv);
            viewHolder.nameTv.setText(spCutActorInfo.getNickname());
            // The amount is wrapped in a font tag that Html.fromHtml turns into yellow text: a cut
            // of 1.25 shows "砍掉1.25元" with "1.25元" coloured.
            viewHolder.cutPriceTv.setText(Html.fromHtml("砍掉<font color=#ffe719>" + spCutActorInfo.getCutPrice() + "元</font>"));
            return convertView;
        }

        class ViewHolder {
            ImageView headIv;
            TextView nameTv;
            TextView cutPriceTv;
        }
    }


    /**
     * 分享到微信
     */
    private void share() {
        ShareAction shareAction = new ShareAction(this);
        // When no user is logged in, uid stays empty and the link is sent with an empty
        // first_leader.
        String uid = "";
        if (SPMobileApplication.getInstance().isLogined()) {
            uid = SPMobileApplication.getInstance().getLoginUser().getUserID();
        }
        // The link carries the campaign id and the sharing user's id.
        String shareUrl = "http://mall.example/index.php?m=Mobile&c=Bargain&a=index&id=" + id + "&first_leader=" + uid;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("Dear,帮我点一下，免费商品有机会拿~");
        web.setDescription("我正在参加" + getResources().getString(R.string.app_name) + "官方砍价，砍到0元就可以免费拿回家了~");
        // The goods thumbnail needs loaded details; before they arrive the link goes without it.
        if (barGainDetails != null && barGainDetails.getSpBarGainInfo() != null) {
            UMImage image = new UMImage(this, String.format("http://mall.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", 400, 400, barGainDetails.getSpBarGainInfo().getGoodsId()));
            web.setThumb(image);  //网络缩略图
        }

        shareAction.withMedia(web);
        // The share panel offers only WeChat chat and WeChat Moments, and its outcome goes to
        // umShareListener.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.setCallback(umShareListener);
        shareAction.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the share SDK after the base class handles it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share SDK is released after the base class has finished its own teardown.
        UMShareAPI.get(this).release();
    }
}
