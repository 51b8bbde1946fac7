/*
 * Drives the account screens under Robolectric, following each screen change by reading the intent
 * the current activity started and building the target activity from it. Each flow starts from
 * SPMainActivity on the person tab and clicks the header entry, which must still show the
 * login/register prompt. Login state is read back from SPMobileApplication's login user. SMS codes
 * come from the inherited server fixture, so the registration and reset flows never need a real
 * message. Flows covered are registration with logout and relogin, refused logins, password reset,
 * and WeChat binding to an existing account.
 */
package com.evsalix.xzy.activity.person.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evsalix.xzy.ApiTestSupport;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPCommonWebActivity;
import com.evsalix.xzy.activity.common.SPPrivacyPolicyActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.model.person.SPUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ApiTestSupport {

    /**
     * Registration number; it differs from 13800000001 and 13800000002, the accounts the other
     * tests log into.
     */
    private static final String NEW_MOBILE = "13912345678";

    /**
     * getNextStartedActivity takes the intent out of the shadow's queue, so each started screen
     * can be followed only once. The class-name assertion fails with both names when the click
     * opened another screen. If nothing was started, intent is null and getComponent throws before
     * the assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * setText runs the EditText's text watchers, so a screen that reacts to typing sees the value
     * as if the user entered it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SPUser loginUser() {
        return SPMobileApplication.getInstance().getLoginUser();
    }

    /** The person tab's first entry: the login user, or the way to the login screen. */
    private static TextView personHeader(SPMainActivity main) {
        // The person page is the TAB_PERSON child of main_content, and the cast requires the first
        // child of page_entries to be a TextView.
        ViewGroup content = main.findViewById(R.id.main_content);
        ViewGroup entries = content.getChildAt(SPMainActivity.TAB_PERSON).findViewById(R.id.page_entries);
        return (TextView) entries.getChildAt(0);
    }

    private static SPLoginActivity loginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SPMainActivity.class).putExtra("selectIndex", 4);
        SPMainActivity main = Robolectric.buildActivity(SPMainActivity.class, intent).setup().get();
        // This header text only shows while no user is logged in, so callers must have logged out
        // first; the click must then start SPLoginActivity.
        assertEquals("登录/注册", personHeader(main).getText().toString());
        personHeader(main).performClick();
        return next(main, SPLoginActivity.class);
    }

    private static void logIn(SPLoginActivity login, String mobile, String password) {
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.pwd_et, password);
        login.findViewById(R.id.login_tv).performClick();
    }

    @Test
    public void registerThenLogOutAndLogInAgain() throws Exception {
        SPLoginActivity login = loginScreen();
        login.findViewById(R.id.register_tv).performClick();
        SPRegisterActivity register = next(login, SPRegisterActivity.class);
        Spanned law = (Spanned) ((TextView) register.findViewById(R.id.register_law_tv)).getText();
        // The first ClickableSpan in the agreement text is invoked directly with a null view, so
        // its handler must not use the view; it has to start SPCommonWebActivity titled with the
        // user agreement.
        law.getSpans(0, law.length(), ClickableSpan.class)[0].onClick(null);
        SPCommonWebActivity web = next(register, SPCommonWebActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        type(register, R.id.phone_num_et, NEW_MOBILE);
        register.findViewById(R.id.send_code_tv).performClick();
        // Both parts must hold: the fixture has issued a type "1" code for this number, and the
        // send button has become disabled.
        waitFor(() -> server.users.smsCode("1", NEW_MOBILE) != null && !register.findViewById(R.id.send_code_tv).isEnabled());
        // Typing the same number again checks that a text change does not re-enable the disabled
        // send button.
        type(register, R.id.phone_num_et, NEW_MOBILE);
        assertFalse(register.findViewById(R.id.send_code_tv).isEnabled());
        // The code typed in is whatever the fixture issued for type "1"; findPasswordResetsIt
        // reads type "2" codes instead.
        type(register, R.id.check_code_et, server.users.smsCode("1", NEW_MOBILE));
        type(register, R.id.password_et, "abc123");
        type(register, R.id.re_password_et, "abc123");
        register.findViewById(R.id.register_tv).performClick();
        // Registering also logs the user in, and afterwards SPMainActivity must have been started
        // with the new number in its person header.
        waitFor(() -> loginUser() != null);
        assertEquals(NEW_MOBILE, loginUser().getMobile());
        SPMainActivity main = next(register, SPMainActivity.class);
        assertTrue(personHeader(main).getText().toString().contains(NEW_MOBILE));

        // The settings screen is built without an intent. Item 0 must open a privacy page with
        // non-empty text, and exit_tv must clear the login user at once, since the null check has
        // no wait.
        SPSettingListActivity settings = Robolectric.buildActivity(SPSettingListActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.setting_list_view);
        list.performItemClick(null, 0, 0);
        SPPrivacyPolicyActivity privacy = next(settings, SPPrivacyPolicyActivity.class);
        assertTrue(((TextView) privacy.findViewById(R.id.text_tv)).getText().length() > 0);
        settings.findViewById(R.id.exit_tv).performClick();
        assertNull(loginUser());

        // Logout cleared the user, so loginScreen's prompt assertion holds again for the second
        // login.
        SPLoginActivity again = loginScreen();
        logIn(again, NEW_MOBILE, "abc123");
        waitFor(again::isFinishing);
        assertEquals(NEW_MOBILE, loginUser().getMobile());
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefused() throws Exception {
        SPLoginActivity login = loginScreen();
        logIn(login, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "wrong1");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(loginUser());
    }

    @Test
    public void findPasswordResetsIt() throws Exception {
        SPLoginActivity login = loginScreen();
        login.findViewById(R.id.forget_pwd_tv).performClick();
        SPFindPasswordActivity find = next(login, SPFindPasswordActivity.class);
        type(find, R.id.mobile_et, "13800000001");
        find.findViewById(R.id.verification_code_tv).performClick();
        // Type "2" is the code kind this reset flow reads from the fixture. second_next_tv must
        // accept it and show third_layout before the new password fields are filled.
        waitFor(() -> server.users.smsCode("2", "13800000001") != null);
        type(find, R.id.verification_code_et, server.users.smsCode("2", "13800000001"));
        find.findViewById(R.id.second_next_tv).performClick();
        waitFor(() -> find.findViewById(R.id.third_layout).getVisibility() == View.VISIBLE);
        type(find, R.id.new_pwd_et, "newpw88");
        type(find, R.id.again_pwd_et, "newpw88");
        find.findViewById(R.id.done_tv).performClick();
        waitFor(find::isFinishing);

        // Finishing the reset starts SPLoginActivity. The old password 123456 must now be refused
        // and newpw88 accepted, giving user id "1".
        SPLoginActivity relogin = next(find, SPLoginActivity.class);
        logIn(relogin, "13800000001", "123456");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(relogin, "13800000001", "newpw88");
        waitFor(() -> loginUser() != null);
        assertEquals("1", loginUser().getUserID());
    }

    @Test
    public void weChatLoginBindsAnExistingAccount() throws Exception {
        SPLoginActivity login = loginScreen();
        // The WeChat icon goes straight to SPBingAccountActivity1. Binding with account
        // 13800000002's credentials must log in user "2" and also finish the login screen
        // underneath.
        login.findViewById(R.id.wx_icon_tv).performClick();
        SPBingAccountActivity1 bind = next(login, SPBingAccountActivity1.class);
        type(bind, R.id.mobile_et, "13800000002");
        type(bind, R.id.pwd_et, "123456");
        bind.findViewById(R.id.bing_tv).performClick();
        waitFor(bind::isFinishing);
        assertEquals("2", loginUser().getUserID());
        assertTrue(login.isFinishing());
    }
}
