/*
 * Adapter for the bargain page. Each row shows a goods image, name, price line and state label
 * from item_bargain_goods. A row without first-bargain info shows the original and floor prices
 * with "砍一刀". A row with it shows the current price and whether bargaining has ended. setData
 * replaces or appends rows, and taps go to the listener given at construction.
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
import com.evsalix.xzy.R;
import com.evsalix.xzy.model.shop.SPBarGainDetails;
import com.evsalix.xzy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the bargain page: goods on bargain (original and floor price), or the user's own
 * bargains (current price and state).
 */
public class SPBarGainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called with the tapped row's item.
     */
    public interface OnItemClickListener {
        void onItemClick(SPBarGainDetails item);
    }

    private final Context mContext;
    private final OnItemClickListener mListener;
    /**
     * The adapter owns this list; setData copies items into it rather than keeping the caller's
     * list.
     */
    private final List<SPBarGainDetails> mItems = new ArrayList<>();

    public SPBarGainListAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Replaces the rows (page 1) or appends them (later pages). */
    public void setData(List<SPBarGainDetails> items, boolean append) {
        // append false clears the list first, so a page-1 load replaces the rows.
        if (!append) {
            mItems.clear();
        }
        // A null list adds nothing, but the adapter is still notified. Clearing with null
        // therefore empties the screen.
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base ViewHolder is abstract, so an empty subclass is made here. Its views are looked
        // up on every bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bargain_goods, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SPBarGainDetails item = mItems.get(position);
        SPBarGainDetails.SPBarGainInfo info = item.getSpBarGainInfo();
        View view = holder.itemView;
        Glide.with(mContext).load(SPUtils.getTotalUrl(info.getGoodsImg())).placeholder(R.drawable.icon_default)
                .into((ImageView) view.findViewById(R.id.goods_img));
        ((TextView) view.findViewById(R.id.goods_name_tv)).setText(info.getGoodsName());
        TextView priceTv = (TextView) view.findViewById(R.id.goods_price_tv);
        TextView stateTv = (TextView) view.findViewById(R.id.bargain_state_tv);
        // No first-bargain info shows the price range. For example, start 100 and end 10 give
        // "原价¥100  最低¥10".
        SPBarGainDetails.SPBarGainFirstInfo first = item.getSpBarGainFirstInfo();
        if (first == null) {
            priceTv.setText("原价¥" + info.getStartPrice() + "  最低¥" + info.getEndPrice());
            stateTv.setText("砍一刀");
        } else {
            priceTv.setText("当前价¥" + first.getEndPrice() + "  原价¥" + info.getStartPrice());
            // isEnd is compared as the string "1". Any other value, including null, shows "砍价中".
            stateTv.setText("1".equals(first.getIsEnd()) ? "砍价已完成" : "砍价中");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's item is captured at bind time, so a recycled row reports the item it
                // now shows.
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
