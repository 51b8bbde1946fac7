/*
 * Shows a list of products, each row built by SPItemHolder with image, name, sales count, price
 * and a "找相似" action. setData, or its alias updateData, swaps in the whole list and redraws it.
 * Each bind attaches fresh click handlers that pass that row's product to the listener given at
 * construction.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.model.SPProduct;

import java.util.List;

/**
 * Recommended products; a tap on a product or on its "找相似" is reported to the listener.
 */
public class SPRecommendAdapter extends RecyclerView.Adapter<SPItemHolder> {

    private final Context mContext;
    private final OnItemClickListener mListener;
    /**
     * Null until the first setData; getItemCount then reports zero rows, so onBindViewHolder is
     * never asked to read it.
     */
    private List<SPProduct> products;

    public SPRecommendAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<SPProduct> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void updateData(List<SPProduct> products) {
        setData(products);
    }

    @Override
    public SPItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(SPItemHolder holder, int position) {
        final SPProduct product = products.get(position);
        // Numbers are concatenated as the model returns them: a sales sum of 12 and a shop price
        // of 9.9 give "已售12件" and "¥9.9".
        holder.show(mContext, product.getGoodsImg(), product.getGoodsName(),
                "已售" + product.getSalesSum() + "件", "¥" + product.getShopPrice());
        // Text, visibility and both listeners are set on every bind because holders are reused for
        // other rows. Each anonymous listener captures this bind's product, so a recycled row
        // reports the product it now shows, not an earlier one.
        holder.actionTv.setText("找相似");
        holder.actionTv.setVisibility(View.VISIBLE);
        holder.actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSimilarClick(product);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SPProduct product);

        void onSimilarClick(SPProduct product);
    }
}
