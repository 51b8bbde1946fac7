/*
 * Lists the coupon center's coupons, reusing the item_coupon layout and the ViewHolder of
 * SPCouponListAdapter, whose bind fills money, name, condition and end time. On top of that, this
 * adapter labels the button from the coupon's isget flag. It sends a tap to the listener as either
 * a use or a claim.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.R;
import com.evsalix.xzy.model.shop.SPCoupon;

import java.util.List;

/**
 * The coupon center's coupons, each with a claim button that turns into "use" once taken.
 */
public class SPCouponCenterListAdapter extends RecyclerView.Adapter<SPCouponListAdapter.ViewHolder> {

    private final Context mContext;
    private final OnItemClickListener mListener;
    private List<SPCoupon> coupons;

    public SPCouponCenterListAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void updateData(List<SPCoupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public SPCouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPCouponListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(SPCouponListAdapter.ViewHolder holder, int position) {
        final SPCoupon coupon = coupons.get(position);
        holder.bind(coupon);
        // An isget value of 1 shows the use label, and every other value shows the claim label.
        holder.getTv.setText(coupon.getIsget() == 1 ? "去使用" : "立即领取");
        holder.getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch matches the label: 1 goes to onUseCouponClick and anything else to
                // onGetCouponClick, reading the flag at tap time.
                if (coupon.getIsget() == 1) {
                    mListener.onUseCouponClick(coupon);
                } else {
                    mListener.onGetCouponClick(coupon);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays null until updateData is called, and null counts as zero rows.
        return coupons == null ? 0 : coupons.size();
    }

    public interface OnItemClickListener {
        void onGetCouponClick(SPCoupon coupon);

        void onUseCouponClick(SPCoupon coupon);
    }
}
