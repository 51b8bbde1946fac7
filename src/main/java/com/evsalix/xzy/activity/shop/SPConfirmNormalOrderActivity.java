package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPPayListActivity;
import com.evsalix.xzy.adapter.SPConfirmOrderAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.model.shop.SPConfirmOrder;
import com.loopj.android.http.RequestParams;

/**
 * 确认订单 of a buy-now ("isBuyNow"): the goods ("goodId", "itemId", "num"; "isBarGain": at the
 * price of the user's bargain on it), the consignee (the user's default address) and the amount;
 * submitting creates the order and goes on to pay it.
 */
public class SPConfirmNormalOrderActivity extends SPBaseActivity {

    private TextView consigneeTv;
    private TextView addressTv;
    private RecyclerView goodsRv;
    private TextView orderAmountTv;
    private SPConfirmOrder confirmOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "确认订单");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        super.init();
    }

    @Override
    public void initSubViews() {
        consigneeTv = (TextView) findViewById(R.id.consignee_tv);
        addressTv = (TextView) findViewById(R.id.address_tv);
        goodsRv = (RecyclerView) findViewById(R.id.order_goods_rv);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        orderAmountTv = (TextView) findViewById(R.id.order_amount_tv);
    }

    @Override
    public void initEvent() {
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        SPShopRequest.getConfirmOrder(orderParams(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                hideLoadingSmallToast();
                confirmOrder = (SPConfirmOrder) result;
                refreshView();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /** The goods being bought, from the extras. */
    private RequestParams orderParams() {
        RequestParams params = new RequestParams();
        params.put("goods_id", getIntent().getStringExtra("goodId"));
        params.put("item_id", getIntent().getStringExtra("itemId"));
        params.put("goods_num", getIntent().getStringExtra("num"));
        params.put("is_bargain", getIntent().getBooleanExtra("isBarGain", false) ? 1 : 0);
        return params;
    }

    private void refreshView() {
        SPConsigneeAddress address = confirmOrder.getAddress();
        if (address == null) {
            consigneeTv.setText("请添加收货地址");
            addressTv.setText("");
        } else {
            consigneeTv.setText(address.getConsignee() + "  " + address.getMobile());
            addressTv.setText(address.getFullAddress());
        }
        goodsRv.setAdapter(new SPConfirmOrderAdapter(this, confirmOrder.getGoodsList(), false));
        orderAmountTv.setText("实付款：¥" + confirmOrder.getOrderAmount());
    }

    private void submit() {
        if (confirmOrder == null) {
            return;
        }
        if (confirmOrder.getAddress() == null) {
            showToast("请先添加收货地址");
            return;
        }
        RequestParams params = orderParams();
        params.put("address_id", confirmOrder.getAddress().getAddressID());
        showLoadingSmallToast();
        SPShopRequest.submitOrder(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                SPPayListActivity.action(SPConfirmNormalOrderActivity.this, (String) result, confirmOrder.getOrderAmount(), false);
                finish();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
}
