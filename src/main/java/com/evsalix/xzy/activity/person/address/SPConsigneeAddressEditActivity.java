/*
 * Fills the form from the address passed in, if any, and lets the region be picked in
 * SPCitySelectActivity, whose result sets both regionIds and the region text. Save checks the
 * fields, sends them with SPPersonRequest.saveConsigneeAddress and closes on success.
 * SPConsigneeAddressListActivity then reloads when it shows again.
 */
package com.evsalix.xzy.activity.person.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.SwitchButton;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;

/**
 * Adds a consignee address, or edits the one handed in as "consignee": name, mobile, region
 * (picked in SPCitySelectActivity), street address and whether it is the default.
 */
public class SPConsigneeAddressEditActivity extends SPBaseActivity implements View.OnClickListener {

    private static final int REQUEST_REGION = 100;

    @BindView(R.id.consignee_name_et)
    EditText consigneeEt;
    @BindView(R.id.consignee_mobile_et)
    EditText mobileEt;
    @BindView(R.id.consignee_region_tv)
    TextView regionTv;
    @BindView(R.id.consignee_address_et)
    EditText addressEt;
    @BindView(R.id.set_default_sth)
    SwitchButton setDefaultSth;
    @BindView(R.id.save_tv)
    TextView saveTv;

    private SPConsigneeAddress consignee;
    /** Province, city, district and town ids of the picked region. */
    private String[] regionIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "编辑收货地址");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_address_edit);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        // The extra is read as Serializable, matching how the list screen passes the tapped
        // address; it stays null when adding.
        consignee = (SPConsigneeAddress) getIntent().getSerializableExtra("consignee");
    }

    @Override
    public void initEvent() {
        regionTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (consignee != null) {
            consigneeEt.setText(consignee.getConsignee());
            mobileEt.setText(consignee.getMobile());
            regionTv.setText(consignee.getRegion());
            addressEt.setText(consignee.getAddress());
            // The switch is on only when the stored flag is exactly 1.
            setDefaultSth.setChecked(consignee.getIsDefault() == 1);
            // Taken from the stored address, so an edit can be saved without picking the region
            // again; the order matches the picker's region_ids.
            regionIds = new String[]{consignee.getProvince(), consignee.getCity(), consignee.getDistrict(), consignee.getTwon()};
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.consignee_region_tv) {
            // The picker's answer comes back in onActivityResult under REQUEST_REGION.
            startActivityForResult(new Intent(this, SPCitySelectActivity.class), REQUEST_REGION);
        } else if (v.getId() == R.id.save_tv) {
            save();
        }
    }

    private void save() {
        String name = consigneeEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        // The checks run in form order and stop at the first failure, each with its own toast; the
        // mobile must pass SPUtils.isPhoneLegal.
        if (SPStringUtils.isEmpty(name)) {
            showToast("请填写收货人");
            return;
        }
        if (!SPUtils.isPhoneLegal(mobile)) {
            showToast("请填写正确的手机号");
            return;
        }
        // regionIds is null only when adding and no region has been picked yet.
        if (regionIds == null) {
            showToast("请选择所在地区");
            return;
        }
        if (SPStringUtils.isEmpty(address)) {
            showToast("请填写详细地址");
            return;
        }
        RequestParams params = new RequestParams();
        if (consignee != null) {
            // address_id is sent only when an existing address is being edited; a new address goes
            // without it.
            params.put("address_id", consignee.getAddressID());
        }
        params.put("consignee", name);
        params.put("mobile", mobile);
        // Indexes 0 to 3 are province, city, district and town, in the order SPCitySelectActivity
        // returns them. Levels left unpicked in the picker arrive as "0".
        params.put("province", regionIds[0]);
        params.put("city", regionIds[1]);
        params.put("district", regionIds[2]);
        params.put("twon", regionIds[3]);
        params.put("address", address);
        params.put("is_default", setDefaultSth.isChecked() ? 1 : 0);
        // The loading toast is hidden on both outcomes. On failure the form stays open with its
        // input.
        showLoadingSmallToast();
        SPPersonRequest.saveConsigneeAddress(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                // Closing returns to the list, whose onResume fetches the addresses again.
                finish();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker without confirming returns no RESULT_OK, so the earlier region stays.
        if (requestCode == REQUEST_REGION && resultCode == RESULT_OK) {
            regionIds = data.getStringArrayExtra("region_ids");
            regionTv.setText(data.getStringExtra("region"));
        }
    }
}
