/*
 * The one shared instance holds one callback, so each setLoginCallback replaces the previous one.
 * login runs on the caller's thread, and a failed send reports onFailure later on the main thread.
 */
package com.rensavex.pptmaker.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends WeChat an auth request; WXEntryActivity hands the answer to the callback that was set last.
 */
public final class WechatLoginHelper {
    private static final WechatLoginHelper INSTANCE = new WechatLoginHelper();
    private LoginCallback loginCallback;

    public interface LoginCallback {
        void onFailure();

        void onSuccess(String code);

        void onCancel();
    }

    public static WechatLoginHelper getInstance() {
        return INSTANCE;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public static void login(Activity activity, String appId) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a code that can also be used to read the user's profile.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // False means the request did not go out, so no answer will come through WXEntryActivity.
        if (!WXAPIFactory.createWXAPI(activity, appId, false).sendReq(req)) {
            // the caller sets its callback right after this call
            new Handler(Looper.getMainLooper()).post(() -> INSTANCE.loginCallback.onFailure());
        }
    }
}
