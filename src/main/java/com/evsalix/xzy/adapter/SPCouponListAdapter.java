/*
 * Shows the coupons of one status in item_coupon rows. The adapter is built with that status index
 * and hands it back with each tapped coupon. Its ViewHolder holds the row's five texts and a bind
 * method that formats money, name, condition and end time. SPCouponCenterListAdapter uses the same
 * holder and drives the button that this adapter hides.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.model.shop.SPCoupon;

import java.util.List;

/**
 * The coupons of one status tab; a tap reports the tab index with the coupon.
 */
public class SPCouponListAdapter extends RecyclerView.Adapter<SPCouponListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The tab index given at construction, passed unchanged as the first argument of onItemClick.
     */
    private final int mType;
    /**
     * May be null, because the click handler checks it first. In that case a tap does nothing.
     */
    private final ItemClickListener mListener;
    private List<SPCoupon> coupons;

    public SPCouponListAdapter(Context context, int type, ItemClickListener listener) {
        mContext = context;
        mType = type;
        mListener = listener;
    }

    public void updateData(List<SPCoupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPCoupon coupon = coupons.get(position);
        holder.bind(coupon);
        // Rows in this list have no claim button, and GONE also removes the button's space.
        holder.getTv.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mType, coupon);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /** The coupon row, shared with SPCouponCenterListAdapter. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyTv;
        TextView nameTv;
        TextView conditionTv;
        TextView timeTv;
        /**
         * The claim or use button. This adapter hides it, and SPCouponCenterListAdapter sets its
         * label and click.
         */
        TextView getTv;

        ViewHolder(View view) {
            super(view);
            moneyTv = (TextView) view.findViewById(R.id.coupon_money_tv);
            nameTv = (TextView) view.findViewById(R.id.coupon_name_tv);
            conditionTv = (TextView) view.findViewById(R.id.coupon_condition_tv);
            timeTv = (TextView) view.findViewById(R.id.coupon_time_tv);
            getTv = (TextView) view.findViewById(R.id.coupon_get_tv);
        }

        void bind(SPCoupon coupon) {
            // Money and condition get fixed text around them, so money 10 and condition 100 show
            // as "¥10" and "满100元可用".
            moneyTv.setText("¥" + coupon.getMoney());
            nameTv.setText(coupon.getName());
            conditionTv.setText("满" + coupon.getCondition() + "元可用");
            // The end time appears after a fixed prefix, exactly as getUseEndTime returns it.
            timeTv.setText("有效期至 " + coupon.getUseEndTime());
        }
    }

    /** position is the index of the tab the coupon was tapped in. */
    public interface ItemClickListener {
        void onItemClick(int position, SPCoupon coupon);
    }
}
