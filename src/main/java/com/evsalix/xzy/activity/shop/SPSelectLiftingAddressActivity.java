/*
 * Lets the user choose one pickup point from a list handed over in the launching Intent, change
 * the pickup person, and send both back to the caller. Selection lives on the SPLiftingAddress
 * items themselves as a select flag of 1 or 0. initData sets that flag and checkAddress moves it,
 * and both push the same list to the adapter. initData needs the extras and the adapter that
 * initSubViews prepares. Confirm returns result code 109 with the "address" and "userAddress"
 * extras. The person is edited in SPChangeLiftingUserActivity, which must answer with result code
 * 110 and a "user" extra.
 */
package com.evsalix.xzy.activity.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.ListDividerItemDecoration;
import com.evsalix.xzy.adapter.SPLiftingAddressListAdapter;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.model.shop.SPLiftingAddress;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;

public class SPSelectLiftingAddressActivity extends SPBaseActivity implements SPLiftingAddressListAdapter.LiftingAddressListener, View.OnClickListener {

    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.lifting_user_rl)
    RelativeLayout liftingUserRl;
    @BindView(R.id.lifting_user_name)
    TextView liftingUserName;
    @BindView(R.id.lifting_user_mobile)
    TextView liftingUserMobile;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;

    private SPLiftingAddressListAdapter adapter;
    /**
     * Shared with the adapter; select flags are changed in place on these same objects, so the
     * adapter and the confirm step always see the same selection.
     */
    private ArrayList<SPLiftingAddress> liftingAddressList;

    private SPConsigneeAddress userAddress;
    /**
     * Pickup point the caller had chosen before; it is only used to decide which item starts
     * selected, matched by shop id.
     */
    private SPLiftingAddress address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true,"选择自提点");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lifting_address);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind so the bound views are already set when the init hooks use
        // them.
        super.init();
    }
    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar(){
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }
    @Override
    public void initSubViews() {
        if (getIntent() != null){
            // Each extra is null when the caller did not put it, and the later code checks every
            // one for null before use.
            liftingAddressList = (ArrayList<SPLiftingAddress>) getIntent().getSerializableExtra("AddressList");
            address = (SPLiftingAddress) getIntent().getSerializableExtra("address");
            userAddress = (SPConsigneeAddress) getIntent().getSerializableExtra("userAddress");
        }
        refreshRecyclerView.init(new LinearLayoutManager(this),null,null);
        Drawable divider = getResources().getDrawable(R.drawable.divider_list_shape);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(divider));
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);
        adapter = new SPLiftingAddressListAdapter(this,this);

        refreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        liftingUserRl.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

        if (userAddress != null){
            liftingUserName.setText(userAddress.getConsignee());
            liftingUserMobile.setText(userAddress.getMobile());
        }

        // With a preselected address, every item whose shop id matches gets 1, so two items
        // sharing an id would both be selected, and no match leaves none selected. Without one,
        // the first item is chosen. Example: ids 5,7,9 with preselected 7 give flags 0,1,0; with
        // no preselection they give 1,0,0.
        if (liftingAddressList != null){
            for (int i = 0; i < liftingAddressList.size(); i ++){
                SPLiftingAddress liftingAddress = liftingAddressList.get(i);
                if (address != null){
                    if (liftingAddress.getShopId() == address.getShopId()){
                        liftingAddress.setSelect(1);
                    }else{
                        liftingAddress.setSelect(0);
                    }
                }else{
                    if (i == 0){
                        liftingAddress.setSelect(1);
                    }else{
                        liftingAddress.setSelect(0);
                    }
                }
            }
            adapter.updateData(liftingAddressList);
        }
    }

    @Override
    public void checkAddress(SPLiftingAddress address) {
        // Tapping the item that is already selected does nothing. The match is by reference, so
        // the adapter must pass back the very object it got from this list.
        if (address.getSelect() == 0){
            for (SPLiftingAddress item:liftingAddressList){
                if (item == address){
                    item.setSelect(1);
                }else{
                    item.setSelect(0);
                }
            }
            adapter.updateData(liftingAddressList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lifting_user_rl:
                Intent intent = new Intent(this,SPChangeLiftingUserActivity.class);
                if (userAddress != null){
                    intent.putExtra("user",userAddress);
                }
                // Request code 110 is not checked on return; onActivityResult reacts to result
                // code 110 instead.
                startActivityForResult(intent,110);
                break;
            case R.id.confirm_btn:
                Intent data = new Intent();
                if (liftingAddressList != null){
                    // putExtra overwrites on each match, so if several items carry 1 the last one
                    // is returned, and if none does, no "address" extra is sent.
                    for (SPLiftingAddress address :liftingAddressList){
                        if (address.getSelect() == 1){
                            data.putExtra("address",address);
                        }
                    }
                }
                if (userAddress != null){
                    data.putExtra("userAddress",userAddress);
                }
                // Uses 109 rather than RESULT_OK, so the caller has to test for 109 to read the
                // choice.
                setResult(109,data);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 110){
            // If the extra is missing, userAddress becomes null and the labels keep the previous
            // person's text, but confirm then omits "userAddress".
            userAddress = (SPConsigneeAddress) data.getSerializableExtra("user");
            if (userAddress != null){
                liftingUserName.setText(userAddress.getConsignee());
                liftingUserMobile.setText(userAddress.getMobile());
            }
        }
    }

}
