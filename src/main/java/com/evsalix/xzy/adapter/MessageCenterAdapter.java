/*
 * Adapter for the message center. Each notice becomes a row with its title, send time and content,
 * inflated from item_message_center. Tapping a row starts SPMessageDetailActivity with the
 * notice's rec_id. updateData replaces the list, turning null into an empty list, so the adapter's
 * list is never null.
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
import com.evsalix.xzy.activity.person.user.SPMessageDetailActivity;
import com.evsalix.xzy.model.SPMessageNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center's notices; tapping one opens its detail by rec_id.
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so getItemCount works before the first updateData call.
     */
    private List<SPMessageNotice> notices = new ArrayList<>();

    public MessageCenterAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<SPMessageNotice> notices) {
        // The caller's list is kept by reference when it is not null.
        this.notices = notices == null ? new ArrayList<SPMessageNotice>() : notices;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SPMessageNotice notice = notices.get(position);
        holder.titleTv.setText(notice.getMessageTitle());
        holder.timeTv.setText(notice.getSendTimeTexts());
        holder.contentTv.setText(notice.getMessageContent());
        // Set on every bind, so a recycled row opens the notice it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SPMessageDetailActivity.class);
                // rec_id is the extra that identifies the notice for the detail screen.
                intent.putExtra("rec_id", notice.getRecId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    /**
     * Looks up the three text views once per inflated row, so a bind only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView timeTv;
        final TextView contentTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.message_title_tv);
            timeTv = (TextView) itemView.findViewById(R.id.message_time_tv);
            contentTv = (TextView) itemView.findViewById(R.id.message_content_tv);
        }
    }
}
