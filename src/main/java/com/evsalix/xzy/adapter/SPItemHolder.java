/*
 * Row holder shared by the brand, promotion, group-buy and group lists. It inflates item_promotion
 * into the given parent itself, and its show method loads the image and fills the three texts in
 * one call. Adapters pass all five values on every bind, so a recycled holder keeps nothing from
 * its previous row.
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
import com.evsalix.xzy.utils.SPUtils;

/**
 * The row of the promotion lists (item_promotion): a picture, a name, a line of details, a price
 * and an optional action.
 */
class SPItemHolder extends RecyclerView.ViewHolder {

    final ImageView picImg;
    final TextView nameTv;
    final TextView infoTv;
    final TextView priceTv;
    final TextView actionTv;

    SPItemHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false, which lets RecyclerView attach it while
        // still using the parent's layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false));
        picImg = (ImageView) itemView.findViewById(R.id.item_pic_img);
        nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
        infoTv = (TextView) itemView.findViewById(R.id.item_info_tv);
        priceTv = (TextView) itemView.findViewById(R.id.item_price_tv);
        actionTv = (TextView) itemView.findViewById(R.id.item_action_tv);
    }

    void show(Context context, String image, String name, String info, String price) {
        Glide.with(context).load(SPUtils.getTotalUrl(image)).placeholder(R.drawable.icon_default).into(picImg);
        nameTv.setText(name);
        infoTv.setText(info);
        priceTv.setText(price);
        // A null price hides the price view with GONE. Any other value, even an empty string,
        // makes it visible again, which matters for recycled rows.
        priceTv.setVisibility(price == null ? View.GONE : View.VISIBLE);
    }
}
