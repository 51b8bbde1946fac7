package com.evsalix.xzy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.SPProductListActivity;
import com.evsalix.xzy.adapter.SPCategoryRightAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.SPCategory;
import com.evsalix.xzy.model.SPHomeBanners;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;

/**
 * The category tab: the server's categories three per row under their parents' headers, with the
 * banner on top. A category opens its product list; the banner opens all products.
 */
public class SPCategoryFragment extends SPBaseFragment implements SPCategoryRightAdapter.OnAdListener, AdapterView.OnItemClickListener,
        StickyGridHeadersGridView.OnHeaderClickListener {

    private StickyGridHeadersGridView gridView;
    private SPCategoryRightAdapter mAdapter;
    /** The y of the last touch on the grid, where a header tap went. */
    private float touchY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        gridView = (StickyGridHeadersGridView) view.findViewById(R.id.category_grid);
        mAdapter = new SPCategoryRightAdapter(getActivity(), this);
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        gridView.setOnItemClickListener(this);
        gridView.setOnHeaderClickListener(this);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The y is relative to the grid, as the header's children are positioned relative
                // to their header.
                touchY = event.getY();
                // Returning false lets the grid go on with the touch (scrolling and clicks); only
                // the y is kept.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The categories and the banner load independently and may arrive in either order.
        SPShopRequest.getCategory(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                mAdapter.setData((List<SPCategory>) response);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
        SPShopRequest.getCategoryBanner(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                mAdapter.setAdData((SPHomeBanners) response);
            }
        }, new SPFailureListener() {
            // A failed banner leaves the grid without it and shows no message.
            @Override
            public void onResponse(String msg, int errorCode) {
            }
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SPCategory category = (SPCategory) mAdapter.getItem(position);
        // Blank cells react to no tap.
        if (!category.isBlank()) {
            // Goes the same way as a header or banner tap, with the id as a string.
            onAdClick(String.valueOf(category.getId()));
        }
    }

    /**
     * The grid hands a header tap to this listener only, never to the header's own views: the tap
     * goes on to the header's view under it (the banner or the parent's title).
     */
    @Override
    public void onHeaderClick(AdapterView<?> parent, View header, long headerId) {
        // a header scrolled into the grid is drawn at its filler row's top; the stuck one at 0
        float top = 0;
        for (int i = 0; i < gridView.getChildCount(); i++) {
            // Keeps the top of the child tagged with this header, or 0 when none is. Example: a
            // filler row at top 240 and a touch at 260 put the tap 20 pixels into the header.
            top = gridView.getChildAt(i).getTag() == header ? gridView.getChildAt(i).getTop() : top;
        }
        ViewGroup views = (ViewGroup) header;
        for (int i = 0; i < views.getChildCount(); i++) {
            View child = views.getChildAt(i);
            // The touch is moved into the header's frame; every visible child whose vertical band
            // holds it gets the click.
            if (child.getVisibility() == View.VISIBLE && touchY - top >= child.getTop() && touchY - top < child.getBottom()) {
                child.performClick();
            }
        }
    }

    /** A parent header's id, a category's id, or null for the banner (all products). */
    @Override
    public void onAdClick(String categoryId) {
        Intent intent = new Intent(getActivity(), SPProductListActivity.class);
        // Null adds no category, so the list shows all products.
        if (categoryId != null) {
            intent.putExtra("category_id", categoryId);
        }
        startActivity(intent);
    }
}
