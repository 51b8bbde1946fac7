/*
 * Lists group-buy goods in SPItemHolder rows and opens the product detail screen for a tapped
 * goods. Each bind builds two labels: group size with the single-buy price in the info line, and
 * the group price in the price slot.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.model.shop.SPFightGroupsGood;

import java.util.List;

/**
 * Group-buy goods: group size, group price and shop price; a goods opens its detail.
 */
public class SPFightGroupsAdapter extends RecyclerView.Adapter<SPItemHolder> {

    private final Context mContext;
    private List<SPFightGroupsGood> goods;

    public SPFightGroupsAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<SPFightGroupsGood> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public SPItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(SPItemHolder holder, int position) {
        // Declared final so the click closure captures this row's goods.
        final SPFightGroupsGood good = goods.get(position);
        holder.show(mContext, good.getGoodsImg(), good.getGoodsName(),
                good.getNeeder() + "人团  单买价 ¥" + good.getShopPrice(), "拼团价 ¥" + good.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPProductDetailActivity.class);
                // The detail screen gets the goods id under the key "goodsID", and the receiving
                // side must read that same key.
                intent.putExtra("goodsID", good.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }
}
