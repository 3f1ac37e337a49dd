/*
 * Lets a logged-in user change their password. editAction checks the three input fields, encodes
 * the old and new passwords with PasswordEncoder, and posts them to api/updatePsw with the current
 * user's username. RxLife runs the callbacks on the main thread and ties them to this activity's
 * lifecycle. On a 200 code, the returned User gets the encoded new password, replaces the saved
 * user in UserManager, and the screen closes. Any other code or a transport error shows a message
 * and leaves the screen open.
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
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.loginAndVip.model.ApiModel;
import com.rensavex.pptmaker.loginAndVip.model.User;
import com.rensavex.pptmaker.util.PasswordEncoder;
import com.rensavex.pptmaker.util.UserManager;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_pass)
    EditText password;

    @BindView(R.id.et_pass1)
    EditText password1;
    @BindView(R.id.et_pass2)
    EditText password2;

    @Override
    protected int getLayoutId() {
        return R.layout.login_changepasswordactivity;
    }

    @Override
    protected void initTopBar() {
        topBar.setTitle("修改密码");
        // The right-hand button only closes the screen; nothing is sent or saved.
        topBar.addRightImageButton(R.mipmap.login_backicon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.edit})
    public void editAction(final View v) {
        String old = password.getText().toString();
        // This local shadows the password EditText field, so from here on "password" means the
        // new-password text.
        String password = password1.getText().toString();
        String password_confirm = password2.getText().toString();
        if (old.isEmpty()) {
            showTip(v, "请输入旧密码");
            return;
        }
        if (password.isEmpty()) {
            showTip(v, "请输入新密码");
            return;
        }
        // Only the length is checked: "abc12" (5 chars) is rejected and "abc123" (6) passes; the
        // old password is checked only for emptiness.
        if (password.length() < 6) {
            showTip(v, "新密码的长度不能少于6个字符");
            return;
        }
        if (!(password_confirm.equals(password))) {
            showTip(v, "密码不一致");
            return;
        }
        // Both onNext and onError call hideLoading to dismiss this indicator.
        showLoading("请稍后...");
        // Encoded once and kept final, so the value sent as newPsw is exactly the one stored on
        // the saved user after success.
        final String encodePassword = PasswordEncoder.encode(password);
        RxHttpFormParam post = RxHttp.postForm("api/updatePsw");
        post.add("appid", "YOUR_APP_ID");
        post.add("username", UserManager.getInstance().getCurrentUser().getUsername());
        post.add("oldPsw", PasswordEncoder.encode(old));
        post.add("newPsw", encodePassword);
        post.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<ApiModel>() {
            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(v, "密码修改失败");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ApiModel apiModel) {
                hideLoading();
                if (apiModel.getCode() == 200) {
                    Toast.makeText(ChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
                    User user = apiModel.getObj();
                    user.setPassword(encodePassword);
                    UserManager.getInstance().saveUser(user);
                    finish();
                } else {
                    // A non-200 reply with an empty message falls back to a generic network-error
                    // text shown under the top bar.
                    if (TextUtils.isEmpty(apiModel.getMsg())) {
                        showError(topBar, "网络异常，请重试！");
                    } else {
                        showError(topBar, apiModel.getMsg());
                    }
                }
            }
        });
    }
}
