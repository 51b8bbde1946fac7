/*
 * Exercises the message centre, push list, daily sign-in and poster screens for logged-in users.
 * openFromPersonTab starts SPMainActivity on the person tab, clicks the entry with the given text,
 * and builds whatever activity that click started by loading the class named in its intent. The
 * caller therefore picks the result type through its assignment. Each test logs in through the
 * inherited login helper first, then checks screen text and toasts against what the server fixture
 * holds for that user.
 */
package com.evsalix.xzy.activity.person.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPPushMessageListActivity;
import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.utils.DateUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageSignPosterTest extends ApiTestSupport {

    /** Clicks the person tab's entry and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openFromPersonTab(String entry) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("selectIndex", 4);
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, intent).setup().get();
        ViewGroup content = main.findViewById(R.id.main_content);
        ViewGroup entries = content.getChildAt(SPMainActivity.TAB_PERSON).findViewById(R.id.page_entries);
        // Every entry with matching text is clicked, not just the first. If none matches, nothing
        // is started and next.getComponent() throws on the null intent.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entry.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            // The cast to T is unchecked, so a screen of another class surfaces as a
            // ClassCastException where the caller assigns the result.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test with the original exception as the
            // cause.
            throw new AssertionError(e);
        }
    }

    /** Waits until the image view shows a loaded picture instead of the default head. */
    private static void waitForHead(Activity activity) throws Exception {
        ImageView head = activity.findViewById(R.id.user_head_img);
        // The drawable is checked for null before shadowOf is applied to it. The condition then
        // holds once the view shows anything other than the person_default_head resource.
        waitFor(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.person_default_head);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeOpensItsOwnDetail() throws Exception {
        login("13800000001", "123456");
        final SPMessageCenterActivity center = openFromPersonTab("消息中心");
        // Reaches the inner RecyclerView through two levels of first children of
        // refreshRecyclerView, so it depends on that widget's layout nesting.
        final RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) center.refreshRecyclerView).getChildAt(0)).getChildAt(0);
        waitFor(() -> list.getChildCount() == 2);
        // newest first: the second row is the welcome message
        list.getChildAt(1).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        // rec_id "1" is the welcome message of user 13800000001. The next test opens the same id
        // as user 13800000002 to check that it is refused.
        assertEquals("1", next.getStringExtra("rec_id"));
        final SPMessageDetailActivity detail = Robolectric.buildActivity(SPMessageDetailActivity.class, next).setup().get();
        waitFor(() -> text(detail, R.id.message_title).length() > 0);
        assertEquals("欢迎加入XZY商城", text(detail, R.id.message_title));
        assertEquals("2024-05-01 09:30", text(detail, R.id.message_time));
    }

    @Test
    public void anotherUsersMessageIsRefusedAndTheDetailCloses() throws Exception {
        login("13800000002", "123456");
        // The detail screen is started directly, without the centre, so only the server's refusal
        // decides the outcome: a toast and the screen finishing itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPMessageDetailActivity.class).putExtra("rec_id", "1");
        final SPMessageDetailActivity detail = Robolectric.buildActivity(SPMessageDetailActivity.class, intent).setup().get();
        waitFor(detail::isFinishing);
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushMessageListShowsTheUsersMessages() throws Exception {
        login("13800000001", "123456");
        SPPushMessageListActivity push = openFromPersonTab("推送消息");
        final ListView list = push.findViewById(R.id.push_message_lv);
        waitFor(() -> list.getAdapter() != null);
        // Each adapter item is a single string of title, newline and time; user 13800000001 has
        // exactly two.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("分销商资格已开通\n2024-05-03 15:12", list.getAdapter().getItem(0));
    }

    @Test
    public void messageCenterWithNoMessagesShowsEmptyView() throws Exception {
        login("13800000002", "123456");
        final SPMessageCenterActivity center = openFromPersonTab("消息中心");
        // User 13800000002 has no messages, so the centre must fall back to empty_layout.
        waitFor(() -> center.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void signInMarksTodayAndASecondTryIsRefused() throws Exception {
        login("13800000001", "123456");
        final SPUserSignActivity sign = openFromPersonTab("每日签到");
        // The sign label must read as not yet signed and the head picture must have loaded before
        // the grid is inspected.
        waitFor(() -> "签到".equals(text(sign, R.id.sign_tv)));
        waitForHead(sign);
        GridView dates = sign.findViewById(R.id.date_grid_view);
        // Grid position of today: getFirstDayOfMonth() - 2 + day of month. For example, a value of
        // 3 on the 10th gives position 11. getView with a null convertView builds a fresh row, so
        // isSelected reflects the adapter's current data.
        int today = DateUtil.getFirstDayOfMonth() - 2 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertFalse(dates.getAdapter().getView(today, null, dates).isSelected());

        sign.findViewById(R.id.sign_ll).performClick();
        waitFor(() -> "今日已签".equals(text(sign, R.id.sign_tv)));
        // One sign-in is worth 5 points, shown both as today's gain and as the month total.
        assertEquals("+5积分", text(sign, R.id.sign_integral_tv));
        assertEquals("本月已获：5分", text(sign, R.id.month_integral_tv));
        assertTrue(dates.getAdapter().getView(today, null, dates).isSelected());

        sign.findViewById(R.id.sign_ll).performClick();
        // The second click must be refused with a toast, and the total must stay at 5, so no
        // points were added twice.
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("累计总积分：5分", text(sign, R.id.total_integral_tv));
    }

    @Test
    public void posterSharesThePathTheServerMadeForTheUser() throws Exception {
        login("13800000002", "123456");
        final SPUserPosterActivity poster = openFromPersonTab("我的海报");
        waitFor(() -> text(poster, R.id.user_name_tv).length() > 0);
        // User 13800000002's nickname is 小红, wrapped in the poster's greeting text.
        assertEquals("我是【小红】", text(poster, R.id.user_name_tv));
        waitForHead(poster);
        // the share icon the screen put in the title bar
        FrameLayout title = poster.findViewById(R.id.title_normal_layout);
        // The share icon is the last child of the title bar layout, added by the screen after its
        // standard views.
        title.getChildAt(title.getChildCount() - 1).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        // Item 0 of the chooser dialog is picked. The started intent carries the actual share
        // intent under EXTRA_INTENT, the way a chooser intent wraps its target.
        Intent send = shadowOf(poster).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is BASE_HOST followed by the poster path the fixture made for user 2.
        assertEquals(SPMobileConstants.BASE_HOST + "/public/upload/poster/poster_2.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
