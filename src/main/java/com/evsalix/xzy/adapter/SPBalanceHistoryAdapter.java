/*
 * Adapter for account records, drawn on the shared item_record layout. The mode picks which fields
 * fill the description, time and amount views: 2 is recharges, 3 is withdrawals, and any other
 * value shows balance entries. setData changes the records and the mode together and notifies
 * once, so rows are never bound with the wrong mode.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.model.distribute.SPBalanceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Account records, one row each: mode 1 balance entries, 2 recharges, 3 withdrawals.
 */
public class SPBalanceHistoryAdapter extends RecyclerView.Adapter<SPBalanceHistoryAdapter.RecordHolder> {

    private final Context mContext;
    /**
     * Not final, because setData may switch the mode along with the records.
     */
    private int mMode;
    private List<SPBalanceModel> mRecords = new ArrayList<>();

    public SPBalanceHistoryAdapter(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }

    public void setData(List<SPBalanceModel> records, int mode) {
        // A null list becomes an empty one, so getItemCount stays safe to call.
        mRecords = records == null ? new ArrayList<SPBalanceModel>() : records;
        mMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        SPBalanceModel record = mRecords.get(position);
        if (mMode == 2) {
            // payStatus 1 shows "已支付". Any other value shows "未支付".
            holder.descTv.setText("充值 " + record.getOrderSn() + (record.getPayStatus() == 1 ? " 已支付" : " 未支付"));
            holder.timeTv.setText(record.getCtime());
            // Recharge amounts get a plus sign, so an account of 50 shows "+50".
            holder.moneyTv.setText("+" + record.getAccount());
        } else if (mMode == 3) {
            // Status 1 is done, any negative status is refused, and anything else is pending. For
            // example, -1 gives " 已拒绝" and 0 gives " 申请中".
            String status = record.getStatus() == 1 ? " 已完成" : record.getStatus() < 0 ? " 已拒绝" : " 申请中";
            holder.descTv.setText("提现到" + record.getBankName() + status);
            holder.timeTv.setText(record.getCreateTime());
            // Withdrawals get a minus sign before the money.
            holder.moneyTv.setText("-" + record.getMoney());
        } else {
            holder.descTv.setText(record.getDesc());
            holder.timeTv.setText(record.getChangeTime());
            // Balance entries show user money as given, with no sign added.
            holder.moneyTv.setText(record.getUserMoney());
        }
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView descTv;
        final TextView timeTv;
        final TextView moneyTv;

        RecordHolder(View itemView) {
            super(itemView);
            descTv = (TextView) itemView.findViewById(R.id.record_desc_tv);
            timeTv = (TextView) itemView.findViewById(R.id.record_time_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.record_money_tv);
        }
    }
}
