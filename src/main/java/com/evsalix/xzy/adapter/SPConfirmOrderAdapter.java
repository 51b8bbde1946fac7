/*
 * Binds the products of an order being confirmed to a RecyclerView, one row per SPProduct, showing
 * name, quantity, spec, member price and picture.
 */
package com.evsalix.xzy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:  确认订单页商品列表
 */

public class SPConfirmOrderAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SPProduct> mProducts;
    private LayoutInflater mLayoutInflater;
    private boolean isIntegralGood;

    public SPConfirmOrderAdapter(Context context, List<SPProduct> mProducts, boolean isIntegralGood) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.mProducts = mProducts == null ? new ArrayList<SPProduct>() : mProducts;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.isIntegralGood = isIntegralGood;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row with no parent, so the layout parameters of the row's XML root are not
        // applied against the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.order_confirm_order_product_item, null, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SPProduct product = mProducts.get(position);
        viewHolder.productNameTv.setText(product.getGoodsName());
        // Shows the quantity prefixed with "x"; for example, 2 is shown as x2.
        viewHolder.productCountTv.setText("x" + product.getGoodsNum());
        // Products without spec text show a fixed label meaning "no spec".
        String spec = SPStringUtils.isEmpty(product.getSpecKeyName()) ? "规格:无" : product.getSpecKeyName();
        viewHolder.productSpecTv.setText(spec);

        // Adds the yuan sign only when the price string lacks one. For example, 99.00 becomes "¥
        // 99.00" while "¥99.00" is kept. The result then goes to SPUtils.getFirstCharScale along
        // with the sp_11 dimension.
        String goodsPrice = product.getMemberGoodsPrice().contains("¥") ? product.getMemberGoodsPrice() : "¥ " + product.getMemberGoodsPrice();
        SpannableString goodsPriceTitle = SPUtils.getFirstCharScale(
                goodsPrice,
                mContext.getResources().getDimension(R.dimen.sp_11));

        viewHolder.productPriceTv.setText(goodsPriceTitle);
        // Turns the image path into a full URL with SPUtils.getTotalUrl; the default icon shows
        // until the bitmap loads.
        Glide.with(mContext)
                .load(SPUtils.getTotalUrl(product.getGoodsImg()))
                .asBitmap()
                .fitCenter()
                .placeholder(R.drawable.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.productImg);
    }

    @Override
    public int getItemCount() {
        return mProducts == null ? 0 : mProducts.size();
    }

    /**
     * Looks up the row's five views once, when the holder is created, so binding only has to set
     * their contents.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImg;
        private TextView productNameTv;
        private TextView productPriceTv;
        private TextView productSpecTv;
        private TextView productCountTv;

        public ViewHolder(View parentView) {
            super(parentView);
            productImg = (ImageView) parentView.findViewById(R.id.product_pic_img);
            productNameTv = (TextView) parentView.findViewById(R.id.product_name_tv);
            productSpecTv = (TextView) parentView.findViewById(R.id.product_spec_tv);
            productPriceTv = (TextView) parentView.findViewById(R.id.product_price_tv);
            productCountTv = (TextView) parentView.findViewById(R.id.product_count_tv);
        }
    }
}
