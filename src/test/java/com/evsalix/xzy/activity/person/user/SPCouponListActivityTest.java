/*
 * Tests the coupon list and coupon centre for user 13800000001. openCouponList logs in, opens the
 * coupon entry from the person tab, and waits until the first tab shows a known coupon. firstTab
 * searches only the view of the pager adapter's first fragment. The tests cover claiming a coupon,
 * an unknown exchange code, and whether load-more keeps the chosen sort.
 */
package com.evsalix.xzy.activity.person.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.adapter.SPCouponTabAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SPCouponListActivityTest extends ApiTestSupport {

    private SPCouponListActivity openCouponList() throws Exception {
        login("13800000001", "123456");
        Intent main = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("selectIndex", 4);
        Intent intent = clickText(Robolectric.buildActivity(SPMainActivity.class, main).setup().get(), "我的优惠券");
        SPCouponListActivity list = Robolectric.buildActivity(SPCouponListActivity.class, intent).setup().get();
        // Waiting for a coupon the user already holds proves the first tab has loaded. Otherwise
        // an assertNull on that tab would pass just because it was still empty.
        waitFor(() -> firstTab(list, "全店通用券") != null);
        return list;
    }

    private static View firstTab(SPCouponListActivity list, String text) {
        ViewPager pager = list.findViewById(R.id.coupon_view_pager);
        // Reads fragment 0 from the adapter instead of the current page, so the check does not
        // depend on which tab is selected.
        return viewWithText(((SPCouponTabAdapter) pager.getAdapter()).getItem(0).getView(), text);
    }

    @Test
    public void claimedCouponShowsInFirstTabAndCannotBeClaimedTwice() throws Exception {
        SPCouponListActivity list = openCouponList();
        assertNull(firstTab(list, "新人专享券"));
        // clickText on the list screen returns the intent that opens the coupon centre.
        SPCouponCenterActivity center = Robolectric.buildActivity(SPCouponCenterActivity.class, clickText(list, "领券中心")).setup().get();
        waitFor(() -> viewWithText(center.getWindow().getDecorView(), "新人专享券") != null);
        // The claim button is searched inside the coupon's row, two parents above its name, so
        // another coupon's button is never pressed.
        View row = (View) viewWithText(center.getWindow().getDecorView(), "新人专享券").getParent().getParent();
        viewWithText(row, "立即领取").performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list screen stays open, so the claimed coupon must reach its first tab without the
        // list being rebuilt.
        waitFor(() -> firstTab(list, "新人专享券") != null);

        // A one-element array lets the anonymous listeners store a result. A success stores a
        // marker that makes the later assertion fail visibly. The test calls gainCoupon with id
        // "2" directly as the coupon it just claimed, expecting the server's refusal message.
        final String[] refusal = new String[1];
        SPPersonRequest.gainCoupon("2", new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                refusal[0] = "claimed again";
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refusal[0] = msg;
            }
        });
        waitFor(() -> refusal[0] != null);
        assertEquals("您已领取过该优惠券", refusal[0]);
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        SPCouponListActivity list = openCouponList();
        list.findViewById(R.id.exchange_coupon_tv).performClick();
        // The exchange button opens a dialog whose input_data_et takes the code; the server's
        // message for an unknown code must come back as a toast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_data_et)).setText("NOSUCHCODE");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "优惠券码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadMoreKeepsTheChosenSort() throws Exception {
        SPCouponListActivity list = openCouponList();
        SPCouponCenterActivity center = Robolectric.buildActivity(SPCouponCenterActivity.class, clickText(list, "领券中心")).setup().get();
        RecyclerView rv = recycler(center.findViewById(R.id.coupou_rv));
        // The centre's first page holds 10 coupons. After the max face value sort, ¥50 must come
        // first, and calling onLoadMore directly must bring the total to 11.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        center.findViewById(R.id.max_face_value_lay).performClick();
        waitFor(() -> moneys(rv).get(0).equals("¥50"));
        center.onLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // The whole list, old and new items together, must stay in descending order, so the next
        // page was requested with the same sort.
        assertEquals(Arrays.asList("¥50", "¥30", "¥25", "¥20", "¥18", "¥15", "¥12", "¥10", "¥8", "¥6", "¥5"), moneys(rv));
    }

    /**
     * Binds every position into a fresh holder of view type 0 instead of reading attached
     * children, so items off screen are included. It relies on each item having coupon_money_tv in
     * that layout.
     */
    private static List<String> moneys(RecyclerView rv) {
        List<String> moneys = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(holder, i);
            moneys.add(((TextView) holder.itemView.findViewById(R.id.coupon_money_tv)).getText().toString());
        }
        return moneys;
    }
}
