/*
 * Shows recommended products in product_list_home_item cells and turns two gestures into listener
 * calls, each with that cell's product. A cell tap calls onItemClick, and the similar link calls
 * onSimilarClick. updateData swaps in a new list, with null becoming empty, and redraws all cells.
 * Images load through SPUtils.getTotalUrl and Glide, with a placeholder and source-only disk
 * caching.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsalix.xzy.R;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of recommended products: picture, name and price; a tap opens the product, "找相似"
 * its category.
 */
public class SPProductListHomeAdapter extends RecyclerView.Adapter<SPProductListHomeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SPProduct product);

        void onSimilarClick(SPProduct product);
    }

    private final Context mContext;
    /**
     * Both click handlers call this without a null check, so the constructor needs a non-null
     * listener.
     */
    private final OnItemClickListener mListener;
    /**
     * Never null, because it starts empty and updateData replaces null, so getItemCount can return
     * the size directly.
     */
    private List<SPProduct> mProducts = new ArrayList<>();

    public SPProductListHomeAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Replaces the products; null clears the grid. */
    public void updateData(List<SPProduct> products) {
        mProducts = products == null ? new ArrayList<SPProduct>() : products;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.product_list_home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPProduct product = mProducts.get(position);
        holder.nameTv.setText(product.getGoodsName());
        // The shop price gets a yuan sign in front, so 128 shows as "¥128".
        holder.priceTv.setText("¥" + product.getShopPrice());
        Glide.with(mContext).load(SPUtils.getTotalUrl(product.getGoodsImg()))
                .placeholder(R.drawable.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.picImg);
        // Both listeners are replaced on every bind so a recycled cell reports the product now at
        // its position, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(product);
            }
        });
        holder.similarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSimilarClick(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Finds the four views once per inflated cell, so binds avoid repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picImg;
        final TextView nameTv;
        final TextView priceTv;
        final TextView similarTv;

        ViewHolder(View view) {
            super(view);
            picImg = (ImageView) view.findViewById(R.id.product_pic_img);
            nameTv = (TextView) view.findViewById(R.id.product_name_tv);
            priceTv = (TextView) view.findViewById(R.id.product_price_tv);
            similarTv = (TextView) view.findViewById(R.id.similar_tv);
        }
    }
}
