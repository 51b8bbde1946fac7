/*
 * Shows one product's picture, name and price, loaded from the server by the id in the "goodsID"
 * extra. The list screens fill that extra when a product is tapped. Views are looked up in
 * initSubViews. initData shows a loading toast, requests the product and fills the views on
 * success or shows the server message on failure.
 */
package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.utils.SPUtils;

/**
 * The product in "goodsID": picture, name and price, as the server has it.
 */
public class SPProductDetailActivity extends SPBaseActivity {

    ImageView goodsImg;
    TextView goodsNameTv;
    TextView goodsPriceTv;
    SPProduct mProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "商品详情");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Called after setContentView so that the findViewById calls in initSubViews find the
        // layout's views.
        super.init();
    }

    @Override
    public void initSubViews() {
        goodsImg = (ImageView) findViewById(R.id.goods_img);
        goodsNameTv = (TextView) findViewById(R.id.goods_name_tv);
        goodsPriceTv = (TextView) findViewById(R.id.goods_price_tv);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // The success and failure callbacks both hide this toast.
        showLoadingSmallToast();
        SPShopRequest.getProductDetail(getIntent().getStringExtra("goodsID"), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // The response is cast to SPProduct, so a response of any other type throws here.
                mProduct = (SPProduct) response;
                goodsNameTv.setText(mProduct.getGoodsName());
                // The shop price gets a yuan sign, so a price of 59.00 shows as "¥59.00".
                goodsPriceTv.setText("¥" + mProduct.getShopPrice());
                // The stored image path goes through SPUtils.getTotalUrl before loading. The
                // default icon shows until the image arrives, and Glide's SOURCE strategy caches
                // the downloaded original.
                Glide.with(SPProductDetailActivity.this).load(SPUtils.getTotalUrl(mProduct.getGoodsImg()))
                        .placeholder(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(goodsImg);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
}
