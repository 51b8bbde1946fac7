/*
 * Builds a pager of full-screen pictures from the "images" URL list, plus one 8dp dot per picture
 * in mPointerLayout. The page-change listener and the first call in initData give the dot at the
 * shown position the red drawable and all other dots the gray one.
 */
package com.evsalix.xzy.activity.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evsalix.xzy.R;
import com.evsalix.xzy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures: extra "images" (their URLs) in a pager starting at "index", with one dot
 * per picture marking the one shown. A tap closes it.
 */
public class SPImagePreviewActivity extends SPBaseActivity {

    @BindView(R.id.image_pager)
    ViewPager mPager;
    @BindView(R.id.pointer_layout)
    ViewGroup mPointerLayout;

    private List<String> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        // A missing extra becomes an empty list, which means no pages and no dots.
        mImages = getIntent().getStringArrayListExtra("images");
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // Each dot is 8dp square with 4dp of margin on either side, so neighbouring dots sit 8dp
        // apart.
        int size = SPUtils.dipToPx(this, 8);
        for (int i = 0; i < mImages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mPointerLayout.addView(new View(this), params);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also its key object, because instantiateItem returns the
                // ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(SPImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The URL is loaded exactly as given; SPCustomActivity passes URLs that have
                // already gone through getTotalUrl.
                Glide.with(SPImagePreviewActivity.this).load(mImages.get(position)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes each page the pager drops, so detached pictures do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initEvent() {
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPointer(position);
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to the first picture.
        int index = getIntent().getIntExtra("index", 0);
        mPager.setCurrentItem(index);
        // Called directly because for index 0 the pager's current item does not change, so no
        // onPageSelected call marks the dot.
        showPointer(index);
    }

    /**
     * A position with no matching dot leaves every dot gray.
     */
    private void showPointer(int position) {
        for (int i = 0; i < mPointerLayout.getChildCount(); i++) {
            mPointerLayout.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.shape_solid_red_corners_15dp : R.drawable.shape_solid_gray_corners_15dp);
        }
    }
}
