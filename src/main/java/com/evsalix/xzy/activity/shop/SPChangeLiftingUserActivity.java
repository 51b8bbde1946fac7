/*
 * Lets the user edit the name and mobile number of a pickup person and hands the result back to
 * the screen that opened it. A consignee passed in the "user" extra fills the two fields when they
 * are set up. On save, the number must pass a phone check. Non-empty values are then written into
 * that same object, or into a new one, which is returned under "user" with result code 110 before
 * the screen closes.
 */
package com.evsalix.xzy.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.utils.SPUtils;

public class SPChangeLiftingUserActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.user_mobile_et)
    EditText userMobileEt;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * Holds the consignee from the "user" extra, or one created on save. This same object is
     * returned, so fields the screen does not show keep their incoming values.
     */
    private SPConsigneeAddress userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "修改提货人");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_lifting_user);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and it comes before the base init() so the fields are already set when that
        // runs.
        ButterKnife.bind(this);
        super.init();
    }


    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void initSubViews() {
        // The extra is only cast when present, so a missing extra leaves userAddress null and both
        // fields empty.
        if ((getIntent() != null) && (getIntent().getSerializableExtra("user") != null)) {
            userAddress = (SPConsigneeAddress) getIntent().getSerializableExtra("user");
        }
        if (userAddress != null) {
            userNameEt.setText(userAddress.getConsignee());
            userMobileEt.setText(userAddress.getMobile());
        }
    }


    @Override
    public void initEvent() {
        saveTv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_tv) {
            String userName = userNameEt.getText().toString();
            String userMobile = userMobileEt.getText().toString();
            // This check runs before anything is written, so a rejected number leaves the object
            // unchanged and sends no result.
            if (!SPUtils.isPhoneLegal(userMobile)){
                showToast("联系电话有误");
                return;
            }
            // Opened without a "user" extra, the typed name and number make a new pickup person.
            if (userAddress == null) {
                userAddress = new SPConsigneeAddress();
            }
            // An empty field keeps the incoming value instead of clearing it; for example, a
            // cleared name field still returns the original consignee name.
            if (!userName.isEmpty()) {
                userAddress.setConsignee(userName);
            }
            if (!userMobile.isEmpty()) {
                userAddress.setMobile(userMobile);
            }
            Intent intent = new Intent();
            intent.putExtra("user",userAddress);
            // The caller must match result code 110 to read the "user" extra.
            setResult(110,intent);
            finish();
        }
    }
}
