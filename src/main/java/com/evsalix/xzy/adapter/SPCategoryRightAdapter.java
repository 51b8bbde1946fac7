/*
 * Feeds a sticky-header grid with category entries and one header per group. setData picks a
 * layout from SPServerUtils.categoryType(). For type 1 it flattens each parent's subcategories
 * into one list, links each entry to its parent, and pads each group to a multiple of three so
 * getHeaderId can group cells by parent id. For type 2 it keeps the given list as is, and every
 * item shares header id 0. getView draws the cells, getHeaderView draws the titles plus an
 * optional banner on the first header, and clicks on a header reach the OnAdListener.
 */
package com.evsalix.xzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soubao.evsalix.utils.SPStringUtils;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.evsalix.xzy.R;
import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.model.SPCategory;
import com.evsalix.xzy.model.SPHomeBanners;
import com.evsalix.xzy.utils.SPServerUtils;
import com.evsalix.xzy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SPCategoryRightAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter, View.OnClickListener {

    /**
     * Holds the items in grid order; it stays null until setData succeeds, and while null getCount
     * reports zero.
     */
    private List<SPCategory> mCategoryList;
    private OnAdListener mListener;
    /**
     * Holds the size of mCategoryList as of the last setData, padding entries included.
     */
    private int totalCount = 0;
    private Context mContext;
    /**
     * Holds the banner for the first header; set by setAdData and may stay null.
     */
    private SPHomeBanners banners;

    public SPCategoryRightAdapter(Context mContext, OnAdListener listener) {
        this.mContext = mContext;
        this.mListener = listener;

    }

    /**
     * Returns totalCount rather than the list size; the two only agree because setData updates
     * them together.
     */
    @Override
    public int getCount() {
        if (mCategoryList == null) {
            return 0;
        } else {
            return totalCount;
        }
    }

    /**
     * Redraws after replacing the banner so that getHeaderView picks it up.
     */
    public void setAdData(SPHomeBanners ad) {
        this.banners = ad;
        notifyDataSetChanged();
    }


    /**
     * Rebuilds the items from the given list. A null list, or a category type other than 1 or 2,
     * leaves the earlier data and count untouched.
     */
    public void setData(List<SPCategory> categoryList) {
        switch (SPServerUtils.categoryType()) {
            case 1:
                if (categoryList != null) {
                    // Builds a fresh list on each call, so no earlier items carry over.
                    mCategoryList = new ArrayList<>();
                    int index;
                    for (SPCategory category : categoryList) {
                        List<SPCategory> dataList = category.getSubCategory();
                        // A parent with no subcategory list adds no cells and so gets no header.
                        if (dataList != null) {
                            //每个parentCategory的二级分类个数
                            int secondCategoryCount = dataList.size();
                            for (SPCategory subCategory : dataList) {
                                if (subCategory != null) {
                                    // getHeaderId and getHeaderView read this parent link to group
                                    // and title the entry.
                                    subCategory.setParentCategory(category);
                                    mCategoryList.add(subCategory);
                                }
                            }

                            //每个parentCategory的二级分类个数不是每行三个的整倍数，需要补空行
                            int moreItem = secondCategoryCount % 3;
                            int blank = 0;
                            if (moreItem != 0) {
                                // For example, 7 subcategories give 7 % 3 = 1, so blank = 2 and
                                // the group fills three full rows of nine cells. Six subcategories
                                // give 0, so no padding is added.
                                blank = 3 - moreItem;
                            }

                            if (blank > 0) {
                                for (index = 0; index < blank; index++) {
                                    // Padding entries also carry the parent, so they stay under
                                    // the same header. They are flagged blank so that getView
                                    // hides them.
                                    SPCategory subCategory = new SPCategory();
                                    subCategory.setParentCategory(category);
                                    subCategory.setIsBlank(true);
                                    mCategoryList.add(subCategory);
                                }
                            }
                        }
                    }

                    totalCount = mCategoryList.size();
                    notifyDataSetChanged();
                }
                break;
            case 2:
                if (categoryList != null) {
                    // Keeps the caller's list itself rather than a copy.
                    mCategoryList = categoryList;
                    totalCount = mCategoryList.size();
                    notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mCategoryList == null) {
            return null;
        } else {
            return mCategoryList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        if (mCategoryList == null) {
            return -1;
        } else {
            return mCategoryList.get(position).getId();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflates the cell and looks up its child views once; a recycled cell brings its
        // ViewHolder back through the tag.
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.category_right_item, parent, false);
            holder.itemImg = (ImageView) view.findViewById(R.id.category_item_img);
            holder.itemTv = (TextView) view.findViewById(R.id.category_item_tv);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        if (mCategoryList == null) {
            return null;
        }


        if (position < mCategoryList.size()) {
            SPCategory category = mCategoryList.get(position);
            // Blank entries are made invisible rather than gone, so they still fill their grid
            // cell. A reused cell must be made visible again, since it may have held a blank.
            if (category.isBlank()) {
                holder.itemTv.setVisibility(View.INVISIBLE);
                holder.itemImg.setVisibility(View.INVISIBLE);
            } else {
                holder.itemTv.setText(category.getName());
                holder.itemTv.setVisibility(View.VISIBLE);
                holder.itemImg.setVisibility(View.VISIBLE);
            }

            // Appends the image path to SPMobileConstants.BASE_HOST with a slash. An empty path
            // resets the recycled ImageView to the default icon so that no stale picture shows.
            if (!SPStringUtils.isEmpty(category.getImage())) {
                String imgUrl = SPMobileConstants.BASE_HOST + "/" + category.getImage();
                Glide.with(mContext).
                        load(imgUrl)
                        .asBitmap()
                        .fitCenter()
                        .placeholder(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.itemImg);
            } else {
                holder.itemImg.setImageResource(R.drawable.icon_default);
            }
        }

        return view;
    }

    /**
     * Adjacent items with equal ids share one header. Type 1 uses the parent id; any other type
     * returns 0, so all items fall under a single header.
     */
    @Override
    public long getHeaderId(int position) {
        if (SPServerUtils.categoryType() == 1) {
            return mCategoryList.get(position).getParentCategory().getId();
        }
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.category_grid_ad_title_item, parent, false);
            holder.adImg = (ImageView) view.findViewById(R.id.category_right_ad_img);
            holder.titleTv = (TextView) view.findViewById(R.id.category_right_title_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        }

        // Only the header at position 0 shows the banner, and only when the banner has an ad code.
        // Every other header hides the ad image so that recycled header views don't keep it.
        if(position == 0){
            if (banners != null && !SPStringUtils.isEmpty(banners.getAdCode())) {
                holder.adImg.setVisibility(View.VISIBLE);
                String totalUrl = SPUtils.getTotalUrl(banners.getAdCode());

                Glide.with(mContext).
                        load(totalUrl)
                        .asBitmap()
                        .fitCenter()
                        .placeholder(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.adImg);
            }else{
                holder.adImg.setVisibility(View.GONE);
            }
        }else{
            holder.adImg.setVisibility(View.GONE);
        }

        if (SPServerUtils.categoryType() == 1) {
            SPCategory category = mCategoryList.get(position).getParentCategory();
            holder.titleTv.setText(category.getName());
            // onClick later reads this parent id from the tag and sends it to the listener.
            holder.titleTv.setTag(category.getId());

            holder.adImg.setOnClickListener(this);
            holder.titleTv.setOnClickListener(this);
        } else {
            // Without category groups, the header is given a width of 0 and a height of 15 pixels.
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 15));
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // A click on the ad image matches no case, so the listener receives a null id. A title
        // click sends the parent id stored in the title's tag.
        String parentId = null;
        switch (view.getId()){
            case R.id.category_right_title_tv:
                parentId = view.getTag().toString();
                break;
        }
        if (mListener != null) {
            mListener.onAdClick(parentId);
        }
    }

    /**
     * Receives header clicks; the id is null when the banner image was clicked.
     */
    public interface OnAdListener {
        void onAdClick(String categoryId);
    }

    class ViewHolder {
        ImageView itemImg;
        TextView itemTv;
    }

    private class HeaderViewHolder {
        ImageView adImg;
        TextView  titleTv;
    }

}
