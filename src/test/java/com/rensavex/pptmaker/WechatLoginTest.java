/*
 * Checks WeChat login end to end. LoginActivity's WeChat button starts an intent to the WeChat
 * package, and WeChatApp.answer replies to it. Building WXEntryActivity from the intent that
 * follows delivers that reply. On success the code is traded at the StubServer for an openid,
 * which is then registered or logged in and saved in UserManager.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rensavex.pptmaker.loginAndVip.ui.LoginActivity;
import com.rensavex.pptmaker.util.UserManager;
import com.rensavex.pptmaker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import wechat.WeChatApp;

public class WechatLoginTest extends AppTest {
    private LoginActivity wechatLogin(int errCode, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.loginWechat));
        Intent request = nextIntent();
        // Only the package is checked: the request must go to the WeChat app.
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        WeChatApp.answer(login, request, errCode, code);
        // The intent queued by answer builds the entry activity, and its setup delivers the reply.
        Robolectric.buildActivity(WXEntryActivity.class, nextIntent()).setup();
        return login;
    }

    @Test
    public void codeIsTradedForUserThatIsRegisteredAndSaved() {
        // A random code gives an openid no earlier test has used, since accounts stay on the
        // shared server.
        String code = UUID.randomUUID().toString();
        LoginActivity login = wechatLogin(BaseResp.ErrCode.ERR_OK, code);
        waitFor(login::isFinishing);
        assertEquals("openid_" + code, UserManager.getInstance().getCurrentUser().getUsername());
        // The server names a new account after the userinfo nickname, which is built from the
        // openid.
        assertEquals("微信openid_" + code, server.accounts.get("openid_" + code).nickName);
    }

    @Test
    public void existingAccountLogsInWithOpenid() {
        String code = UUID.randomUUID().toString();
        waitFor(wechatLogin(BaseResp.ErrCode.ERR_OK, code)::isFinishing);
        // Clears the saved user so the second login starts logged out, while the server account
        // stays.
        UserManager.getInstance().saveUser(null);
        LoginActivity again = wechatLogin(BaseResp.ErrCode.ERR_OK, code);
        waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("openid_" + code, UserManager.getInstance().getCurrentUser().getUsername());
    }

    @Test
    public void cancelledAnswerSavesNobody() {
        LoginActivity login = wechatLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // Checked with no wait, so the cancel must be reported during the entry activity's setup.
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertNull(UserManager.getInstance().getCurrentUser());
    }
}
