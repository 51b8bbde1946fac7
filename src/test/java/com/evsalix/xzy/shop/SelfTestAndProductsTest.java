/*
 * Drives the self-test and product screens of the app under Robolectric against the test server.
 * Each test opens SPMainActivity on one tab through openTab(), which keeps the controller so
 * closeMain() can pause, stop and destroy it afterwards. freshSelfTestFragment() clears
 * SelfTestFragment's static mFragment before each test, so the tab builds a new fragment.
 * Navigation is followed with follow(), which waits for the next started intent, checks its class
 * and builds that activity. Views are found by walking the view tree with collect() and find(),
 * and taps go through click() or tap() so queued main-thread work runs between them.
 */
package com.evsalix.xzy.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SelfTestResultActivity;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.activity.shop.SPProductListActivity;
import com.evsalix.xzy.fragment.SelfTestFragment;
import com.evsalix.xzy.widget.IndicatorSeekBar;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfTestAndProductsTest extends ApiTestSupport {

    /**
     * Holds the controller built by openTab() so closeMain() can shut the screen down; it stays
     * null when a test opens no tab.
     */
    private ActivityController<SPMainActivity> main;

    @Before
    public void freshSelfTestFragment() throws Exception {
        // newInstance() keeps one fragment for the process; a main screen of an earlier test may hold it
        Field field = SelfTestFragment.class.getDeclaredField("mFragment");
        field.setAccessible(true);
        // The field is static, so it is read and written with a null target, and setting it to
        // null drops the kept fragment.
        field.set(null, null);
    }

    @After
    public void closeMain() {
        if (main != null) {
            // Ending the lifecycle keeps this test's main screen from staying resumed into the
            // next test.
            main.pause().stop().destroy();
        }
    }

    private SPMainActivity openTab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("selectIndex", tab);
        main = Robolectric.buildActivity(SPMainActivity.class, intent).setup();
        return main.get();
    }

    /** Starts the activity the given one asked for, once it has. */
    private static <T extends Activity> T follow(final Activity from, Class<T> cls) throws Exception {
        // Waits rather than reading at once, because the start can follow asynchronous work.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // A start of another class fails here, with both class names, instead of later.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        // The 100 ms idle lets the new screen's posted work run before its fields are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks depth-first and adds a parent before its children, which are visited in index order,
     * so the first match is the outermost and earliest view.
     */
    private static void collect(View view, Class<?> cls, List<View> out) {
        if (cls.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, out);
            }
        }
    }

    private static <T extends View> T find(Activity activity, Class<T> cls) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), cls, found);
        // Takes the first match; get(0) throws IndexOutOfBoundsException when nothing matches.
        return cls.cast(found.get(0));
    }

    /** A click as a person makes it: ButterKnife ignores a second click until the looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private SelfTestResultActivity answer(SPMainActivity activity, int quality, int age, int colour, int blackHead) throws Exception {
        click(activity, quality);
        ((IndicatorSeekBar) activity.findViewById(R.id.seek_bar_age)).setProgress(age - 10);
        click(activity, colour);
        click(activity, blackHead);
        click(activity, R.id.tv_sure);
        // The result screen is built from the intent the sure button started.
        return follow(activity, SelfTestResultActivity.class);
    }

    @Test
    public void answersGiveTheServersScoreAndAdviceAndProductsOpenTheirDetail() throws Exception {
        SPMainActivity activity = openTab(SPMainActivity.TAB_SELF_TEST);
        // A fresh fragment starts at the lowest age, 10.
        assertEquals("10岁", text(activity, R.id.tv_skin_age_selected));

        SelfTestResultActivity oily = answer(activity, R.id.ly_oil, 35, R.id.fl_dark_color_select, R.id.fl_severe_select);
        // oily 10, age 35 (10 years past 25) 3, dark 6, severe 12
        assertEquals("69分", text(oily, R.id.tv_self_test_result_fraction));
        assertEquals("油性", text(oily, R.id.tv_skin_quality_selected));
        assertEquals("肤质  -10分", text(oily, R.id.tv_deduction_one));
        assertTrue(text(oily, R.id.tv_report).contains("扣分最多的是黑头"));

        SelfTestResultActivity dry = answer(activity, R.id.ly_mixed_partial_dry, 20, R.id.fy_fair_white_select, R.id.fl_mild_select);
        // The dry answers score 93, and each advice text must differ from the oily result's, so
        // the advice follows the answers.
        assertEquals("93分", text(dry, R.id.tv_self_test_result_fraction));
        assertEquals("混合偏干", text(dry, R.id.tv_skin_quality_selected));
        assertNotEquals(text(oily, R.id.tv_skin_quality_proposal), text(dry, R.id.tv_skin_quality_proposal));
        assertNotEquals(text(oily, R.id.tv_black_head_proposal), text(dry, R.id.tv_black_head_proposal));
        assertNotEquals(text(oily, R.id.tv_self_test_result_fraction_line_two), text(dry, R.id.tv_self_test_result_fraction_line_two));

        // the first product recommended for the skin type opens its detail
        RecyclerView list = find(dry, RecyclerView.class);
        // Scrolling and idling lay position 1 out first, because findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) item.findViewById(R.id.product_name_tv)).getText().toString();
        assertEquals("玻尿酸补水精华液", name);
        item.performClick();
        final SPProductDetailActivity detail = follow(dry, SPProductDetailActivity.class);
        // The detail's name loads asynchronously, so the test waits for it to match the list's
        // name before checking the price.
        waitFor(() -> name.equals(text(detail, R.id.goods_name_tv)));
        assertEquals("¥128.00", text(detail, R.id.goods_price_tv));
    }

    @Test
    public void aCategoryListsItsProducts() throws Exception {
        final SPMainActivity activity = openTab(SPMainActivity.TAB_CATEGORY);
        final GridView grid = activity.findViewById(R.id.category_grid);
        // The grid fills after the server answers; the idle that follows lets the cells lay out
        // before they are searched.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View cell = null;
        List<View> texts = new ArrayList<>();
        collect(grid, TextView.class, texts);
        for (View view : texts) {
            // Keeps the last TextView with the category name; the click then goes to the grid
            // position holding that view.
            cell = "控油清爽".equals(((TextView) view).getText().toString()) ? view : cell;
        }
        int position = grid.getPositionForView(cell);
        // performItemClick calls the grid's item listener as a tap would, with the cell's position
        // and id.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));

        final SPProductListActivity products = follow(activity, SPProductListActivity.class);
        final RecyclerView list = find(products, RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> names = new ArrayList<>();
        // Reads the laid-out children in order, so the expected list holds the products as the
        // first screen shows them.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.product_name_tv)).getText().toString());
        }
        assertEquals("[控油平衡爽肤水, 清爽控油乳]", names.toString());
    }

    @Test
    public void aHeaderTapOpensTheBannersOrItsParentsProducts() throws Exception {
        RuntimeEnvironment.setQualifiers("h640dp"); // room for the second parent's header
        SPMainActivity activity = openTab(SPMainActivity.TAB_CATEGORY);
        main.windowFocusChanged(true); // the grid takes a header tap only in a focused window
        StickyGridHeadersGridView grid = activity.findViewById(R.id.category_grid);
        // Taps are measured against the stickied header, so the wait lasts until its banner image
        // is visible.
        waitFor(() -> grid.getStickiedHeader() != null && grid.getStickiedHeader().findViewById(R.id.category_right_ad_img).getVisibility() == View.VISIBLE);
        View banner = grid.getStickiedHeader().findViewById(R.id.category_right_ad_img);
        // A tap halfway down the banner opens a product list with no category_id, while a tap 5 px
        // inside the title opens parent 1's list.
        assertNull(tap(activity, grid, banner.getBottom() / 2).getStringExtra("category_id"));
        View title = grid.getStickiedHeader().findViewById(R.id.category_right_title_tv);
        assertEquals("护肤", ((TextView) title).getText().toString());
        assertEquals("1", tap(activity, grid, title.getTop() + 5).getStringExtra("category_id"));
        // the headers scrolled into the grid are laid out as the screen draws them
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        // A header drawn inside the grid is kept as the tag of a grid child, so the tap y adds
        // that child's top to the title's top within the header.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getTag() instanceof View) {
                title = ((View) grid.getChildAt(i).getTag()).findViewById(R.id.category_right_title_tv);
                if ("防晒隔离".equals(((TextView) title).getText().toString())) {
                    assertEquals("2", tap(activity, grid, grid.getChildAt(i).getTop() + title.getTop() + 5).getStringExtra("category_id"));
                    return;
                }
            }
        }
        fail("no 防晒隔离 header on screen");
    }

    /** A finger's tap on the grid at y; the product list it opens. */
    private static Intent tap(Activity activity, View grid, float y) {
        // DOWN and UP share one down time and lie 50 ms apart at x 20, which is short enough to
        // count as a tap; the one-second idle lets the grid's delayed click handling run before
        // the started intent is read.
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SPProductListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void anUnknownProductShowsTheServersMessage() throws Exception {
        // Product 999 is unknown to the server, and the detail screen shows the server's message
        // as a toast, so the test only waits for that toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPProductDetailActivity.class).putExtra("goodsID", "999");
        Robolectric.buildActivity(SPProductDetailActivity.class, intent).setup();
        waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
