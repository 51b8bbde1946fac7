/*
 * Adapts a list of brands to promotion-style rows: updateData keeps the list reference and redraws
 * every row, and each bind passes the brand's logo, name, description and a count label to
 * SPItemHolder.show.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evsalix.xzy.model.shop.SPBrand;

import java.util.List;

/**
 * The brands of the brand street: logo, name, description and goods count.
 */
public class SPBrandListAdapter extends RecyclerView.Adapter<SPItemHolder> {

    private final Context mContext;
    /**
     * Stays null until updateData is called, and getItemCount counts null as zero rows.
     */
    private List<SPBrand> brands;

    public SPBrandListAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<SPBrand> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public SPItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(SPItemHolder holder, int position) {
        SPBrand brand = brands.get(position);
        // The count is concatenated with a fixed suffix, so a count of 12 reads "12件商品". It fills
        // the price slot, which stays visible because the string is never null.
        holder.show(mContext, brand.getLogo(), brand.getName(), brand.getDescription(), brand.getGoodsCount() + "件商品");
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }
}
