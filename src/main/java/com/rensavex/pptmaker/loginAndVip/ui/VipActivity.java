/*
 * Lets the user buy membership. With nobody logged in, it opens login flagged as a purchase.
 * Otherwise it asks Payment and, on success, marks the stored user as VIP. showState rereads the
 * stored user each time, so the label follows the saves made here.
 */
package com.rensavex.pptmaker.loginAndVip.ui;

import android.widget.TextView;

import billing.Payment;

import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.loginAndVip.model.User;
import com.rensavex.pptmaker.util.UserManager;

public class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initTopBar() {
        setTopBar("开通会员");
        showState();
        findViewById(R.id.open).setOnClickListener(v -> {
            User user = UserManager.getInstance().getCurrentUser();
            if (user == null) {
                LoginActivity.startLoginActivity(this, true);
            } else if (Payment.pay(user.getUsername())) {
                // The flag is written back through saveUser, which is what showState reads.
                user.setIsVip(1);
                UserManager.getInstance().saveUser(user);
                showState();
            } else {
                showError(v, "支付未完成");
            }
        });
    }

    private void showState() {
        User user = UserManager.getInstance().getCurrentUser();
        ((TextView) findViewById(R.id.text)).setText(user == null ? "未登录" : user.getIsVip() == 1 ? "已开通会员" : "未开通会员");
    }
}
