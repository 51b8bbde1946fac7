/*
 * Drives the wallet screens of the app under Robolectric against the test server from
 * ApiTestSupport, and checks both what the screens show and what the server stores. Each test logs
 * in through login(), then builds an activity with start() or walletCash() and fills fields with
 * type(). After clicking, it waits with waitFor() for a dialog, a toast or a started activity
 * before reading server.users or server.capital. Screens reached by navigation are built from the
 * intent the previous activity recorded, so each recorded start must be taken with
 * getNextStartedActivity() before the next one can be read.
 */
package com.evsalix.xzy.capital;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPPayListActivity;
import com.evsalix.xzy.activity.common.SPRechargeCompletedActivity;
import com.evsalix.xzy.activity.person.catipal.SPAccountManageActivity;
import com.evsalix.xzy.activity.person.catipal.SPBindAliActivity;
import com.evsalix.xzy.activity.person.catipal.SPTopUpActivity;
import com.evsalix.xzy.activity.person.user.SPLoginActivity;
import com.evsalix.xzy.activity.person.user.SPPayPwdActivity;
import com.evsalix.xzy.activity.shop.BankInfoEditActivity;
import com.evsalix.xzy.activity.shop.WalletCashActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.WithdrawSuccessDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CapitalTest extends ApiTestSupport {

    /**
     * Sets the component on the caller's intent, so extras built by a test or recorded from
     * another screen open the given class; setup() takes the activity through create, start and
     * resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Opens the withdrawal screen for user with status 0, and returns only once root_view is
     * visible, so callers read its fields after that point.
     */
    private static WalletCashActivity walletCash(SPUser user) throws Exception {
        WalletCashActivity wallet = start(WalletCashActivity.class, new Intent().putExtra("user", user).putExtra("status", 0));
        waitFor(() -> wallet.findViewById(R.id.root_view).getVisibility() == View.VISIBLE);
        return wallet;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the toast it leads to. */
    private static void clickForToast(Activity activity, int id, String toast) throws Exception {
        // Clearing old toasts and running queued main-thread work first means an earlier toast
        // with the same text cannot satisfy the wait.
        ShadowToast.reset();
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the balance from the test server's user record rather than from a screen, so
     * assertions show what was stored.
     */
    private String money(String userId) throws Exception {
        return server.users.byId(userId).getString("user_money");
    }

    @Test
    public void withdrawalWithinTheRulesLowersTheBalance() throws Exception {
        SPUser user = login("13800000001", "123456");
        WalletCashActivity wallet = walletCash(user);
        assertEquals("500.00", text(wallet, R.id.withdraw_money_tv));
        assertEquals("1.提现金额须大于10元,小于2000元", text(wallet, R.id.withdraw_tv1));
        assertEquals("中国工商银行", text(wallet, R.id.tv_bank_name));
        // Only the last four digits of the stored card 6222020200112233 are shown.
        assertEquals("**** **** **** 2233", text(wallet, R.id.tv_bank_code));

        type(wallet, R.id.et_money, "100");
        // The fee line updates as soon as the amount is typed, before anything is submitted.
        assertEquals("手续费：2元", text(wallet, R.id.withdraw_fee_tv));
        type(wallet, R.id.et_psw, "666666");
        wallet.findViewById(R.id.bt_sure).performClick();
        // The success dialog appears only after the server has answered, so the stored balance is
        // checked after this wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        // 500.00 - 100 = 400.00: the 2 yuan fee is stored as taxfee on the withdrawal record and
        // is not subtracted from the balance.
        assertEquals("400.00", money("1"));
        JSONObject record = server.capital.withdrawals.getJSONObject(0);
        assertEquals("6222020200112233", record.getString("bank_card"));
        assertEquals("2.00", record.getString("taxfee"));

        // Tapping the dialog's button finishes the wallet and starts the main screen, whose intent
        // selects tab index 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.withdraw_success_tv).performClick();
        assertTrue(wallet.isFinishing());
        // Back on the person tab, the account entry shows the lowered balance.
        SPMainActivity main = start(SPMainActivity.class, shadowOf(wallet).getNextStartedActivity());
        assertEquals(4, main.getIntent().getIntExtra("selectIndex", 0));
        entry(main, "我的账户").performClick();
        SPAccountManageActivity account = start(SPAccountManageActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("400.00", text(account, R.id.balance_tv));
        account.findViewById(R.id.withdraw_history_view).performClick();
        // The history entry opens a web page whose title comes from the web_title extra, started
        // after a wait.
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals("提现记录", shadowOf(account).getNextStartedActivity().getStringExtra("web_title"));
    }

    /** The entry named name on the shown tab. */
    private static View entry(SPMainActivity main, String name) {
        // Only touchable views of main_content are searched; the first TextView whose text equals
        // name wins, and a missing entry fails the test with its name.
        for (View v : main.findViewById(R.id.main_content).getTouchables()) {
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    public void withdrawalOpenedWithoutAUserIsLeftToTheServer() throws Exception {
        login("13800000001", "123456");
        // With no user extra the screen still submits, and the balance falling to 400.00 shows the
        // server applied the withdrawal to the logged-in user.
        WalletCashActivity wallet = walletCash(null);
        type(wallet, R.id.et_money, "100");
        type(wallet, R.id.et_psw, "666666");
        wallet.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        assertEquals("400.00", money("1"));
    }

    @Test
    public void refusedWithdrawalsChangeNothing() throws Exception {
        WalletCashActivity wallet = walletCash(login("13800000001", "123456"));
        // Refusals are checked in order: an empty amount, then 600 above the 500.00 balance, then
        // 5 below the 10 yuan minimum, then a wrong pay password.
        clickForToast(wallet, R.id.bt_sure, "请输入提现金额");
        type(wallet, R.id.et_money, "600");
        type(wallet, R.id.et_psw, "666666");
        clickForToast(wallet, R.id.bt_sure, "余额不足");
        type(wallet, R.id.et_money, "5");
        clickForToast(wallet, R.id.bt_sure, "提现金额不能小于10元");
        type(wallet, R.id.et_money, "100");
        type(wallet, R.id.et_psw, "123456");
        clickForToast(wallet, R.id.bt_sure, "支付密码错误");
        // None of the four attempts changed the balance or created a withdrawal record.
        assertEquals("500.00", money("1"));
        assertEquals(0, server.capital.withdrawals.length());
    }

    @Test
    public void editedCardIsStoredAndShown() throws Exception {
        SPUser user = login("13800000001", "123456");
        WalletCashActivity wallet = walletCash(user);
        // The modify row starts the editor for a result; idling the looper lets that start be
        // recorded before it is read.
        wallet.findViewById(R.id.ly_modify_bank).performClick();
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(wallet).getNextStartedActivityForResult().intent;
        BankInfoEditActivity editor = start(BankInfoEditActivity.class, edit);
        // The editor is filled from the current card, shown in groups of four digits.
        assertEquals("6222 0202 0011 2233", text(editor, R.id.et_card_code));

        type(editor, R.id.et_card_code, "6217000010002000");
        editor.findViewById(R.id.ly_bank_code).performClick();
        // The bank picker is the latest dialog; item 1 is chosen and then confirmed with the
        // positive button.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("中国建设银行", text(editor, R.id.tv_bank_name));
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.bt_sure).performClick();
        waitFor(editor::isFinishing);

        // Robolectric does not deliver the result by itself, so the editor's result intent is
        // handed to the wallet with the same request intent.
        shadowOf(wallet).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("中国建设银行", text(wallet, R.id.tv_bank_name));
        // A freshly opened wallet shows the new bank and last four digits too, so the change
        // reached the server and not just the open screen.
        WalletCashActivity reopened = walletCash(user);
        assertEquals("中国建设银行", text(reopened, R.id.tv_bank_name));
        assertEquals("**** **** **** 2000", text(reopened, R.id.tv_bank_code));
    }

    @Test
    public void topUpIsCreditedOnlyWhenPaid() throws Exception {
        login("13800000001", "123456");
        // The pay list opened for a top-up hides the balance row.
        SPTopUpActivity topUp = start(SPTopUpActivity.class, new Intent().putExtra("usermoney", "500.00"));
        clickForToast(topUp, R.id.recharge_btn, "请输入充值金额");
        type(topUp, R.id.recharge_money_et, "100");
        topUp.findViewById(R.id.recharge_btn).performClick();
        waitFor(() -> shadowOf(topUp).peekNextStartedActivity() != null);
        SPPayListActivity pay = start(SPPayListActivity.class, shadowOf(topUp).getNextStartedActivity());
        assertEquals("¥100", text(pay, R.id.pay_money_tv));
        assertEquals(View.GONE, pay.findViewById(R.id.balance_ll).getVisibility());

        // setPaid is static state on BillingService, so the finally block resets it to false
        // whether or not the steps pass, and later tests again see unpaid payments.
        try {
            // With setPaid false the payment answers unpaid, and the balance stays 500.00.
            clickForToast(pay, R.id.pay_btn, "支付未完成");
            assertEquals("500.00", money("1"));
            // After setPaid(true) the service reports the paid order to the server's notify
            // address before answering paid, and that report credits 500.00 + 100 = 600.00.
            BillingService.setPaid(true);
            ShadowLooper.idleMainLooper();
            pay.findViewById(R.id.pay_btn).performClick();
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        } finally {
            BillingService.setPaid(false);
        }
        SPRechargeCompletedActivity done = start(SPRechargeCompletedActivity.class, shadowOf(pay).getNextStartedActivity());
        assertEquals("¥100", text(done, R.id.pay_money_tv));
        assertEquals("600.00", money("1"));
        // A new account screen reads 600.00, so it loads the stored balance.
        assertEquals("600.00", text(start(SPAccountManageActivity.class, new Intent()), R.id.balance_tv));
    }

    @Test
    public void balancePaysAnotherModulesOrder() throws Exception {
        login("13800000001", "123456");
        // The order book resolves only S1 and returns this same JSONObject, so its pay_status can
        // be read after the payment.
        JSONObject order = new JSONObject().put("order_sn", "S1").put("user_id", "1").put("order_amount", "80.00").put("pay_status", 0);
        server.capital.orderBooks.add(sn -> "S1".equals(sn) ? order : null);
        SPPayListActivity pay = start(SPPayListActivity.class, new Intent().putExtra("order_sn", "S1").putExtra("order_amount", "80.00"));
        // For an order, the pay list shows the available balance.
        assertEquals("可用余额：¥500.00", text(pay, R.id.money_tv));
        pay.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // 500.00 - 80.00 = 420.00, and the order is marked paid with 1.
        assertEquals("420.00", money("1"));
        assertEquals(1, order.getInt("pay_status"));
    }

    @Test
    public void payPasswordNeedsTheSmsCodeAndAlipayIsBound() throws Exception {
        // With no logged-in user, the account entry leads to the login screen.
        SPMobileApplication.getInstance().setLoginUser(null);
        SPMainActivity main = start(SPMainActivity.class, new Intent().putExtra("selectIndex", 4));
        entry(main, "我的账户").performClick();
        assertEquals(SPLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800000002", "123456");
        SPPayPwdActivity pwd = start(SPPayPwdActivity.class, new Intent().putExtra("value", "13800000002"));
        clickForToast(pwd, R.id.send_code_tv, "验证码已发送");
        // The code is read from the server's record for the pay-password scene and this phone;
        // appending 1 makes it wrong.
        String code = server.users.smsCode(SPCapitalRequest.SCENE_PAY_PWD, "13800000002");
        type(pwd, R.id.code_et, code + "1");
        type(pwd, R.id.pwd_et, "135790");
        type(pwd, R.id.pwd_again_et, "135790");
        clickForToast(pwd, R.id.sure_btn, "验证码错误");
        // The wrong code left pay_password unset on user 2.
        assertTrue(server.users.byId("2").isNull("pay_password"));
        type(pwd, R.id.code_et, code);
        pwd.findViewById(R.id.sure_btn).performClick();
        waitFor(pwd::isFinishing);
        // The server stores the password as SPUtils.md5WithAuthCode of the plain text.
        assertEquals(SPUtils.md5WithAuthCode("135790"), server.users.byId("2").getString("pay_password"));

        SPBindAliActivity ali = start(SPBindAliActivity.class, new Intent());
        type(ali, R.id.account_et, "xiaohong@example.com");
        type(ali, R.id.user_et, "小红");
        ali.findViewById(R.id.sure_tv).performClick();
        waitFor(ali::isFinishing);
        // The bound account is stored as card under alipay on user 2.
        assertEquals("xiaohong@example.com", server.users.byId("2").getJSONObject("alipay").getString("card"));
    }
}
