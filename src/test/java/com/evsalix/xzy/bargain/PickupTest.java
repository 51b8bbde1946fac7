/*
 * Tests the pickup path of order confirmation, starting from bargain 1 as in BargainTest and
 * reusing its helpers. pickup_tv starts SPSelectLiftingAddressActivity for result with request
 * code 109. A pickup point is chosen there, and SPChangeLiftingUserActivity changes the pickup
 * person. The activities are built separately, so the test passes each result code and intent back
 * by hand with receiveResult. It then checks the text on the order screen and the fields of the
 * submitted order, and separately checks that both pickup screens answer when opened without
 * extras.
 */
package com.evsalix.xzy.bargain;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.Bargain.SPBargainingActivity;
import com.evsalix.xzy.activity.shop.SPChangeLiftingUserActivity;
import com.evsalix.xzy.activity.shop.SPConfirmNormalOrderActivity;
import com.evsalix.xzy.activity.shop.SPSelectLiftingAddressActivity;
import com.evsalix.xzy.model.person.SPConsigneeAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.evsalix.xzy.bargain.BargainTest.nextStarted;
import static com.evsalix.xzy.bargain.BargainTest.openBargain;
import static com.evsalix.xzy.bargain.BargainTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickupTest extends ApiTestSupport {

    @Test
    public void chosenPickupPointAndPersonGoBackToTheOrder() throws Exception {
        login("13800000001", "123456");
        SPBargainingActivity bargain = openBargain(new Intent().putExtra("bargain_first_id", 1));
        bargain.findViewById(R.id.buy_now_tv).performClick();
        SPConfirmNormalOrderActivity confirm = Robolectric.buildActivity(SPConfirmNormalOrderActivity.class, nextStarted(bargain)).setup().get();
        waitFor(() -> text(confirm, R.id.order_amount_tv).length() > 0);

        confirm.findViewById(R.id.pickup_tv).performClick();
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // Each poll takes one for-result start out of the queue, so a start with another request
        // code is skipped and the next is checked.
        waitFor(() -> (pick[0] = shadowOf(confirm).getNextStartedActivityForResult()) != null && pick[0].requestCode == 109);
        SPSelectLiftingAddressActivity select = Robolectric.buildActivity(SPSelectLiftingAddressActivity.class, pick[0].intent).setup().get();
        RecyclerView points = (RecyclerView) ((ViewGroup) ((ViewGroup) select.findViewById(R.id.super_recycler_view)).getChildAt(0)).getChildAt(0);
        // Measuring and laying out the list gives it a size, so it creates row children that can
        // be counted and clicked.
        points.measure(0, 0);
        points.layout(0, 0, 1000, 1000);
        assertEquals(2, points.getChildCount());
        // Row 1 is the second pickup point, which later appears as 福田自提点 and shop_id "2".
        points.getChildAt(1).performClick();

        select.findViewById(R.id.lifting_user_rl).performClick();
        ShadowActivity.IntentForResult person = shadowOf(select).getNextStartedActivityForResult();
        SPChangeLiftingUserActivity change = Robolectric.buildActivity(SPChangeLiftingUserActivity.class, person.intent).setup().get();
        ((EditText) change.findViewById(R.id.user_name_et)).setText("小李");
        ((EditText) change.findViewById(R.id.user_mobile_et)).setText("13912345678");
        change.findViewById(R.id.save_tv).performClick();
        // Hands the person screen's result code and intent to the select screen, keyed by the
        // intent it started.
        shadowOf(select).receiveResult(person.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        select.findViewById(R.id.confirm_btn).performClick();
        // The order screen gets the select screen's result, and pickup_tv must then show the point
        // on one line and the person on the next.
        shadowOf(confirm).receiveResult(pick[0].intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("到店自提：福田自提点\n提货人：小李  13912345678", text(confirm, R.id.pickup_tv));

        confirm.findViewById(R.id.submit_tv).performClick();
        nextStarted(confirm);
        // The submitted order carries the chosen point's shop_id and the changed pickup person.
        assertEquals("2", server.bargains.orders.getJSONObject(0).getString("shop_id"));
        assertEquals("小李", server.bargains.orders.getJSONObject(0).getString("pickup_consignee"));
    }

    @Test
    public void pickupScreensOpenedWithoutTheirExtrasStillAnswer() throws Exception {
        // Built with no intent extras, the person screen must still return an SPConsigneeAddress
        // under "user" with the typed name and mobile.
        SPChangeLiftingUserActivity change = Robolectric.buildActivity(SPChangeLiftingUserActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.user_name_et)).setText("小李");
        ((EditText) change.findViewById(R.id.user_mobile_et)).setText("13912345678");
        change.findViewById(R.id.save_tv).performClick();
        SPConsigneeAddress person = (SPConsigneeAddress) shadowOf(change).getResultIntent().getSerializableExtra("user");
        assertEquals("小李 13912345678", person.getConsignee() + " " + person.getMobile());

        SPSelectLiftingAddressActivity select = Robolectric.buildActivity(SPSelectLiftingAddressActivity.class).setup().get();
        // Confirming with nothing chosen must still set result code 109.
        select.findViewById(R.id.confirm_btn).performClick();
        assertEquals(109, shadowOf(select).getResultCode());
    }
}
