/*
 * Binds a LoginActivity to its layout. The top bar and the account and password fields are looked
 * up by id and assigned to the activity. The login, register, user-rule and WeChat buttons all get
 * click listeners that call the single loginAction method, which tells them apart by view id. The
 * lookups are required, so a missing id fails at bind time rather than later through a null field.
 */
package com.rensavex.pptmaker.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        View view;
        // The same view variable is reused for each button, and every listener only forwards the
        // clicked view. Adding a button therefore means a new lookup here and a new case in
        // loginAction's switch.
        view = Utils.findRequiredView(source, R.id.login, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userRule, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });
        view =Utils.findRequiredView(source,R.id.loginWechat,"method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginAction(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
