/*
 * Drives the promotion screens under Robolectric against the server and helpers inherited from
 * ApiTestSupport. It checks paging, recovery after an offline first load, the path from the main
 * screen's group-buy entry to a product detail, and which goods a flash-sale time slot lists. Rows
 * are compared as plain strings built by rows(), which binds every adapter position into a fresh
 * view holder, so the result does not depend on which rows the RecyclerView has laid out. loadMore
 * casts each screen to OnLoadMoreListener, so every paged screen listed here must implement it.
 */
package com.evsalix.xzy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.activity.shop.SPBrandStreetActivity;
import com.evsalix.xzy.activity.shop.SPDiscountActivity;
import com.evsalix.xzy.activity.shop.SPFightGroupsActivity;
import com.evsalix.xzy.activity.shop.SPFlashSaleActivity;
import com.evsalix.xzy.activity.shop.SPGoodsPromoteActivity;
import com.evsalix.xzy.activity.shop.SPGroupListActivity;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.activity.shop.SPRecommendActivity;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest extends ApiTestSupport {

    /**
     * Each paged list: page 1 holds 5 items, each further page the next ones, and once past the end
     * a load adds nothing and stops. The promotions list has neither ended nor future promotions.
     */
    @Test
    public void pagedListsLoadTheNextPageAndStopPastTheEnd() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(SPDiscountActivity.class, SPFightGroupsActivity.class,
                SPRecommendActivity.class, SPGoodsPromoteActivity.class, SPBrandStreetActivity.class, SPGroupListActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            final SuperRefreshRecyclerView list = activity.findViewById(R.id.super_recycler_view);
            // The first page must hold exactly 5 rows before paging starts.
            waitFor(() -> rows(list).size() == 5);
            List<String> all = rows(list);
            List<String> more;
            // Each load that grows the list must keep the earlier rows as its prefix, so pages are
            // appended and never replace the list; the loop ends at the first load that adds
            // nothing.
            while ((more = loadMore(activity, list)).size() > all.size()) {
                assertEquals(screen.getSimpleName(), all, more.subList(0, all.size()));
                all = more;
            }
            // More than 5 rows proves that at least one later page arrived.
            assertTrue(screen.getSimpleName(), all.size() > 5);
            // The final load, past the end, returns the same rows unchanged.
            assertEquals(screen.getSimpleName(), all, more);
            // No row may repeat across pages.
            assertEquals(screen.getSimpleName(), all.size(), new HashSet<>(all).size());
            // The discount screen ends at 6 rows, and the title of the ended promotion must not be
            // among them.
            if (screen == SPDiscountActivity.class) {
                assertEquals(6, all.size());
                assertFalse(all.toString().contains("已结束的年货节"));
            }
        }
    }

    /** After a first load that fails, the next page starts the list. */
    @Test
    public void aFailedFirstLoadIsFollowedByTheNextPage() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(SPDiscountActivity.class, SPFightGroupsActivity.class)) {
            offline(true);
            // The count is read before the screen is built, so the wait below only passes on a
            // toast raised by this screen's failed load.
            int toasts = ShadowToast.shownToastCount();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            offline(false);
            // Back online, a single load must yield rows even though the first page never arrived.
            assertFalse(screen.getSimpleName(), loadMore(activity, activity.findViewById(R.id.super_recycler_view)).isEmpty());
        }
    }

    @Test
    public void groupBuyGoodsOpensItsDetail() throws Exception {
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class).setup().get();
        // findText searches the whole main content for the view whose text is the group-buy label,
        // and clicking it starts the group-buy screen.
        findText(main.findViewById(R.id.main_content), "拼团活动").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Building the next screen from the captured intent carries over any extras the main
        // screen set.
        SPFightGroupsActivity groups = Robolectric.buildActivity(SPFightGroupsActivity.class, next).setup().get();
        RecyclerView list = recycler(groups.findViewById(R.id.super_recycler_view));
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(groups).getNextStartedActivity();
        assertEquals(SPProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's goods id must reach the detail screen under the "goodsID" extra.
        assertEquals("101", detail.getStringExtra("goodsID"));
    }

    @Test
    public void flashSaleSlotShowsOnlyItsOwnGoods() throws Exception {
        SPFlashSaleActivity flash = Robolectric.buildActivity(SPFlashSaleActivity.class).setup().get();
        ViewPager pager = flash.findViewById(R.id.view_pager);
        // The pager is ready once it has 4 time slots.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        // Clicking the "12:00" label in the indicator must select slot 1.
        findText(flash.findViewById(R.id.magic_indicator), "12:00").performClick();
        assertEquals(1, pager.getCurrentItem());
        // Each slot's list is found by a tag equal to its pager position.
        RecyclerView page = (RecyclerView) pager.findViewWithTag(1);
        waitFor(() -> page.getAdapter().getItemCount() > 0);
        // Only goods 121 and 143 may appear in that slot, and at their flash prices.
        assertEquals(Arrays.asList(row("121", "59.90"), row("143", "29.90")), rows(page));
    }

    /** The row of catalogue goods goodsId at a flash price. */
    private String row(String goodsId, String price) throws Exception {
        // Name and sales count come from the server's catalogue, and the string matches the format
        // rows() builds: a name N with sales_sum 8 and price 59.90 gives N + "已售8件 ¥59.90", that
        // is the name, the info text, a space and the price text.
        JSONObject goods = server.products.goods(goodsId);
        return goods.getString("goods_name") + "已售" + goods.getString("sales_sum") + "件 ¥" + price;
    }

    /** Loads the next page as the list's end does and returns the rows then. */
    private static List<String> loadMore(Activity activity, SuperRefreshRecyclerView list) throws Exception {
        // Calls the screen's load-more callback through the inherited loadNextPage, as reaching
        // the list's end would.
        loadNextPage((OnLoadMoreListener) activity, list);
        return rows(list);
    }

    /** Name and price of each row of the list, bound as the list would bind them. */
    private static List<String> rows(View list) {
        RecyclerView recycler = recycler(list);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so items that are off screen
            // count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.item_name_tv);
            // Holders without a name view, such as other item types, are skipped.
            if (name != null) {
                rows.add(name.getText().toString() + ((TextView) holder.itemView.findViewById(R.id.item_info_tv)).getText()
                        + " " + ((TextView) holder.itemView.findViewById(R.id.item_price_tv)).getText());
            }
        }
        return rows;
    }

    /**
     * Depth-first search in child order: it returns the first TextView whose whole text equals
     * text, or null when none matches, and views that are not groups end the recursion.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
