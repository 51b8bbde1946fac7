/*
 * Shows open groups in SPItemHolder rows. The info line is built from the starter's nickname, the
 * number of people still needed and the end time, and the group price goes in the price slot. This
 * adapter sets no click listener.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evsalix.xzy.model.shop.SPGroup;

import java.util.List;

/**
 * Open groups: the goods, who started the group, how many people it still needs and until when.
 */
public class SPGroupListAdapter extends RecyclerView.Adapter<SPItemHolder> {

    private final Context mContext;
    private List<SPGroup> groups;

    public SPGroupListAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<SPGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public SPItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SPItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(SPItemHolder holder, int position) {
        SPGroup group = groups.get(position);
        holder.show(mContext, group.getGoodsImg(), group.getGoodsName(),
                group.getNickname() + "的团  还差" + group.getNeed() + "人  " + group.getEndTime() + "结束", "拼团价 ¥" + group.getPrice());
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }
}
