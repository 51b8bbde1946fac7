/*
 * Shows micro store goods in item_micro_shop_good cells and can add an action button to each cell.
 * The list comes from the constructor or updateData, both of which turn null into an empty list.
 * setGoodAction stores one label and one listener shared by every cell, then redraws. Each bind
 * shows the button only while a listener is set. A tap reports the goods, and what the action
 * means is up to the listener.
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
import com.evsalix.xzy.model.distribute.SPStoreGood;
import com.evsalix.xzy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of the micro store in a grid: picture, name and price, and optionally a button that adds
 * the goods to the store or takes it out.
 */
public class SPMicroShopGoodAdapter extends RecyclerView.Adapter<SPMicroShopGoodAdapter.GoodHolder> {

    public interface OnGoodActionListener {
        void onGoodAction(SPStoreGood good);
    }

    private final Context mContext;
    /**
     * Never null, because the constructor and updateData both replace null with an empty list.
     */
    private List<SPStoreGood> mGoods;
    /**
     * Stays null until setGoodAction is called, and it is shown as the button text on every cell.
     */
    private String mActionLabel;
    /**
     * Stays null until setGoodAction is called. While it is null, every cell hides its button.
     */
    private OnGoodActionListener mActionListener;

    public SPMicroShopGoodAdapter(Context context, List<SPStoreGood> goods) {
        mContext = context;
        mGoods = goods == null ? new ArrayList<SPStoreGood>() : goods;
    }

    public void updateData(List<SPStoreGood> goods) {
        mGoods = goods == null ? new ArrayList<SPStoreGood>() : goods;
        notifyDataSetChanged();
    }

    /** Shows a button with the label on each goods; a tap reports the goods to the listener. */
    public void setGoodAction(String label, OnGoodActionListener listener) {
        mActionLabel = label;
        mActionListener = listener;
        // The redraw makes already bound cells pick up the new label and button visibility.
        notifyDataSetChanged();
    }

    @Override
    public GoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodHolder(LayoutInflater.from(mContext).inflate(R.layout.item_micro_shop_good, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodHolder holder, int position) {
        final SPStoreGood good = mGoods.get(position);
        holder.nameTv.setText(good.getGoodsName());
        holder.priceTv.setText("¥" + good.getShopPrice());
        // DiskCacheStrategy.SOURCE makes Glide keep only the original download on disk, not
        // resized copies.
        Glide.with(mContext).load(SPUtils.getTotalUrl(good.getOriginalImg())).placeholder(R.drawable.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.goodImg);
        // Visibility depends on the listener, not the label, so a listener with a null label shows
        // an empty button.
        holder.actionTv.setVisibility(mActionListener == null ? View.GONE : View.VISIBLE);
        holder.actionTv.setText(mActionLabel);
        // The listener is set on every bind, even when the button is hidden, so the closure always
        // holds this cell's goods. A GONE view receives no taps.
        holder.actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onGoodAction(good);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    static class GoodHolder extends RecyclerView.ViewHolder {
        final ImageView goodImg;
        final TextView nameTv;
        final TextView priceTv;
        final TextView actionTv;

        GoodHolder(View itemView) {
            super(itemView);
            goodImg = (ImageView) itemView.findViewById(R.id.good_img);
            nameTv = (TextView) itemView.findViewById(R.id.good_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.good_price_tv);
            actionTv = (TextView) itemView.findViewById(R.id.good_action_tv);
        }
    }
}
