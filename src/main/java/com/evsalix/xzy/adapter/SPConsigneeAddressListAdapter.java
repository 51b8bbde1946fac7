/*
 * Shows the user's consignee addresses in consignee_address_item rows and reports a tapped address
 * to the listener given at construction. updateData replaces the list reference, using an empty
 * list for null, and redraws. Each bind fills name, mobile and full address, and shows the default
 * badge only on the default address.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.model.person.SPConsigneeAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user's consignee addresses; a tap hands the address to the listener.
 */
public class SPConsigneeAddressListAdapter extends RecyclerView.Adapter<SPConsigneeAddressListAdapter.ViewHolder> {

    public interface AddressListener {
        void onAddressClick(SPConsigneeAddress address);
    }

    private final Context mContext;
    private final AddressListener mListener;
    /**
     * Starts empty and never becomes null, so getItemCount and onBindViewHolder need no null
     * check.
     */
    private List<SPConsigneeAddress> mAddresses = new ArrayList<>();

    public SPConsigneeAddressListAdapter(Context context, AddressListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void updateData(List<SPConsigneeAddress> addresses) {
        mAddresses = addresses == null ? new ArrayList<SPConsigneeAddress>() : addresses;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.consignee_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPConsigneeAddress address = mAddresses.get(position);
        holder.nameTv.setText(address.getConsignee());
        holder.mobileTv.setText(address.getMobile());
        holder.addressTv.setText(address.getFullAddress());
        // Only an isDefault value of exactly 1 shows the badge. A value of 0 or anything else
        // hides it with GONE, which also frees its space in the row.
        holder.defaultTv.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        // The listener is set on every bind so a recycled row reports the address now at its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                mListener.onAddressClick(address);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddresses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView mobileTv;
        final TextView addressTv;
        final TextView defaultTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.consignee_name_tv);
            mobileTv = (TextView) itemView.findViewById(R.id.consignee_mobile_tv);
            addressTv = (TextView) itemView.findViewById(R.id.consignee_address_tv);
            defaultTv = (TextView) itemView.findViewById(R.id.default_tv);
        }
    }
}
