/*
 * A RecyclerView adapter that shows products in one of two layouts, chosen once at construction by
 * mType: 1 gives a list row with a rating line, and any other value gives a two-column grid card
 * with margins set by position. updateData swaps in the list and triggers a full rebind.
 * getItemCount reads the same field, so no rows appear until a list has been set. In both modes,
 * onBindViewHolder sends taps on a row's picture to the OnItemClickListener passed in.
 */
package com.evsalix.xzy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SPProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout switch: 1 picks the list layout and holder, and every other value picks the grid. The
     * constructor always overwrites this default of 2.
     */
    private int mType = 2;
    private Context mContext;
    private OnItemClickListener mListener;

    public SPProductListAdapter(Context mContext, OnItemClickListener mListener, int mType) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.mType = mType;
    }

    private List<SPProduct> products;


    /**
     * A null argument is ignored, so the previous list and rows stay. Otherwise the list reference
     * is stored as given and every row is rebound.
     */
    public void updateData(List<SPProduct> products) {
        if (products == null) return;
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is ignored, so all rows of one adapter share a single holder class; the casts
        // in onBindViewHolder depend on this.
        if (mType == 1){
            View view = inflater.inflate(R.layout.product_home_item2, parent, false);
            return new ListViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.product_list_recy_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is only reached when getItemCount is above zero, so products is non-null here.
        final SPProduct product = products.get(position);
        if (mType != 1){
            ViewHolder gridHolder = (ViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) gridHolder.itemView.getLayoutParams();

            // Two-column grid: wider outer margins, and a larger top margin on the first row
            if (position%2==0){
                // Even positions are the left column: 10dp outer left and 5dp inner right. Paired
                // with the right column's 5dp inner left, this gives a 10dp gutter that matches
                // the outer edges.
                layoutParams.bottomMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.topMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.leftMargin = SPUtils.dipToPx(mContext,10);
                layoutParams.rightMargin = SPUtils.dipToPx(mContext,5);
            }else {
                layoutParams.bottomMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.topMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.leftMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.rightMargin = SPUtils.dipToPx(mContext,10);
            }
            // Positions 0 and 1 form the first row. These blocks replace the values set just
            // above, and of those only the top margin changes, from 5dp to 10dp.
            if (position ==0){
                layoutParams.bottomMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.topMargin = SPUtils.dipToPx(mContext,10);
                layoutParams.leftMargin = SPUtils.dipToPx(mContext,10);
                layoutParams.rightMargin = SPUtils.dipToPx(mContext,5);
            }
            if (position == 1){
                layoutParams.bottomMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.topMargin = SPUtils.dipToPx(mContext,10);
                layoutParams.leftMargin = SPUtils.dipToPx(mContext,5);
                layoutParams.rightMargin = SPUtils.dipToPx(mContext,10);
            }
            gridHolder.itemView.setLayoutParams(layoutParams);
            gridHolder.nameTv.setText(product.getGoodsName());
            // A null or non-numeric price throws here, since parseDouble has no fallback. The
            // value "12.5" becomes "¥ 12.50" in the next line's format.
            Double d = Double.parseDouble(product.getShopPrice());
            SpannableString firstEndThreeCharScale = SPUtils.getFirstEndThreeCharScale("¥ " + new DecimalFormat("0.00").format(d),mContext.getResources().getDimension(R.dimen.sp_11));
            gridHolder.priceTv.setText(firstEndThreeCharScale);
            gridHolder.commentTv.setText("已售" + product.getSalesSum() +"件");
            Glide.with(mContext).load(SPUtils.getTotalUrl(product.getGoodsImg()))
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.drawable.icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(gridHolder.picImg);
            // The picture is a square whose side is 170/375 of the window width. Multiplying
            // before the integer division keeps precision: a width of 1080 gives 183600 / 375 =
            // 489.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(mContext) * 170 / 375, SPUtils.getWindowWidth(mContext) * 170 / 375);
            if (gridHolder.picImg != null) {
                gridHolder.picImg.setLayoutParams(params);
            }

            // The listener is set on every bind so that it captures the product now at this
            // position, not the one from the holder's earlier use.
            gridHolder.picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mListener != null) {
                        mListener.onItemClick(product);
                    }

                }
            });
        }else {
            ListViewHolder listHolder = (ListViewHolder) holder;
            listHolder.nameTv.setText(product.getGoodsName());
            // In this layout the currency symbol is set at 12sp before the raw price.
            SpannableString priceText = new SpannableString("¥"+product.getShopPrice());
            // getDimension returns pixels, and AbsoluteSizeSpan's int constructor takes pixels, so
            // the cast only drops the fraction.
            float dimension = mContext.getResources().getDimension(R.dimen.sp_12);
            // Span range 0 to 1 covers only the "¥" character; unlike the grid, the price follows
            // unformatted.
            priceText.setSpan(new AbsoluteSizeSpan((int) dimension),0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            listHolder.priceTv.setText(priceText);
            listHolder.commentTv.setText("已售出" + product.getSalesSum() +"件");
            Glide.with(mContext).load(SPUtils.getTotalUrl(product.getGoodsImg()))
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.drawable.icon_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(listHolder.picImg);
            // A missing rate is shown as 100%.
            if (product.getFavorableRate() == null){
                listHolder.scoreTv.setText( "100%好评");
            }else {
                listHolder.scoreTv.setText(product.getFavorableRate() + "%好评");
            }

            // This replaces the listener that ListViewHolder's constructor put on the same view,
            // so bound rows report taps through mListener.
            listHolder.picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mListener != null) {
                        mListener.onItemClick(product);
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Before the first non-null updateData, the adapter shows no rows.
        if (products == null) return 0;
        return products.size();
    }

    /**
     * Grid-mode holder. Each view is looked up once, at creation, and reused across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView nameTv;
        TextView commentTv;
        TextView priceTv;

        public ViewHolder(View view) {
            super(view);
            picImg = (ImageView) view.findViewById(R.id.product_pic_img);
            nameTv = (TextView) view.findViewById(R.id.product_name_tv);
            priceTv = (TextView) view.findViewById(R.id.product_price_tv);
            commentTv = (TextView) view.findViewById(R.id.comment_tv);
        }
    }

    /**
     * List-mode holder. It uses a different id for the sales text and adds the rating view.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView picImg;
        TextView nameTv;
        TextView commentTv;
        TextView priceTv;
        TextView scoreTv;

        ListViewHolder(View view) {
            super(view);
            picImg = (ImageView) view.findViewById(R.id.product_pic_img);
            nameTv = (TextView) view.findViewById(R.id.product_name_tv);
            priceTv = (TextView) view.findViewById(R.id.product_price_tv);
            commentTv = (TextView) view.findViewById(R.id.product_comment_tv);
            scoreTv = (TextView) view.findViewById(R.id.shop_score_tv);
            // This listener only lasts until the first bind, when onBindViewHolder sets a new one
            // on picImg.
            picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position indexes into the current products list to find the goods
                    // id.
                    int position = getLayoutPosition();
                    Intent intent = new Intent(mContext, SPProductDetailActivity.class);
                    intent.putExtra("goodsID", products.get(position).getGoodsId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * Receives the product bound to the tapped picture at the time of its last bind.
     */
    public interface OnItemClickListener {
        void onItemClick(SPProduct product);
    }
}
