/*
 * Covers the comment center and the after-sale application. The center's pager holds goods
 * awaiting a comment on page 0 and commented goods on page 1. Commenting a goods item with a
 * picked star count and text from the text-area screen must move it from page 0 to the top of page
 * 1. A center recreated right after setup must still load both pages. The application form must
 * cap the count at what was bought and send its choices and pictures to the server, where the
 * record is read back; results of started screens are handed back with receiveResult.
 */
package com.evsalix.xzy.activity.person.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPTextAreaViewActivity;
import com.evsalix.xzy.adapter.SPCommentTabAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPCommentCenterTest extends ApiTestSupport {

    /**
     * Each test runs as the logged-in test user.
     */
    @Before
    public void logIn() throws Exception {
        login("13800000001", "123456");
    }

    private static RecyclerView list(SPCommentCenterActivity center, int page) {
        // Takes the fragment's view for the given page from the tab adapter; the list's
        // RecyclerView sits among the children of its first child.
        View pageView = ((SPCommentTabAdapter) center.mViewPager.getAdapter()).getItem(page).getView();
        ViewGroup srrv = (ViewGroup) pageView.findViewById(R.id.super_recycler_view);
        ViewGroup swipe = (ViewGroup) srrv.getChildAt(0);
        RecyclerView rv = null;
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // The last RecyclerView among those children is kept; with none, rv stays null and the
            // measure below throws.
            rv = swipe.getChildAt(i) instanceof RecyclerView ? (RecyclerView) swipe.getChildAt(i) : rv;
        }
        rv.measure(0, 0);
        // A forced 1000 by 3000 layout makes the RecyclerView create rows that can be read.
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /** A page's rows as "name:lit stars:comment;". */
    private static String rows(SPCommentCenterActivity center, int page) {
        RecyclerView rv = list(center, page);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            int lit = 0;
            // Lit stars are counted by the drawable each star image was created from, so a row
            // showing four checked stars gives 4.
            for (int id : new int[]{R.id.star1_img, R.id.star2_img, R.id.star3_img, R.id.star4_img, R.id.star5_img}) {
                ImageView star = (ImageView) row.findViewById(id);
                lit += shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_start_checked_normal ? 1 : 0;
            }
            out.append(((TextView) row.findViewById(R.id.goods_name_tv)).getText()).append(':').append(lit);
            // Only page 1 rows carry comment text, giving entries such as "清爽防晒霜
            // SPF50:5:很清爽，不油腻;".
            if (page == 1) {
                out.append(':').append(((TextView) row.findViewById(R.id.comment_content_tv)).getText());
            }
            out.append(';');
        }
        return out.toString();
    }

    @Test
    public void commentWithPickedStarsMovesTheGoodsToTheCommentedPage() throws Exception {
        final SPCommentCenterActivity center = Robolectric.buildActivity(SPCommentCenterActivity.class).setup().get();
        // Before commenting, page 0 holds two goods with five lit stars by default, and page 1
        // holds one commented goods.
        waitFor(() -> rows(center, 0).equals("玻尿酸补水精华液:5;氨基酸洁面乳:5;")
                && rows(center, 1).equals("清爽防晒霜 SPF50:5:很清爽，不油腻;"));

        View row = list(center, 0).getChildAt(0);
        // Clicking the fourth star lowers the rating from 5 to 4.
        row.findViewById(R.id.star4_img).performClick();
        row.findViewById(R.id.comment_btn).performClick();
        Intent input = shadowOf(center).getNextStartedActivityForResult().intent;

        // the text input stops at the comment's limit (200) and returns what it holds
        SPTextAreaViewActivity text = Robolectric.buildActivity(SPTextAreaViewActivity.class, input).setup().get();
        // The 6 opening characters are padded to 230, which is 30 more than the limit allows.
        StringBuilder typed = new StringBuilder("补水效果很好");
        while (typed.length() < 230) {
            typed.append('好');
        }
        ((TextView) text.findViewById(R.id.value_et)).setText(typed);
        // The counter shows 200/200 because the field keeps only the first 200 characters.
        assertEquals("200/200", ((TextView) text.findViewById(R.id.limit_tv)).getText().toString());
        text.findViewById(R.id.ok_btn).performClick();
        Intent result = shadowOf(text).getResultIntent();
        // The returned value is exactly those 200 characters.
        assertEquals(typed.substring(0, 200), result.getStringExtra("value"));

        shadowOf(center).receiveResult(input, Activity.RESULT_OK, result);
        // The goods leaves page 0 and appears first on page 1 with 4 stars and the truncated text,
        // ahead of the older comment.
        waitFor(() -> rows(center, 0).equals("氨基酸洁面乳:5;")
                && rows(center, 1).equals("玻尿酸补水精华液:4:" + typed.substring(0, 200) + ";清爽防晒霜 SPF50:5:很清爽，不油腻;"));
    }

    @Test
    public void aRecreatedCenterStillReloadsItsPages() throws Exception {
        ActivityController<SPCommentCenterActivity> controller = Robolectric.buildActivity(SPCommentCenterActivity.class).setup();
        // Recreating right after setup checks that the new instance's pages still load their
        // lists.
        controller.recreate();
        SPCommentCenterActivity center = controller.get();
        waitFor(() -> rows(center, 0).equals("玻尿酸补水精华液:5;氨基酸洁面乳:5;"));
        list(center, 0).getChildAt(0).findViewById(R.id.comment_btn).performClick();
        Intent input = shadowOf(center).getNextStartedActivityForResult().intent;
        // With no star clicked, the comment keeps the default 5 stars.
        shadowOf(center).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("value", "很好"));
        waitFor(() -> rows(center, 0).equals("氨基酸洁面乳:5;") && rows(center, 1).startsWith("玻尿酸补水精华液:5:很好;"));
    }

    @Test
    public void afterSaleCountAboveWhatWasBoughtIsRefusedAndPicturesAreSent() throws Exception {
        Intent intent = new Intent().putExtra("rec_id", "1");
        final SPApplyAfterSaleActivity apply = Robolectric.buildActivity(SPApplyAfterSaleActivity.class, intent).setup().get();
        // The form is ready once the bought count shows x2; the requested count starts at 1.
        waitFor(() -> "x2".contentEquals(apply.goodNum.getText()));
        assertEquals("1", apply.countEt.getText().toString());

        apply.addBtn.performClick();
        // The first click raises the count to 2. The second would pass the bought count, so it is
        // refused with a toast and the count stays at 2.
        apply.addBtn.performClick();
        assertEquals("申请数量不能超过购买数量2", ShadowToast.getTextOfLatestToast());
        assertEquals("2", apply.countEt.getText().toString());
        // Typing a count above what was bought still leaves 2.
        apply.countEt.setText("5");
        assertEquals("2", apply.countEt.getText().toString());

        // The second service option is the one recorded with type "换货".
        apply.serviceTv2.performClick();
        apply.reasonTv.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        apply.problemEt.setText("外盒压坏");
        // two pictures picked with the add button, which stays on a 720 px screen beside them
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            // Before each pick the add button must still lie fully within the screen.
            assertTrue(onScreen(apply, apply.addImg));
            apply.addImg.performClick();
            Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
            File picture = new File(apply.getCacheDir(), name);
            // Each picture is a small file in the cache directory, returned to the form as the
            // data Uri of the picker's result.
            Files.write(picture.toPath(), name.getBytes());
            shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        assertTrue(onScreen(apply, apply.addImg));
        // Both pictures are in the grid, and the second one lies within the screen too.
        assertEquals(2, apply.picGrid.getChildCount());
        assertTrue(onScreen(apply, apply.picGrid.getChildAt(1)));
        apply.applyRl.performClick();
        waitFor(apply::isFinishing);
        // The first recorded after-sale request must carry rec_id 1, the chosen type, count 2, the
        // picked reason, the description and 2 images.
        JSONObject recorded = server.comments.afterSales.getJSONObject(0);
        assertEquals("1|换货|2|收到商品破损|外盒压坏|2", recorded.getString("rec_id") + "|" + recorded.getString("type") + "|"
                + recorded.getInt("goods_num") + "|" + recorded.getString("reason") + "|" + recorded.getString("describe")
                + "|" + recorded.getJSONArray("images").length());
    }

    /** Whether view lies wholly within a 720 px wide screen, after a layout pass at that size. */
    private static boolean onScreen(Activity activity, View view) {
        // The location is taken in window coordinates after this pass, so the view counts as on
        // screen only when it is shown, has a non-zero width, and has its left edge at 0 or more
        // and its right edge at most 720.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= 720;
    }
}
