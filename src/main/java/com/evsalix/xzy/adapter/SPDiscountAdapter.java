/*
 * Shows the running promotions in SPItemHolder rows: image, title, description, and the
 * start-to-end period in the price slot. A tap on a row starts SPDiscountShopListActivity from the
 * adapter's context.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.activity.shop.SPDiscountShopListActivity;
import com.evsalix.xzy.model.SPDiscount;

import java.util.List;

/**
 * The running promotions; a promotion opens the promotion's goods list.
 */
public class SPDiscountAdapter extends RecyclerView.Adapter<SPItemHolder> {

    private final Context mContext;
    private List<SPDiscount> discounts;

    public SPDiscountAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the list reference and redraws all rows. A null list shows no rows.
     */
    public void updateData(List<SPDiscount> discounts) {
        this.discounts = discounts;
        notifyDataSetChanged();
    }

    @Override
    public SPItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(SPItemHolder holder, int position) {
        SPDiscount discount = discounts.get(position);
        holder.show(mContext, discount.getImage(), discount.getTitle(), discount.getDescription(),
                discount.getStartTime() + " 至 " + discount.getEndTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SPDiscountShopListActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return discounts == null ? 0 : discounts.size();
    }
}
