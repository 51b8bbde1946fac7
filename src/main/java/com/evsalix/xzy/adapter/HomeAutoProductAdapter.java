/*
 * Adapter for a vertical list of products built on SPItemHolder. Each row shows the image, name,
 * price and, in mode 1, the sales count. Tapping a row starts SPProductDetailActivity with the
 * product's id. The list is set through updateData and shown as given.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.model.SPProduct;

import java.util.List;

/**
 * Products, one a row; a product opens its detail. Mode 1 (the only one the app uses) shows the
 * price with the sales count.
 */
public class HomeAutoProductAdapter extends RecyclerView.Adapter<SPItemHolder> {

    private final Context mContext;
    private final int mode;
    /**
     * Null until the first updateData call, and getItemCount treats null as 0 rows.
     */
    private List<SPProduct> products;

    public HomeAutoProductAdapter(Context context, int mode) {
        mContext = context;
        this.mode = mode;
    }

    public void updateData(List<SPProduct> products) {
        // Keeps the caller's list by reference, so changes the caller makes show up on the next
        // notify.
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public SPItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(SPItemHolder holder, int position) {
        final SPProduct product = products.get(position);
        // In mode 1 a sales sum of 12 shows "已售12件". Other modes pass null for that text.
        holder.show(mContext, product.getGoodsImg(), product.getGoodsName(),
                mode == 1 ? "已售" + product.getSalesSum() + "件" : null, "¥" + product.getShopPrice());
        // The listener is set again on every bind, so a recycled row opens the product it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPProductDetailActivity.class);
                // goodsID is the extra that SPProductDetailActivity reads.
                intent.putExtra("goodsID", product.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }
}
