/*
 * Binds saved products to item_collect rows and passes the two row gestures to a listener supplied
 * at construction. A tap on the row calls onGoodDetail, and a tap on the cancel text calls
 * onCancelCollect, each with that row's item. The adapter never changes the list itself. A new
 * list arrives only through setData, which redraws every row.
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
import com.evsalix.xzy.model.shop.SPCollect;
import com.evsalix.xzy.utils.SPUtils;

import java.util.List;

/**
 * The favourite products: a tap opens the product, the cancel button asks to remove it.
 */
public class SPCollectListAdapter extends RecyclerView.Adapter<SPCollectListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Both click handlers call this without a null check, so the constructor needs a non-null
     * listener.
     */
    private final GoodsCollectListener mListener;
    /**
     * Stays null until setData is called, and getItemCount reports 0 while it is null.
     */
    private List<SPCollect> collects;

    public SPCollectListAdapter(Context context, GoodsCollectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<SPCollect> collects) {
        this.collects = collects;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPCollect collect = collects.get(position);
        holder.nameTv.setText(collect.getGoodsName());
        // The shop price gets a yuan sign in front, so 59.9 shows as "¥59.9".
        holder.priceTv.setText("¥" + collect.getShopPrice());
        // The image path goes through SPUtils.getTotalUrl before Glide loads it, and icon_default
        // shows while the image loads.
        Glide.with(mContext).load(SPUtils.getTotalUrl(collect.getGoodsImg())).placeholder(R.drawable.icon_default).into(holder.picImg);
        // Listeners are set again on every bind because holders are recycled. Each closure
        // captures the item at the current position, so a reused row reports the item it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onGoodDetail(collect);
            }
        });
        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancelCollect(collect);
            }
        });
    }

    @Override
    public int getItemCount() {
        return collects == null ? 0 : collects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView nameTv;
        TextView priceTv;
        TextView cancelTv;

        ViewHolder(View view) {
            super(view);
            picImg = (ImageView) view.findViewById(R.id.collect_pic_img);
            nameTv = (TextView) view.findViewById(R.id.collect_name_tv);
            priceTv = (TextView) view.findViewById(R.id.collect_price_tv);
            cancelTv = (TextView) view.findViewById(R.id.collect_cancel_tv);
        }
    }

    /**
     * Callbacks for the two row actions. Each receives the SPCollect bound to the tapped row.
     */
    public interface GoodsCollectListener {
        void onCancelCollect(SPCollect collect);

        void onGoodDetail(SPCollect collect);
    }
}
