/*
 * Handles sign-in by account and password and by WeChat. A password login encodes the input and
 * posts it to api/dologin. A WeChat login runs a chain: WechatLoginHelper returns an authorization
 * code, loginWithWechatCode trades it for an access token and openid, fetchWechatUserInfo loads
 * the profile, and registerWechatUser posts it to api/doRegister. If the server reports the
 * account already exists, the chain falls back to loginWithPassword with the openid. Every
 * successful path saves the returned User and its encoded password through UserManager, closes the
 * screen, and opens VipActivity for a non-VIP user who came from a purchase flow.
 */
package com.rensavex.pptmaker.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.activty.PrivacyActivity;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.loginAndVip.model.ApiModel;
import com.rensavex.pptmaker.loginAndVip.model.User;
import com.rensavex.pptmaker.loginAndVip.wechatpay.WechatLoginModel;
import com.rensavex.pptmaker.loginAndVip.wechatpay.WechatUserInfo;
import com.rensavex.pptmaker.util.PasswordEncoder;
import com.rensavex.pptmaker.util.ServerConfig;
import com.rensavex.pptmaker.util.UserManager;
import com.rensavex.pptmaker.util.WechatLoginHelper;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.login_loginactivity;
    }


    /**
     * Created and registered with the WeChat app id in initTopBar.
     */
    IWXAPI wxApi;

    /**
     * Read from the "isBuy" extra in initTopBar; when true, a successful login by a user whose
     * getIsVip() is 0 continues to VipActivity.
     */
    private boolean fromBuy = false;


    /**
     * Does not show the loading indicator itself; callers show it first, and both callbacks here
     * hide it. Two paths use it: the login button, and the WeChat path when registration reports
     * an existing account, where account and password are both the openid.
     */
    private void loginWithPassword(final String account, final String inputPass) {
        // The encoded form is sent as pwd and also set on the saved User, so the stored password
        // matches what the server received.
        final String password = PasswordEncoder.encode(inputPass);
        RxHttpFormParam post = RxHttp.postForm("api/dologin");
        post.add("appid", "YOUR_APP_ID");
        post.add("username", account);
        post.add("pwd", password);
        post.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<ApiModel>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(topBar, "登录失败");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ApiModel apiModel) {
                hideLoading();
                if (apiModel.getCode() == 200) {
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    user.setPassword(password);
                    UserManager.getInstance().saveUser(user);
                    finish();
                    // finish() only schedules this activity's closing, so it can still start
                    // VipActivity, and the login screen is not left underneath.
                    if (fromBuy && user.getIsVip() == 0) {
                        startActivity(new Intent(LoginActivity.this, VipActivity.class));
                    }
                } else {
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        showError(topBar, "网络异常，请重试！");
                    } else {
                        showError(topBar, apiModel.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Entry point for other screens; fromBuy travels as the "isBuy" extra, which initTopBar reads
     * back into the fromBuy field.
     */
    public static void startLoginActivity(Context context, boolean fromBuy) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isBuy", fromBuy);
        context.startActivity(intent);
    }

    @Override
    protected void initTopBar() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        fromBuy = getIntent().getBooleanExtra("isBuy", false);
        topBar.setTitle("登录");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loginWithWechatCode(final String code) {
        showLoading("正在登录...");
        // Exchanges the authorization code for an access token and openid; the loading indicator
        // shown above stays up until a later step or an error handler hides it.
        String url = String.format(ServerConfig.wechatHost() + "/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
        RxHttp.get(url).asClass(WechatLoginModel.class).to(RxLife.toMain(this)).subscribe(model -> {
            handleTokenResponse(model);
        }, e -> {
            onTokenError(e);
        });
    }

    private void fetchWechatUserInfo(final String openid, final String token) {
        // The token and openid from the token response identify whose profile is requested, and
        // the profile is asked for in Chinese via lang=zh_CN.
        String url = String.format(ServerConfig.wechatHost() + "/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN", token, openid);
        RxHttp.get(url).asClass(WechatUserInfo.class).to(RxLife.toMain(this)).subscribe(info -> {
            handleUserInfo(info);
        }, e -> {
            onUserInfoError(e);
        });
    }


    /**
     * Moves the chain on without hiding the loading indicator; the user-info callbacks or
     * registration dismiss it.
     */
    private void handleTokenResponse(WechatLoginModel model) throws Throwable {
        fetchWechatUserInfo(model.openid, model.access_token);
    }

    private void onTokenError(Throwable t) throws Throwable {
        hideLoading();
        Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }

    private void handleUserInfo(WechatUserInfo info) throws Throwable {
        // A null or empty errcode means the profile came back without an error, so its openid and
        // nickname can be used.
        if (info.errcode == null || info.errcode.isEmpty()) {
            registerWechatUser(info);
        } else {
            Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    private void onUserInfoError(Throwable t) throws Throwable {
        hideLoading();
        Toast.makeText(this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }


    /**
     * Registers with loginType "2", using the openid as the username and, encoded, as the
     * password. A later attempt with the same openid can therefore succeed through
     * loginWithPassword.
     */
    private void registerWechatUser(final WechatUserInfo info) {
        final String password = PasswordEncoder.encode(info.openid);
        RxHttpFormParam post = RxHttp.postForm("api/doRegister");
        post.add("appid", "YOUR_APP_ID");
        post.add("username", info.openid);
        post.add("pwd", password);
        post.add("loginType", "2");
        post.add("nickName", info.nickname);
        post.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<ApiModel>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(topBar, "网络异常，请重试！");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ApiModel apiModel) {
                // hideLoading runs per branch rather than first because the code-1 branch hands
                // over to loginWithPassword, and the indicator must stay up until that request
                // ends.
                if (apiModel.getCode() == 200) {
                    hideLoading();
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    user.setPassword(password);
                    UserManager.getInstance().saveUser(user);
                    finish();
                    if (fromBuy && user.getIsVip() == 0) {
                        startActivity(new Intent(LoginActivity.this, VipActivity.class));
                    }
                } else if (apiModel.getCode() == 1) {
                    // account already registered: log in with the openid instead
                    loginWithPassword(info.openid, info.openid);
                } else {
                    hideLoading();
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        showError(topBar, "网络异常，请重试！");
                    } else {
                        showError(topBar, apiModel.getMsg());
                    }
                }
            }
        });
    }

    @OnClick({R.id.login, R.id.register, R.id.userRule, R.id.loginWechat})
    public void loginAction(final View v) {
        switch (v.getId()) {
            case R.id.loginWechat:
                // Starts WeChat authorization, then registers the callback. onSuccess passes the
                // returned code to loginWithWechatCode; failure or cancel only shows a toast.
                WechatLoginHelper.login(this, "YOUR_WECHAT_APP_ID");
                WechatLoginHelper.getInstance().setLoginCallback(new WechatLoginHelper.LoginCallback() {
                    @Override
                    public void onFailure() {

                        Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String code) {
                        loginWithWechatCode(code);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(context, "用户取消", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.userRule:
                PrivacyActivity.start(this,1);
                break;
            case R.id.register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Request code 100 is matched in onActivityResult to close this screen after a
                // successful registration.
                startActivityForResult(intent, 100);
                break;
            case R.id.login:
                final String account = this.account.getText().toString();
                final String password = this.password.getText().toString();
                // Only emptiness is checked; unlike registration, there is no length rule here.
                if (account.isEmpty()) {
                    showTip(v, "请输入账号");
                    return;
                }
                if (password.isEmpty()) {
                    showTip(v, "请输入密码");
                    return;
                }
                showLoading("正在登录...");
                loginWithPassword(account, password);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // registration succeeded, the user is already logged in
        if (resultCode == RESULT_OK && requestCode == 100) {
            // Any other result, such as backing out of registration, leaves the login screen open.
            finish();
        }
    }
}
