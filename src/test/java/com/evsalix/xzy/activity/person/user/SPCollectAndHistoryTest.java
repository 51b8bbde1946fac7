/*
 * Tests the favourites and browsing-history screens of user 13800000001. Views are located by
 * their displayed text through the inherited clickText and viewWithText helpers. openFromPersonTab
 * logs in, opens SPMainActivity on the person tab, clicks the named entry, and builds the
 * requested screen class from the intent that click produced.
 */
package com.evsalix.xzy.activity.person.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SPCollectAndHistoryTest extends ApiTestSupport {

    /** Logs in user 1 and opens the person tab's entry with this name. */
    private static <T extends Activity> T openFromPersonTab(String entry, Class<T> screen) throws Exception {
        login("13800000001", "123456");
        Intent main = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("selectIndex", 4);
        Intent intent = clickText(Robolectric.buildActivity(SPMainActivity.class, main).setup().get(), entry);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View shown(Activity activity, String text) {
        // Searches the whole decor view so text anywhere in the window is found; the tests treat
        // null as not shown.
        return viewWithText(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void cancelledFavouriteIsGoneAfterConfirming() throws Exception {
        SPCollectListActivity collects = openFromPersonTab("我的收藏", SPCollectListActivity.class);
        waitFor(() -> shown(collects, "清爽防晒霜 SPF50") != null && shown(collects, "玻尿酸补水精华液") != null);
        // The favourite's row is two parents above its name view. Searching for the cancel button
        // only inside that row keeps the other favourite's button from being clicked.
        View row = (View) shown(collects, "清爽防晒霜 SPF50").getParent().getParent();
        viewWithText(row, "取消收藏").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the confirmation toast and the row's disappearance are required, and the other
        // favourite must still be listed afterwards.
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && shown(collects, "清爽防晒霜 SPF50") == null);
        assertTrue(shown(collects, "玻尿酸补水精华液") != null);
    }

    @Test
    public void openedProductsAreListedNewestFirst() throws Exception {
        // Goods 101 then 201 are opened while logged in, so 201 is the more recent visit and must
        // be listed first.
        login("13800000001", "123456");
        String[][] opened = {{"101", "玻尿酸补水精华液"}, {"201", "清爽防晒霜 SPF50"}};
        for (String[] goods : opened) {
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), SPProductDetailActivity.class).putExtra("goodsID", goods[0]);
            SPProductDetailActivity product = Robolectric.buildActivity(SPProductDetailActivity.class, detail).setup().get();
            // Each detail must show its goods name before the next one opens, which keeps the two
            // visits in order.
            waitFor(() -> shown(product, goods[1]) != null);
        }
        SPBrowsingHistoryActivity history = openFromPersonTab("浏览记录", SPBrowsingHistoryActivity.class);
        waitFor(() -> shown(history, "清爽防晒霜 SPF50") != null && shown(history, "玻尿酸补水精华液") != null);
        int[] newest = new int[2];
        int[] older = new int[2];
        shown(history, "清爽防晒霜 SPF50").getLocationInWindow(newest);
        shown(history, "玻尿酸补水精华液").getLocationInWindow(older);
        // getLocationInWindow writes x then y, so index 1 is the vertical position; a smaller y
        // means higher in the list.
        assertTrue(newest[1] < older[1]);
    }
}
