/*
 * Runs the distribution screens end to end against the local server that ApiTestSupport starts
 * fresh for each test. Each test logs in through the app's own request and builds a screen with
 * Robolectric. It then follows each recorded start into the next screen and polls with waitFor
 * until server replies have changed the views. Assertions read on-screen texts, text colours,
 * toasts, dialogs and list item counts. Some tests change the server's data first, by registering
 * invited users or adding balance entries, or switch the app offline so that requests fail.
 */
package com.evsalix.xzy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.activity.person.distribution.SPDistributionCenterNewActivity;
import com.evsalix.xzy.activity.person.distribution.SPMyTeamActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.WithdrawSuccessDialog;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits the fresh server per test, the single-thread request pool, and the login, wait and
 * click helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest extends ApiTestSupport {

    /** Lays the screen out (so lists have their rows) and returns the texts shown under root. */
    static List<String> texts(Activity activity, View root) {
        // The whole decor is measured even when root is a subtree, so root gets its size from its
        // real parents.
        View decor = activity.getWindow().getDecorView();
        // The 4000-pixel height gives lists room to bind many rows at once; at screen height only
        // the first few rows would exist as views.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only the view's own flag is checked, and returning here also skips its children; unlike
        // AppLauncher.visibleTexts, empty texts are kept.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String text(Activity activity, int id) {
        // A missing id ends in a NullPointerException, and waitFor does not catch it, so inside a
        // condition the test fails at once instead of retrying; this is why the balance test first
        // polls for the pager before reading labels.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen that activity started last. */
    static Activity next(Activity activity) throws Exception {
        // Reading the recorded start also removes it, so each started screen can be fetched only
        // once; with none recorded the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds the class named in the intent's component and runs setup with that intent, so the
        // screen is created, started and resumed.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private SPDistributionCenterNewActivity center() {
        return Robolectric.buildActivity(SPDistributionCenterNewActivity.class).setup().get();
    }

    private Activity team(String mobile) throws Exception {
        // Logs in first so that the center screen built next loads this user's data.
        login(mobile, "123456");
        SPDistributionCenterNewActivity center = center();
        // The center records the team screen's start, and next turns that into a running activity.
        center.findViewById(R.id.my_team_ll).performClick();
        return next(center);
    }

    @Test
    public void userWithoutTeamSeesEmptyView() throws Exception {
        final Activity team = team("13800000002");
        // The label is checked only after the empty view appears, which ties it to a finished
        // load.
        waitFor(() -> team.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("一级(0)", text(team, R.id.first_dis_tv));
    }

    /** Registers mobile (password 123456) with invite as its inviter. */
    private void register(String mobile, String invite) throws Exception {
        // One slot is shared by both requests: whichever listener runs stores its value, and
        // waitFor polls until it is set.
        final Object[] reply = new Object[1];
        // Passes "1", the same value used below to read the issued code back from the server.
        SPUserRequest.sendSmsValidateCode(mobile, "1", new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                reply[0] = msg;
            }
        }, null);
        waitFor(() -> reply[0] != null);
        RequestParams params = new RequestParams();
        params.put("username", mobile);
        params.put("password", SPUtils.md5WithAuthCode("123456"));
        params.put("password2", SPUtils.md5WithAuthCode("123456"));
        // Reads the issued code straight from the server's user store instead of from an SMS.
        params.put("code", server.users.smsCode("1", mobile));
        params.put("invite", invite);
        // Cleared so that the next wait sees this request's reply and not the SMS reply.
        reply[0] = null;
        SPUserRequest.doRegister(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                reply[0] = response;
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                reply[0] = msg;
            }
        });
        // Either reply ends the wait; the outcome is not checked here but shows in the team counts
        // the tests assert.
        waitFor(() -> reply[0] != null);
    }

    @Test
    public void invitedUserShowsInInvitersFirstLevel() throws Exception {
        // Registering before the team screen opens means its first load already includes the new
        // member.
        register("13900000009", "13800000002");
        final Activity team = team("13800000002");
        // Polls until the first-level label reads a count of 1; the masked mobile must then be
        // among the list's texts, and the empty view must be hidden.
        waitFor(() -> text(team, R.id.first_dis_tv).equals("一级(1)"));
        assertTrue(texts(team, team.findViewById(R.id.super_recycler_view)).contains("139****0009"));
        assertEquals(View.GONE, team.findViewById(R.id.empty_layout).getVisibility());
    }

    /** Members who join after an empty first page come in with the next page. */
    @Test
    public void membersJoiningAfterAnEmptyTeamComeWithTheNextPage() throws Exception {
        final Activity team = team("13800000002");
        waitFor(() -> team.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // i runs from 10 to 20 inclusive, registering eleven mobiles ending in 10 through 20, all
        // with the open team's account as inviter.
        for (int i = 10; i <= 20; i++) {
            register("139000000" + i, "13800000002");
        }
        // The fragment holding the list serves as its load-more listener, so it can be called
        // directly without scrolling.
        Fragment page = ((SPMyTeamActivity) team).getSupportFragmentManager().findFragmentById(R.id.my_team_fragment);
        loadNextPage((OnLoadMoreListener) page, team.findViewById(R.id.super_recycler_view));
        // Counts adapter items, not views on screen.
        assertEquals(1, rows(team.findViewById(R.id.super_recycler_view)));
    }

    @Test
    public void chosenTeamLevelIsTheOneHighlighted() throws Exception {
        Activity team = team("13800000001");
        // Clicking the third level must move the highlight: that label takes the dark font colour
        // and the first level's label does not keep it.
        team.findViewById(R.id.third_dis_tv).performClick();
        int dark = team.getResources().getColor(R.color.black_font_1b);
        assertEquals(dark, ((TextView) team.findViewById(R.id.third_dis_tv)).getCurrentTextColor());
        assertFalse(dark == ((TextView) team.findViewById(R.id.first_dis_tv)).getCurrentTextColor());
    }

    @Test
    public void addingGoodsPutsItInTheStore() throws Exception {
        login("13800000001", "123456");
        final SPDistributionCenterNewActivity center = center();
        // Waits for the store counts to load before the add flow starts; the product must not be
        // in the store yet.
        waitFor(() -> text(center, R.id.new_goods_tv).equals("2"));
        assertEquals("4", text(center, R.id.all_goods_tv));
        assertFalse(texts(center, center.findViewById(R.id.super_recycler_view)).contains("氨基酸洁面乳"));

        center.findViewById(R.id.add_shop_tv).performClick();
        final Activity list = next(center);
        // The extra defaults to false here, so only a true value passes.
        assertTrue(list.getIntent().getBooleanExtra("hasShop", false));
        waitFor(() -> texts(list, list.findViewById(R.id.super_recycler_view)).contains("氨基酸洁面乳"));
        // Clicks the action in that product's cell, then waits for the toast the screen shows
        // afterwards.
        clickRowAction(list.findViewById(R.id.super_recycler_view), "氨基酸洁面乳");
        waitFor(() -> "已添加到微店".equals(ShadowToast.getTextOfLatestToast()));

        // the list broadcasts the change and the store reloads
        waitFor(() -> text(center, R.id.new_goods_tv).equals("3"));
        assertEquals("3", text(center, R.id.all_goods_tv));
        waitFor(() -> texts(center, center.findViewById(R.id.super_recycler_view)).contains("氨基酸洁面乳"));
        // The product must also drop out of the add list once it is in the store.
        waitFor(() -> !texts(list, list.findViewById(R.id.super_recycler_view)).contains("氨基酸洁面乳"));
    }

    /** Clicks the action button in the grid cell that shows name. */
    private static void clickRowAction(View list, String name) {
        List<View> found = new ArrayList<>();
        // Collects every name view in the grid, because all cells reuse the same id.
        find(list, R.id.good_name_tv, found);
        for (View nameTv : found) {
            // The action view is looked up inside the name view's direct parent, so both must sit
            // in the same cell; the first cell with matching text wins.
            if (((TextView) nameTv).getText().toString().equals(name)) {
                ((View) nameTv.getParent()).findViewById(R.id.good_action_tv).performClick();
                return;
            }
        }
        // No cell with exactly that text fails the test with the name in the message.
        throw new AssertionError("no row " + name);
    }

    private static void find(View view, int id, List<View> out) {
        // The view itself is tested before its children, which gives a depth-first order.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void balancePanelsListEachKind() throws Exception {
        login("13800000001", "123456");
        final SPDistributionCenterNewActivity center = center();
        center.findViewById(R.id.my_account_ll).performClick();
        // The account panel's views may not exist right after the click, so the pager is polled
        // for first.
        waitFor(() -> center.findViewById(R.id.viewpager) != null);
        assertEquals("500.00", text(center, R.id.balance_tv));
        final ViewPager pager = center.findViewById(R.id.viewpager);
        final FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        final List<String> all = new ArrayList<>();
        // The list is refilled on every poll, so texts from earlier polls don't pile up; the
        // assert after it reads the last snapshot.
        waitFor(() -> {
            all.clear();
            all.addAll(page(center, pages, 0));
            return all.contains("账户充值") && all.contains("余额提现") && all.contains("分销佣金 201904020001");
        });
        assertTrue(all.contains("-100.00") && all.contains("+20.00"));

        ViewGroup tabs = center.findViewById(R.id.tab_layout);
        // Clicking the tab layout's second child must move the pager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> page(center, pages, 1).contains("+300.00"));
        // No text on page 1 may start with a minus sign or contain the given label, so that page
        // holds incoming entries only.
        for (String text : page(center, pages, 1)) {
            assertFalse(text, text.startsWith("-") || text.contains("提现"));
        }
        tabs.getChildAt(2).performClick();
        waitFor(() -> page(center, pages, 2).contains("-100.00"));
        // Page 2 shows the -100.00 entry but not the recharge label seen on page 0.
        assertFalse(page(center, pages, 2).contains("账户充值"));

        // The two history switches share one list: after the withdrawal switch, the recharge row
        // shown before must be gone.
        center.findViewById(R.id.recharge_history_tv).performClick();
        waitFor(() -> texts(center, center.findViewById(R.id.history_rv)).contains("充值 recharge0003 未支付"));
        center.findViewById(R.id.withdrawal_history_tv).performClick();
        waitFor(() -> texts(center, center.findViewById(R.id.history_rv)).contains("提现到工商银行 已完成"));
        assertFalse(texts(center, center.findViewById(R.id.history_rv)).contains("充值 recharge0003 未支付"));
    }

    /** A failed first load or load-more of the balance lists loses no page. */
    @Test
    public void balanceListsLoseNoPageToAFailedLoad() throws Exception {
        login("13800000001", "123456");
        for (int i = 0; i < 10; i++) {   // ten newer entries move the seed's to page 2
            // Each round adds a balance change of ten for user 1 and a recharge with pay_status 1,
            // stamped with the current Unix time in seconds.
            server.capital.changeMoney(server.users.byId("1"), BigDecimal.TEN, "余额调整", "");
            server.capital.recharges.put(new JSONObject().put("user_id", "1").put("order_sn", "R" + i)
                    .put("account", "10.00").put("pay_status", 1).put("ctime", System.currentTimeMillis() / 1000));
        }
        final SPDistributionCenterNewActivity center = center();
        // Runs the main-looper tasks due within one second before the app goes offline.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        offline(true);
        // Baseline for counting the toasts shown while requests fail.
        int toasts = ShadowToast.shownToastCount();
        center.findViewById(R.id.my_account_ll).performClick();
        waitFor(() -> center.findViewById(R.id.recharge_history_tv) != null);
        center.findViewById(R.id.recharge_history_tv).performClick();
        // At least three new toasts since the baseline mark that the offline loads are done.
        waitFor(() -> ShadowToast.shownToastCount() >= toasts + 3);
        offline(false);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) center.findViewById(R.id.viewpager)).getAdapter();
        // Back online, a load-more on page 1, whose first load failed, must still return items.
        loadNextPage((OnLoadMoreListener) pages.getItem(1), pages.getItem(1).getView().findViewById(R.id.balance_rv));
        assertTrue(rows(pages.getItem(1).getView()) > 0);
        Fragment account = center.getSupportFragmentManager().findFragmentById(R.id.distribution_content);
        // The history list belongs to the account panel in distribution_content; its load-more
        // must leave 3 items.
        loadNextPage((OnLoadMoreListener) account, center.findViewById(R.id.history_rv));
        assertEquals(3, rows(center.findViewById(R.id.history_rv)));

        // Page 0 is first refreshed online, so it holds a full first page of 10.
        View all = pages.getItem(0).getView();
        ((OnRefreshListener) pages.getItem(0)).onRefresh();
        waitFor(() -> rows(all) == 10);
        // loadNextPage returns only once loadingMore is false, so this failed load-more must reset
        // the flag for the step to pass.
        offline(true);
        loadNextPage((OnLoadMoreListener) pages.getItem(0), all.findViewById(R.id.balance_rv));
        offline(false);
        loadNextPage((OnLoadMoreListener) pages.getItem(0), all.findViewById(R.id.balance_rv));
        // More than 10 items after the second try shows that the failed page was requested again
        // and not skipped.
        assertTrue(rows(all) > 10);
    }

    private static int rows(View list) {
        // Counts the items of the first RecyclerView's adapter whether or not they are laid out; a
        // tree without a list throws.
        return recycler(list).getAdapter().getItemCount();
    }

    private static List<String> page(Activity activity, FragmentPagerAdapter pages, int index) {
        Fragment page = pages.getItem(index);
        // A page whose view is not created yet yields no texts, so waitFor keeps polling instead
        // of throwing.
        return page.getView() == null ? new ArrayList<String>() : texts(activity, page.getView());
    }

    @Test
    public void commissionComesFromTheTeamsOrders() throws Exception {
        login("13800000001", "123456");
        SPDistributionCenterNewActivity center = center();
        center.findViewById(R.id.distribution_center_ll).performClick();
        final Activity commission = next(center);
        // Waits for the total before reading the breakdown labels, which carry a currency suffix
        // that the total lacks.
        waitFor(() -> text(commission, R.id.all_commission_tv).equals("35.00"));
        assertEquals("15.00元", text(commission, R.id.cashable_commission_tv));
        assertEquals("5.00元", text(commission, R.id.commission_on_receipt_tv));
        assertEquals("10.00元", text(commission, R.id.unsettled_commission_tv));

        commission.findViewById(R.id.details_of_withdrawal_tv).performClick();
        final Activity withdrawals = next(commission);
        waitFor(() -> texts(withdrawals, withdrawals.findViewById(R.id.super_recycler_view)).contains("提现到工商银行 已完成"));
    }

    @Test
    public void withdrawingCommissionLowersTheWithdrawable() throws Exception {
        login("13800000001", "123456");
        SPDistributionCenterNewActivity center = center();
        center.findViewById(R.id.distribution_center_ll).performClick();
        final Activity commission = next(center);
        waitFor(() -> text(commission, R.id.cashable_commission_tv).equals("15.00元"));
        commission.findViewById(R.id.cash_btn).performClick();
        final Activity wallet = next(commission);
        // The commission screen must open the wallet with status 1; 0 is the default when the
        // extra is absent.
        assertEquals(1, wallet.getIntent().getIntExtra("status", 0));
        // Waits for root_view to turn visible before reading the withdrawable amount.
        waitFor(() -> wallet.findViewById(R.id.root_view).getVisibility() == View.VISIBLE);
        assertEquals("15.00", text(wallet, R.id.withdraw_money_tv));
        ((TextView) wallet.findViewById(R.id.et_money)).setText("10");
        ((TextView) wallet.findViewById(R.id.et_psw)).setText("666666");
        // Withdraws 10 of the 15 with the password 666666; success shows up as a
        // WithdrawSuccessDialog being the latest dialog.
        wallet.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);

        // Reopens the commission screen from the same center, so its fresh load must show 15 - 10
        // = 5 withdrawable while the total stays 35.00.
        center.findViewById(R.id.distribution_center_ll).performClick();
        final Activity after = next(center);
        waitFor(() -> text(after, R.id.cashable_commission_tv).equals("5.00元"));
        assertEquals("35.00", text(after, R.id.all_commission_tv));
        after.findViewById(R.id.details_of_withdrawal_tv).performClick();
        final Activity withdrawals = next(after);
        // The withdrawal details list must now hold the -10.00 entry.
        waitFor(() -> texts(withdrawals, withdrawals.findViewById(R.id.super_recycler_view)).contains("-10.00"));
    }

    @Test
    public void ordersAreTheTeamsPaidOrdersWithTheirCommission() throws Exception {
        login("13800000001", "123456");
        SPDistributionCenterNewActivity center = center();
        center.findViewById(R.id.distribution_orders_ll).performClick();
        final Activity orders = next(center);
        // Waits for one order's commission, then checks the other two in a single snapshot.
        waitFor(() -> texts(orders, orders.findViewById(R.id.super_recycler_view)).contains("+20.00"));
        List<String> shown = texts(orders, orders.findViewById(R.id.super_recycler_view));
        assertTrue(shown.contains("+10.00") && shown.contains("+5.00"));
        // The texts are joined with spaces so the order number is searched across every label at
        // once; that order must not be listed.
        assertFalse(String.join(" ", shown).contains("201904150004"));
    }

    @Test
    public void microShopTakesGoodsOutAndSharesItsLink() throws Exception {
        login("13800000001", "123456");
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class).setup().get();
        // Opens the distribution tab in the main screen, whose label then leads to the shop.
        main.selectTab(SPMainActivity.TAB_DISTRIBUTION);
        // Resolves to this class's private View overload, not ApiTestSupport's Activity one, and
        // clicks every shown match.
        clickText(main.getWindow().getDecorView(), "我的微店");
        final Activity shop = next(main);
        waitFor(() -> text(shop, R.id.new_goods_tv).equals("2"));

        shop.findViewById(R.id.has_goods_ll).performClick();
        final Activity inStore = next(shop);
        waitFor(() -> texts(inStore, inStore.findViewById(R.id.super_recycler_view)).contains("玻尿酸补水面膜"));
        // Taking the product out from the in-store list must update the shop screen behind it,
        // dropping new goods from 2 to 1.
        clickRowAction(inStore.findViewById(R.id.super_recycler_view), "玻尿酸补水面膜");
        waitFor(() -> text(shop, R.id.new_goods_tv).equals("1"));
        assertEquals("5", text(shop, R.id.all_goods_tv));

        ViewGroup title = shop.findViewById(R.id.title_normal_layout);
        // Clicks the title bar's last child, then item 0 of the alert dialog it opens.
        title.getChildAt(title.getChildCount() - 1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The share goes through a chooser, and the actual send intent rides in its EXTRA_INTENT.
        Intent chooser = shadowOf(shop).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must carry the store link query with first_leader=1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("a=my_store&first_leader=1"));
    }

    private static void clickText(View view, String text) {
        // A match needs exactly this text and a shown view.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
