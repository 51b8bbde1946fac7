/*
 * Hosts two fragments from the layout, a bargain goods list and the user's own bargains, and lets
 * two tab labels switch between them. A tap on either label sets type to 0 or 1, and chooseBottom
 * then redraws both fragments and both labels from that one value. initData taps the my-bargain
 * label in code, so the screen opens on type 1 through the same path as a real tap.
 */
package com.evsalix.xzy.activity.shop.Bargain;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.fragment.SPBarGainShopListFragment;
import com.evsalix.xzy.fragment.SPMyBarGainFragment;

/**
 * 砍价订单活动
 *
 */
public class SPBargainOrderActivity extends SPBaseActivity {

    @BindView(R.id.bargain_list_tv)
    TextView bargainListTv;
    @BindView(R.id.my_bargain_tv)
    TextView myBargainTv;
    /**
     * Selects the visible fragment: 0 shows the bargain list and 1 shows the user's bargains;
     * chooseBottom reads only this value.
     */
    private int type = 0;
    private int page = 1;
    private SPBarGainShopListFragment barGainShopListFragment;
    private SPMyBarGainFragment myBarGainFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is built as the app name followed by the bargain suffix.
        setCustomerTitle(true,getString(R.string.app_name)+"砍价");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spbargain_order);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        // Both fragments come from the layout by container id, and chooseBottom uses their views
        // with no null check, so both must exist before the first tap.
        barGainShopListFragment = (SPBarGainShopListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_one);
        myBarGainFragment = (SPMyBarGainFragment) getSupportFragmentManager().findFragmentById(R.id.frag_two);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // performClick goes through onViewClicked, so the starting state uses the same code as a
        // tap.
        myBargainTv.performClick();
    }


    @OnClick({R.id.bargain_list_tv,R.id.my_bargain_tv})
    public void onViewClicked(View view) {
        // An id that matches neither case leaves type unchanged, and chooseBottom still redraws
        // from it.
        switch (view.getId()) {
            case R.id.bargain_list_tv:
                type = 0;
                break;
            case R.id.my_bargain_tv:
                type = 1;
                break;
        }
        chooseBottom();
    }
    /**
     * Each view follows type: with type 1 the list fragment is GONE, the my-bargain fragment is
     * VISIBLE, and the my-bargain label is white on the red gradient while the other label is dark
     * on the white selector.
     */
    private void chooseBottom() {
        barGainShopListFragment.getView().setVisibility(type==0?View.VISIBLE:View.GONE);
        myBarGainFragment.getView().setVisibility(type==1?View.VISIBLE:View.GONE);
        bargainListTv.setTextColor(type==0? getResources().getColor(R.color.white):getResources().getColor(R.color.color_font_333));
        myBargainTv.setTextColor(type==1? getResources().getColor(R.color.white):getResources().getColor(R.color.color_font_333));
        bargainListTv.setBackgroundResource(type==0? R.drawable.shape_solid_red_gradient:R.drawable.white_selector);
        myBargainTv.setBackgroundResource(type==1? R.drawable.shape_solid_red_gradient:R.drawable.white_selector);
    }
}
