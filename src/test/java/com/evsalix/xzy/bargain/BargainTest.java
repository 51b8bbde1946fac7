/*
 * Tests the bargain screens: a help cut from the bargain list, a help click before details load,
 * an expired bargain, a bargain link on the main screen, and buying at the bargain price. The
 * @Before method logs out so each test starts with no user, and tests that need one call login.
 * The static helpers text, openBargain, nextStarted and row are also used by PickupTest. Bargains
 * are chosen by the bargain_first_id extra, and placed orders are read back from
 * server.bargains.orders.
 */
package com.evsalix.xzy.bargain;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.shop.Bargain.SPBargainOrderActivity;
import com.evsalix.xzy.activity.shop.Bargain.SPBargainingActivity;
import com.evsalix.xzy.activity.shop.SPConfirmNormalOrderActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.model.shop.SPBarGainDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BargainTest extends ApiTestSupport {

    @Before
    public void logOut() {
        // Clears any login user left over before each test.
        SPMobileApplication.getInstance().setLoginUser(null);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the bargain with this id once its details have loaded. */
    static SPBargainingActivity openBargain(Intent intent) throws Exception {
        SPBargainingActivity bargain = Robolectric.buildActivity(SPBargainingActivity.class, intent).setup().get();
        // A non-empty goods name is taken as the sign that the bargain details have arrived.
        waitFor(() -> text(bargain, R.id.shop_name_tv).length() > 0);
        return bargain;
    }

    static Intent nextStarted(android.app.Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // same call that tests it; a second call would get the following intent or null.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row of the visible bargain goods list that shows this goods name. */
    static View row(SPBargainOrderActivity page, String goodsName) {
        // Takes frag_one's super_recycler_view and looks among its first child's children for the
        // RecyclerView, keeping the last one found. If there is none, recycler stays null and
        // getChildCount throws.
        ViewGroup list = page.getSupportFragmentManager().findFragmentById(R.id.frag_one).getView().findViewById(R.id.super_recycler_view);
        ViewGroup swipe = (ViewGroup) list.getChildAt(0);
        RecyclerView recycler = null;
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                recycler = (RecyclerView) swipe.getChildAt(i);
            }
        }
        // Only attached rows are searched, so a goods row that is not yet laid out gives null,
        // which callers wait on.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (goodsName.equals(((TextView) row.findViewById(R.id.goods_name_tv)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void helpCutLowersThePriceOnceAndListsTheHelper() throws Exception {
        login("13800000002", "123456");
        SPBargainOrderActivity page = Robolectric.buildActivity(SPBargainOrderActivity.class).setup().get();
        page.findViewById(R.id.bargain_list_tv).performClick();
        waitFor(() -> row(page, "玻尿酸补水精华液") != null);
        // User 13800000002 (小红) clicks the goods row, which opens the bargaining screen and cuts
        // once as helper.
        row(page, "玻尿酸补水精华液").performClick();

        SPBargainingActivity bargain = openBargain(nextStarted(page));
        // 128.00 down to a floor of 8.00 in 5 cuts: the first cut is 2/6 of the 120.00 left.
        assertEquals("当前价¥88.00", text(bargain, R.id.current_price_tv));
        ListView helpers = bargain.findViewById(R.id.bargain_list);
        assertEquals(1, helpers.getAdapter().getCount());
        SPBarGainDetails.SPCutActorInfo helper = (SPBarGainDetails.SPCutActorInfo) helpers.getAdapter().getItem(0);
        assertEquals("小红", helper.getNickname());
        // 40.00 is the helper's cut, the difference between 128.00 and 88.00.
        assertEquals("40.00", helper.getCutPrice());
        assertEquals("已砍掉40.00元，快喊好友帮砍吧~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A second click on the same row is refused by toast. Reopening bargain 3 shows the price
        // still at 88.00, so the row is taken to open bargain 3.
        row(page, "玻尿酸补水精华液").performClick();
        waitFor(() -> "您已经砍过一刀了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前价¥88.00", text(openBargain(new Intent().putExtra("bargain_first_id", 3)), R.id.current_price_tv));
    }

    @Test
    public void helpCutBeforeTheDetailsArriveStillOffersTheShare() throws Exception {
        // With offline(true) the details are not awaited, so help_chop_tv is clicked on a screen
        // with no bargain data; the share dialog must still be shown.
        offline(true);
        SPBargainingActivity bargain = Robolectric.buildActivity(SPBargainingActivity.class, new Intent().putExtra("bargain_first_id", 1)).setup().get();
        bargain.findViewById(R.id.help_chop_tv).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bargainPastItsEndTimeShowsAsEnded() throws Exception {
        SPBargainingActivity bargain = openBargain(new Intent().putExtra("bargain_first_id", 2));
        // Bargain 2 is past its end time: the help button reads as finished and is disabled, the
        // countdown reads as ended, and buying turns into paying.
        assertEquals("砍价已完成", text(bargain, R.id.help_chop_tv));
        assertFalse(bargain.findViewById(R.id.help_chop_tv).isEnabled());
        assertEquals("已结束", text(bargain, R.id.flash_countdown_view));
        assertEquals("去支付", text(bargain, R.id.buy_now_tv));
    }

    @Test
    public void bargainLinkOpensThatBargain() throws Exception {
        // SPMainActivity given a bargain_id extra must start the bargaining screen for that
        // bargain by itself.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("bargain_id", "1");
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, link).setup().get();
        SPBargainingActivity bargain = openBargain(nextStarted(main));
        assertEquals("深层补水面膜（10片）", text(bargain, R.id.shop_name_tv));
        assertEquals("当前价¥51.91", text(bargain, R.id.current_price_tv));
        assertEquals("小明", text(bargain, R.id.user_name_tv));
    }

    @Test
    public void buyNowAtTheBargainPriceCreatesTheOrder() throws Exception {
        login("13800000001", "123456");
        SPBargainingActivity bargain = openBargain(new Intent().putExtra("bargain_first_id", 1));
        bargain.findViewById(R.id.buy_now_tv).performClick();
        SPConfirmNormalOrderActivity confirm = Robolectric.buildActivity(SPConfirmNormalOrderActivity.class, nextStarted(bargain)).setup().get();
        waitFor(() -> text(confirm, R.id.order_amount_tv).length() > 0);
        assertEquals("实付款：¥51.91", text(confirm, R.id.order_amount_tv));
        assertEquals("小明  13800000001", text(confirm, R.id.consignee_tv));
        // product_price_tv is read only after it exists, since the goods row with that view can
        // appear after the order amount.
        waitFor(() -> confirm.findViewById(R.id.product_price_tv) != null);
        assertEquals("¥ 51.91", text(confirm, R.id.product_price_tv));

        confirm.findViewById(R.id.submit_tv).performClick();
        Intent pay = nextStarted(confirm);
        // Submitting must record exactly one order at 51.91 for user 1, and the pay intent must
        // carry the same order_sn and amount.
        assertEquals(1, server.bargains.orders.length());
        assertEquals("51.91", server.bargains.orders.getJSONObject(0).getString("order_amount"));
        assertEquals("1", server.bargains.orders.getJSONObject(0).getString("user_id"));
        assertEquals(server.bargains.orders.getJSONObject(0).getString("order_sn"), pay.getStringExtra("order_sn"));
        assertEquals("51.91", pay.getStringExtra("order_amount"));
    }
}
