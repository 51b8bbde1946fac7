/*
 * Renders the goods of an order in one of two modes, chosen at construction by type. It keeps the
 * star scores picked on rows not yet commented in a map keyed by record id, so a pick survives
 * scrolling and rebinding. A bind fills the shared goods info and shows either the comment button
 * or the comment text. It then draws the stars from the picked score or the stored comment rank,
 * and wires the five stars only in the to-comment mode. The listener gets the goods and the
 * current score on comment, or only the goods on an after-sale request.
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
import com.evsalix.xzy.model.order.SPOrderGoods;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.SPStarSmallView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of ordered goods for the comment center. Type 0 (to comment): tapping a star picks the
 * score (5 until changed) and the comment button hands goods and score to the listener. Type 1
 * (commented): the given stars and text. Both offer an after-sale request.
 */
public class SPCommentListAdapter extends RecyclerView.Adapter<SPCommentListAdapter.ViewHolder> {

    public interface CommentListener {
        void onCommentClick(SPOrderGoods goods, int rank);

        void onAfterSaleClick(SPOrderGoods goods);
    }

    /**
     * Child view ids inside SPStarSmallView. Index i is the star for score i + 1.
     */
    private static final int[] STAR_IDS = {R.id.star1_img, R.id.star2_img, R.id.star3_img, R.id.star4_img, R.id.star5_img};

    private final Context mContext;
    /**
     * A value of 0 makes rows commentable. Any other value shows the stored comment read-only, and
     * the mode is the same for every row.
     */
    private final int mType;
    private final CommentListener mListener;
    /**
     * Never null, because updateData replaces null with an empty list, so getItemCount needs no
     * check.
     */
    private List<SPOrderGoods> mGoods = new ArrayList<>();
    /** rec_id -> the score picked on a row still to comment. */
    private final Map<String, Integer> mRanks = new HashMap<>();

    public SPCommentListAdapter(Context context, int type, CommentListener listener) {
        mContext = context;
        mType = type;
        mListener = listener;
    }

    public void updateData(List<SPOrderGoods> goods) {
        mGoods = goods == null ? new ArrayList<SPOrderGoods>() : goods;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SPOrderGoods goods = mGoods.get(position);
        Glide.with(mContext).load(SPUtils.getTotalUrl(goods.getGoodsImg())).placeholder(R.drawable.icon_default).into(holder.goodsImg);
        holder.nameTv.setText(goods.getGoodsName());
        holder.specTv.setText(goods.getSpecKeyName());
        // Price and quantity share one text, so price 30 and count 2 give "¥30  x2".
        holder.priceTv.setText("¥" + goods.getGoodsPrice() + "  x" + goods.getGoodsNum());
        boolean toComment = mType == 0;
        holder.commentTv.setVisibility(toComment ? View.VISIBLE : View.GONE);
        holder.contentTv.setVisibility(toComment ? View.GONE : View.VISIBLE);
        holder.contentTv.setText(goods.getCommentContent());
        // checkStars takes a zero-based index, hence the minus one. A fresh row has the default
        // score 5 and passes 4. In commented mode the rank comes from the goods instead of the
        // map.
        holder.starView.checkStars((toComment ? rank(goods) : goods.getCommentRank()) - 1);
        // Star listeners are reset on every bind because a recycled holder may have shown another
        // goods row. In commented mode they are cleared and the stars made unclickable.
        for (int i = 0; i < STAR_IDS.length; i++) {
            // This is a fresh final per iteration, so each star's closure keeps its own score from
            // 1 to 5.
            final int rank = i + 1;
            View star = holder.starView.findViewById(STAR_IDS[i]);
            star.setClickable(toComment);
            star.setOnClickListener(!toComment ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The score is stored by rec id rather than position, so it survives a rebind,
                    // and two goods sharing a rec id share one score. The stars are redrawn at
                    // once rather than waiting for the next bind.
                    mRanks.put(goods.getRecId(), rank);
                    holder.starView.checkStars(rank - 1);
                }
            });
        }
        holder.commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is read at tap time, so it is the last star tapped on this row, or 5
                // if none was tapped.
                mListener.onCommentClick(goods, rank(goods));
            }
        });
        holder.afterSaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAfterSaleClick(goods);
            }
        });
    }

    /**
     * Returns the score picked for the row, or 5 when no star was tapped. The map is never
     * cleared, so a pick carries over into later updateData lists that contain the same rec id.
     */
    private int rank(SPOrderGoods goods) {
        Integer rank = mRanks.get(goods.getRecId());
        return rank == null ? 5 : rank;
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView goodsImg;
        final TextView nameTv;
        final TextView specTv;
        final TextView priceTv;
        final SPStarSmallView starView;
        final TextView contentTv;
        final TextView afterSaleTv;
        final TextView commentTv;

        ViewHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            nameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            specTv = (TextView) itemView.findViewById(R.id.goods_spec_tv);
            priceTv = (TextView) itemView.findViewById(R.id.goods_price_tv);
            starView = (SPStarSmallView) itemView.findViewById(R.id.star_view);
            contentTv = (TextView) itemView.findViewById(R.id.comment_content_tv);
            afterSaleTv = (TextView) itemView.findViewById(R.id.after_sale_tv);
            commentTv = (TextView) itemView.findViewById(R.id.comment_btn);
        }
    }
}
