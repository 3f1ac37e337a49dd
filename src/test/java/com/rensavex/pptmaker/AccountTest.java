/*
 * Drives the login, register, change-password and VIP screens under Robolectric. It checks field
 * validation, account creation, password checks, the purchase flow and cookie persistence. Every
 * test uses a fresh account name. The helpers fill fields by position, tap a button, and then
 * check for a tip or wait for the screen to close.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import billing.Payment;

import com.rensavex.pptmaker.loginAndVip.ui.ChangePasswordActivity;
import com.rensavex.pptmaker.loginAndVip.ui.LoginActivity;
import com.rensavex.pptmaker.loginAndVip.ui.RegisterActivity;
import com.rensavex.pptmaker.loginAndVip.ui.VipActivity;
import com.rensavex.pptmaker.util.HttpConfig;
import com.rensavex.pptmaker.util.PasswordEncoder;
import com.rensavex.pptmaker.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own timestamped account name
     * and never meets another test's account.
     */
    private final String name = "user" + System.nanoTime();

    /** Fills the fields in order, taps the button, and says whether this tip was shown. */
    private static boolean tips(Activity screen, int button, String tip, String... fields) {
        int[] ids = {R.id.et_account, R.id.et_pass, R.id.et_pass1, R.id.et_pass2};
        // ChangePasswordActivity has no account field, so its first value goes to et_pass:
        // ("secret1", "abc") fills et_pass and et_pass1.
        int first = screen instanceof ChangePasswordActivity ? 1 : 0;
        for (int n = 0; n < fields.length; n++) ((EditText) screen.findViewById(ids[first + n])).setText(fields[n]);
        tap(screen.findViewById(button));
        return tipShown(tip);
    }

    private RegisterActivity register(String account) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The tip argument is "" because only the tap matters here, and the wait below decides the
        // outcome.
        tips(screen, R.id.register, "", account, "secret1", "secret1");
        // Ends when registration succeeds and the screen closes, or when the name is already
        // taken. A duplicate registration therefore returns a screen that is still open.
        waitFor(() -> screen.isFinishing() || tipShown("账号已存在"));
        return screen;
    }

    private LoginActivity login(boolean isBuy, String password) {
        // With isBuy true, a successful login goes on to VipActivity, as the register test checks.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isBuy", isBuy)).setup().get();
        tips(screen, R.id.login, "", name, password);
        return screen;
    }

    @Test
    public void tipsForMissingOrBadFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(tips(login, R.id.login, "请输入账号", ""));
        assertTrue(tips(login, R.id.login, "请输入密码", name, ""));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(tips(reg, R.id.register, "请输入账号", ""));
        // Each case fills only the fields up to the one under test. "abc" has 3 characters, under
        // the 6 required.
        assertTrue(tips(reg, R.id.register, "账号的长度不能少于6个字符", "abc"));
        assertTrue(tips(reg, R.id.register, "请输入密码", name, ""));
        assertTrue(tips(reg, R.id.register, "密码的长度不能少于6个字符", name, "abc"));
        assertTrue(tips(reg, R.id.register, "密码不一致", name, "secret1", "secret2"));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertTrue(tips(change, R.id.edit, "请输入旧密码", ""));
        assertTrue(tips(change, R.id.edit, "请输入新密码", "secret1", ""));
        assertTrue(tips(change, R.id.edit, "新密码的长度不能少于6个字符", "secret1", "abc"));
        assertTrue(tips(change, R.id.edit, "密码不一致", "secret1", "secret2", "secret3"));
        // None of the rejected submissions may have created the account.
        assertNull(server.accounts.get(name));
    }

    @Test
    public void registerSavesUserOnceAndLoginChecksPassword() {
        RegisterActivity reg = register(name);
        // A successful registration returns RESULT_OK and logs the new user in.
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals(name, UserManager.getInstance().getCurrentUser().getUsername());
        // Registering the same name again leaves the screen open.
        assertTrue(!register(name).isFinishing());
        // Saving null logs out, because UserManager reads the stored "null" back as no user.
        UserManager.getInstance().saveUser(null);
        login(false, "wrong1");
        waitFor(() -> tipShown("账号或密码错误"));
        LoginActivity login = login(true, "secret1");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, UserManager.getInstance().getCurrentUser().getUsername());
        assertEquals(VipActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void loginOpensRegisterAndAgreementAndClosesAfterRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.userRule));
        // The agreement link opens PrivacyActivity with type 1, the user agreement.
        assertEquals(1, nextIntent().getIntExtra("type", 0));
        tap(login.findViewById(R.id.register));
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        // Feeding back RESULT_OK, as a finished registration would, makes the login screen close
        // too.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordChecksOldOneAndSavesNewOne() {
        register(name);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // "wrong11" has 7 characters and passes the length check, so the tip can only come from
        // the old-password check.
        tips(change, R.id.edit, "", "wrong11", "secret2", "secret2");
        waitFor(() -> tipShown("旧密码错误"));
        tips(change, R.id.edit, "", "secret1", "secret2", "secret2");
        waitFor(change::isFinishing);
        // The account record holds the MD5 hex from PasswordEncoder, not the raw password.
        assertEquals(PasswordEncoder.encode("secret2"), server.accounts.get(name).pwd);
    }

    @Test
    public void vipAsksForLoginThenPaymentWhichIsUnpaidUnlessSet() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        tap(vip.findViewById(R.id.open));
        // With nobody logged in, the tap opens login flagged as a purchase.
        assertTrue(next(LoginActivity.class).getIntent().getBooleanExtra("isBuy", false));
        // Registering logs the user in, so the next tap reaches payment.
        register(name);
        tap(vip.findViewById(R.id.open));
        assertTrue(tipShown("支付未完成"));
        Payment.setPaidForTest(true);
        tap(vip.findViewById(R.id.open));
        // Reset right after the tap so later tests see unpaid again. The label was already updated
        // during the tap.
        Payment.setPaidForTest(false);
        assertTrue(texts(vip).contains("已开通会员"));
        assertEquals(1, UserManager.getInstance().getCurrentUser().getIsVip());
    }

    @Test
    public void cookieSetAtLoginIsSentAfterRestart() {
        register(name);
        // The method reference creates the login screen once and then waits on that screen
        // closing.
        waitFor(login(false, "secret1")::isFinishing);
        // Repeats App.onCreate's HTTP setup as a restart would, and the login after it must still
        // send the session cookie.
        HttpConfig.init(RuntimeEnvironment.getApplication());
        // Cleared so that only a request made after the re-init can fill it.
        server.lastCookie = null;
        waitFor(login(false, "secret1")::isFinishing);
        assertTrue(server.lastCookie.startsWith("session="));
    }
}
