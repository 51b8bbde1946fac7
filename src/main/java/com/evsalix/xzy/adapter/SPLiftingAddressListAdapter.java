/*
 * Lists pickup points in lifting_address_item rows and marks the one whose select flag is 1. Each
 * row has two actions: a row tap passes the point to the listener, and the map text starts
 * SPStoreMapActivity with the point as the "address" extra. The selection lives in the
 * SPLiftingAddress objects. The mark moves only when updated objects come in through updateData,
 * which redraws every row.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.SPStoreMapActivity;
import com.evsalix.xzy.model.shop.SPLiftingAddress;

import java.util.ArrayList;

/**
 * Rows of pickup points with the chosen one marked; a tap hands the point to the listener, the
 * map link opens it on the map.
 */
public class SPLiftingAddressListAdapter extends RecyclerView.Adapter<SPLiftingAddressListAdapter.ViewHolder> {

    public interface LiftingAddressListener {
        void checkAddress(SPLiftingAddress address);
    }

    private final Context mContext;
    private final LiftingAddressListener mListener;
    /**
     * Starts empty, so getItemCount returns 0 before the first updateData call.
     */
    private ArrayList<SPLiftingAddress> mAddresses = new ArrayList<>();

    public SPLiftingAddressListAdapter(Context context, LiftingAddressListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void updateData(ArrayList<SPLiftingAddress> addresses) {
        mAddresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lifting_address_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPLiftingAddress address = mAddresses.get(position);
        holder.nameTv.setText(address.getShopName());
        holder.addressTv.setText(address.getFullAddress());
        // Only a select value of 1 shows the mark. INVISIBLE keeps the mark's space, so the row
        // layout does not shift when the choice moves to another row.
        holder.checkTv.setVisibility(address.getSelect() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                mListener.checkAddress(address);
            }
        });
        holder.mapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address object is passed as an extra, so SPLiftingAddress must be
                // Serializable or Parcelable for this putExtra overload to compile.
                mContext.startActivity(new Intent(mContext, SPStoreMapActivity.class).putExtra("address", address));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddresses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView addressTv;
        final TextView checkTv;
        final TextView mapTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            addressTv = (TextView) itemView.findViewById(R.id.shop_address_tv);
            checkTv = (TextView) itemView.findViewById(R.id.check_tv);
            mapTv = (TextView) itemView.findViewById(R.id.map_tv);
        }
    }
}
