/*
 * Adapter for the user's team members. It reuses the item_record layout and puts the nickname in
 * the description view and the mobile number in the time view. Both the constructor and updateData
 * turn a null list into an empty one, so getItemCount and onBindViewHolder never see null.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.model.distribute.SPTeamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the user's team, one row each: nickname and mobile.
 */
public class MicroTeamAdapter extends RecyclerView.Adapter<MicroTeamAdapter.MemberHolder> {

    private final Context mContext;
    /**
     * Never null. It holds the caller's list by reference, or an empty list in place of null.
     */
    private List<SPTeamModel> mMembers;

    public MicroTeamAdapter(Context context, List<SPTeamModel> members) {
        mContext = context;
        mMembers = members == null ? new ArrayList<SPTeamModel>() : members;
    }

    public void updateData(List<SPTeamModel> members) {
        mMembers = members == null ? new ArrayList<SPTeamModel>() : members;
        notifyDataSetChanged();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout as SPBalanceHistoryAdapter. Its money view is left unset here.
        return new MemberHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        SPTeamModel member = mMembers.get(position);
        holder.nickTv.setText(member.getNickName());
        holder.mobileTv.setText(member.getMobile());
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final TextView nickTv;
        final TextView mobileTv;

        MemberHolder(View itemView) {
            super(itemView);
            // The nickname goes into the layout's description view and the mobile number into its
            // time view.
            nickTv = (TextView) itemView.findViewById(R.id.record_desc_tv);
            mobileTv = (TextView) itemView.findViewById(R.id.record_time_tv);
        }
    }
}
