/*
 * Creates an account from an account name and a password entered twice. registerAction checks the
 * inputs, encodes the password with PasswordEncoder, and posts it to api/doRegister with loginType
 * "1". A 200 reply saves the returned User and the encoded password through UserManager, sets
 * RESULT_OK and closes, which LoginActivity treats as a finished login. Code 1 means the account
 * already exists; other failures show the server message or a generic one.
 */
package com.rensavex.pptmaker.loginAndVip.ui;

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
import com.rensavex.pptmaker.util.PasswordEncoder;
import com.rensavex.pptmaker.util.UserManager;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_account)
    EditText account;
    @BindView(R.id.et_pass)
    EditText password;
    @BindView(R.id.et_pass1)
    EditText password1;

    @Override
    protected int getLayoutId() {
        return R.layout.login_registeractivity;
    }

    @Override
    protected void initTopBar() {
        topBar.setTitle("注册");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.register, R.id.userRule})
    public void registerAction(final View v) {
        switch (v.getId()) {
            case R.id.userRule:
                // The user-rule button opens PrivacyActivity with argument 1, the same call
                // LoginActivity makes.
                PrivacyActivity.start(this, 1);
                break;
            case R.id.register:
                String account = this.account.getText().toString();
                String password = this.password.getText().toString();
                String password1 = this.password1.getText().toString();
                if (account.isEmpty()) {
                    showTip(v, "请输入账号");
                    return;
                }
                // Account and password each need at least 6 characters: "user1" (5) is rejected
                // and "user01" passes; the confirmation must then match the password exactly.
                if (account.length() < 6) {
                    showTip(v, "账号的长度不能少于6个字符");
                    return;
                }
                if (password.isEmpty()) {
                    showTip(v, "请输入密码");
                    return;
                }

                if (password.length() < 6) {
                    showTip(v, "密码的长度不能少于6个字符");
                    return;
                }
                if (!(password1.equals(password))) {
                    showTip(v, "密码不一致");
                    return;
                }
                showLoading("请稍后...");
                // The same encoded value is sent as pwd and stored on the saved user, as
                // LoginActivity does on a password login.
                final String encryptedPassword = PasswordEncoder.encode(password);
                RxHttpFormParam post = RxHttp.postForm("api/doRegister");
                post.add("appid", "YOUR_APP_ID");
                post.add("username", account);
                post.add("pwd", encryptedPassword);
                post.add("loginType", "1");
                post.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<ApiModel>() {
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showError(v, "网络异常，请重试！");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ApiModel apiModel) {
                        // hideLoading runs before the code is checked, so every reply, whether
                        // success or failure, dismisses the indicator shown above.
                        hideLoading();
                        if (apiModel.getCode() == 200) {
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                            User user = apiModel.getObj();
                            user.setPassword(encryptedPassword);
                            UserManager.getInstance().saveUser(user);
                            // Set before finish() so the caller receives RESULT_OK; LoginActivity
                            // then closes as well.
                            setResult(RESULT_OK);
                            finish();

                        } else if (apiModel.getCode() == 1) {
                            // Code 1 is the same reply that LoginActivity's WeChat registration
                            // treats as an existing account.
                            showError(v, "账号已存在");
                        } else {
                            if (TextUtils.isEmpty(apiModel.getMsg())) {
                                showError(v, "网络异常，请重试！");
                            } else {
                                showError(v, apiModel.getMsg());
                            }
                        }
                    }
                });
                break;
        }
    }
}
