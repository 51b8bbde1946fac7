/*
 * Exercises the consignee address screens while logged in as one test user. It adds an address
 * through the edit form and the four-level region picker until the address is listed as the new
 * default, and it checks that a form with no name or a short mobile number is refused. Robolectric
 * does not return activity results by itself, so the test builds each started screen from its
 * captured intent and hands the picker's result back with receiveResult.
 */
package com.evsalix.xzy.activity.person.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPConsigneeAddressTest extends ApiTestSupport {

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen talks to the server as this user.
        login("13800000001", "123456");
    }

    /** The rows of the list as "name|default mark shown". */
    private static String rows(SPConsigneeAddressListActivity list) {
        // The RecyclerView is the first child of the refresh layout's first child; forcing a 1000
        // by 2000 layout makes it create its rows so they can be read.
        RecyclerView rv = (RecyclerView) ((ViewGroup) list.refreshRecyclerView.getChildAt(0)).getChildAt(0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A "*" is appended only when the row's default mark is visible, giving for example
            // "小明*;" for a single default address.
            out.append(((TextView) row.findViewById(R.id.consignee_name_tv)).getText())
                    .append(row.findViewById(R.id.default_tv).getVisibility() == View.VISIBLE ? "*" : "").append(';');
        }
        return out.toString();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void addedAddressWithPickedRegionIsListedAsTheNewDefault() throws Exception {
        ActivityController<SPConsigneeAddressListActivity> controller = Robolectric.buildActivity(SPConsigneeAddressListActivity.class).setup();
        final SPConsigneeAddressListActivity list = controller.get();
        // Before the change the user has one address, and it is marked as default.
        waitFor(() -> rows(list).equals("小明*;"));

        list.addAddressTv.performClick();
        SPConsigneeAddressEditActivity edit = start(SPConsigneeAddressEditActivity.class, shadowOf(list).getNextStartedActivity());
        edit.consigneeEt.setText("小王");
        edit.mobileEt.setText("13912345678");
        edit.addressEt.setText("深南大道 1 号");
        // Checking the default box makes the new address take the default mark.
        edit.setDefaultSth.setChecked(true);
        edit.regionTv.performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        final SPCitySelectActivity city = start(SPCitySelectActivity.class, pick);
        for (final String name : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            // Each level loads after the previous click, so the wait needs the adapter filled and
            // the name present before clicking; performItemClick with a null view picks the row by
            // its position.
            waitFor(() -> city.dataListView.getAdapter().getCount() > 0 && indexOf(city, name) >= 0);
            city.dataListView.performItemClick(null, indexOf(city, name), 0);
        }
        // The right button confirms the pick and sets the picker's result intent.
        city.findViewById(R.id.btn_right).performClick();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // The region text joins the four picked names with single spaces.
        assertEquals("广东省 深圳市 南山区 粤海街道", edit.regionTv.getText().toString());

        edit.saveTv.performClick();
        waitFor(edit::isFinishing);
        // The list shows the new address only after a pause and resume, so the test expects it to
        // reload on resume. The new address comes first with the mark, and the old one loses it.
        controller.pause().resume();
        waitFor(() -> rows(list).equals("小王*;小明;"));
    }

    /**
     * Position of the first adapter item whose toString equals name, or -1 when none does.
     */
    private static int indexOf(SPCitySelectActivity city, String name) {
        for (int i = 0; i < city.dataListView.getAdapter().getCount(); i++) {
            if (city.dataListView.getAdapter().getItem(i).toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void emptyNameOrBadMobileIsRefusedAndNothingStored() throws Exception {
        // An empty intent opens a blank form.
        SPConsigneeAddressEditActivity edit = start(SPConsigneeAddressEditActivity.class, new Intent());
        edit.mobileEt.setText("13912345678");
        edit.saveTv.performClick();
        // A missing name is reported even with a valid mobile number.
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        edit.consigneeEt.setText("小王");
        // Seven digits is too short for a mobile number.
        edit.mobileEt.setText("1391234");
        edit.saveTv.performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        // The server's store for "1" still holds one address, so neither refused save reached it.
        assertEquals(1, server.addresses.list("1").length());
    }
}
