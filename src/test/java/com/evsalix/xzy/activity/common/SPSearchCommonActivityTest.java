/*
 * Searches for a keyword and follows the search screen's intent into the product list, which must
 * show only the two matching products. It then opens a second search screen to check that the
 * keyword was kept as the first history entry and that the delete button clears it. The history
 * layout stays hidden while the history is empty.
 */
package com.evsalix.xzy.activity.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.SPProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPSearchCommonActivityTest extends ApiTestSupport {

    /**
     * Joins the product names shown by each RecyclerView under the list's first child, each
     * followed by ';'. A zero measure spec is UNSPECIFIED, and the forced 1000 by 3000 layout
     * makes the RecyclerView create rows for every item that fits.
     */
    private static String names(SPProductListActivity products) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) products.findViewById(R.id.super_recycler_view)).getChildAt(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) swipe.getChildAt(i);
                rv.measure(0, 0);
                rv.layout(0, 0, 1000, 3000);
                for (int j = 0; j < rv.getChildCount(); j++) {
                    out.append(((TextView) rv.getChildAt(j).findViewById(R.id.product_name_tv)).getText()).append(';');
                }
            }
        }
        return out.toString();
    }

    @Test
    public void searchListsOnlyMatchingProductsAndKeepsTheKeywordForTheNextVisit() throws Exception {
        SPSearchCommonActivity search = Robolectric.buildActivity(SPSearchCommonActivity.class).setup().get();
        assertEquals(View.GONE, search.searchKeyLayout.getVisibility());
        search.searchView.getSearchEditText().setText("补水");
        search.findViewById(R.id.search_btn).performClick();
        final SPProductListActivity products = Robolectric.buildActivity(SPProductListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The exact string fixes the order as well and shuts out any product that does not match
        // the keyword.
        waitFor(() -> names(products).equals("玻尿酸补水精华液;深层补水面膜（10片）;"));

        // A new instance sees the keyword, so the history outlives the screen that saved it.
        SPSearchCommonActivity again = Robolectric.buildActivity(SPSearchCommonActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.searchKeyLayout.getVisibility());
        assertEquals("补水", again.searchKeyList.getAdapter().getItem(0));
        again.deleteBtn.performClick();
        assertEquals(View.GONE, again.searchKeyLayout.getVisibility());
        assertEquals(0, again.searchKeyList.getAdapter().getCount());
    }
}
