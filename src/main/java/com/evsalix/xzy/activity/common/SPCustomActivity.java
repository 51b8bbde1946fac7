/*
 * Builds a page from blocks fetched from the server. initData shows a loading dialog and requests
 * the blocks through SPCustomRequest, and showBlocks turns each block into a padded text or a
 * 200dp-high picture in parentLayout. Taps on the search area or any of its three fields open the
 * search screen, and the message icon opens the message center. The scroll listener registered in
 * initSubViews controls the back-to-top button.
 */
package com.evsalix.xzy.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.person.user.SPMessageCenterActivity;
import com.evsalix.xzy.activity.shop.SPVideoActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPCustomRequest;
import com.evsalix.xzy.model.SPCustomBlock;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's custom page: its blocks from the server (pictures open the image preview, a video
 * opens the player) under a search box and a message icon; past half a screen of scrolling a
 * button scrolls back to the top.
 */
public class SPCustomActivity extends SPBaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.home_search_view)
    RelativeLayout homeSearchView;
    @BindView(R.id.image_left)
    ImageView scanImg;
    @BindView(R.id.search_key_et1)
    EditText searchKeyEt1;
    @BindView(R.id.search_key_et2)
    EditText searchKeyEt2;
    @BindView(R.id.search_key_et3)
    EditText searchKeyEt3;
    @BindView(R.id.message_rl)
    View messageRl;
    @BindView(R.id.image_right)
    ImageView msgImg;
    @BindView(R.id.home_auto_scroll_view)
    ObservableScrollView homeAutoScrollView;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.to_top_img)
    ImageView toTopImg;

    /**
     * ButterKnife.bind must run after setContentView and before init, because initSubViews and
     * initEvent use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        // Starts hidden; onScrollChanged shows it once the page is scrolled far enough.
        toTopImg.setVisibility(View.GONE);
        homeAutoScrollView.setScrollViewListener(this);
    }

    @Override
    public void initEvent() {
        // One listener serves the search area and all three fields, so every tap on them opens the
        // same search screen.
        View.OnClickListener toSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SPCustomActivity.this, SPSearchCommonActivity.class));
            }
        };
        homeSearchView.setOnClickListener(toSearch);
        searchKeyEt1.setOnClickListener(toSearch);
        searchKeyEt2.setOnClickListener(toSearch);
        searchKeyEt3.setOnClickListener(toSearch);
        messageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SPCustomActivity.this, SPMessageCenterActivity.class));
            }
        });
        toTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeAutoScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        // Both callbacks hide the loading dialog. On failure the page stays empty and the message
        // passed to the failure callback is shown as a toast.
        SPCustomRequest.getCustomPage(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // The response object is cast to the list of blocks.
                showBlocks((List<SPCustomBlock>) response);
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    private void showBlocks(List<SPCustomBlock> blocks) {
        // Cleared first so that a repeated load replaces the blocks instead of adding to them.
        parentLayout.removeAllViews();
        // Every picture's listener shares this list and reads it at click time, so by then it
        // holds all the page's picture URLs.
        final ArrayList<String> images = new ArrayList<>();
        int padding = SPUtils.dipToPx(this, 12);
        for (final SPCustomBlock block : blocks) {
            // Any type other than "text" is drawn as a picture, and only "video" changes what a
            // tap does.
            if ("text".equals(block.getType())) {
                TextView text = new TextView(this);
                text.setText(block.getText());
                text.setPadding(padding, padding, padding, padding);
                parentLayout.addView(text);
                continue;
            }
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(SPUtils.getTotalUrl(block.getImage())).placeholder(R.drawable.icon_default).into(image);
            parentLayout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SPUtils.dipToPx(this, 200)));
            if ("video".equals(block.getType())) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SPCustomActivity.this, SPVideoActivity.class);
                        // Both the video URL and its cover image URL pass through getTotalUrl
                        // before being handed on.
                        intent.putExtra("videoUri", Uri.parse(SPUtils.getTotalUrl(block.getVideo())));
                        intent.putExtra("videoImg", SPUtils.getTotalUrl(block.getImage()));
                        startActivity(intent);
                    }
                });
            } else {
                // The index counts only non-video pictures. For blocks [picture, text, video,
                // picture], the two pictures get indices 0 and 1 in a list of two URLs.
                final int index = images.size();
                images.add(SPUtils.getTotalUrl(block.getImage()));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SPCustomActivity.this, SPImagePreviewActivity.class);
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("index", index);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The button appears once the scroll offset passes half the window height; with a
        // 1920-pixel window, that is from y 961 on.
        toTopImg.setVisibility(y > SPUtils.getWindowHeight(this) / 2 ? View.VISIBLE : View.GONE);
    }
}
