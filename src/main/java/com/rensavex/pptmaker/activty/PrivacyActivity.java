/*
 * Shows one of two legal texts from string resources in the shared text screen. The type extra
 * picks the title and the text together.
 */
package com.rensavex.pptmaker.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseActivity;

/**
 * type 0: the privacy policy; type 1: the user agreement.
 */
public class PrivacyActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initTopBar() {
        // Any value other than 0 shows the user agreement, and a missing extra defaults to 0, the
        // privacy policy.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        setTopBar(privacy ? "隐私政策" : "用户协议");
        ((TextView) findViewById(R.id.text)).setText(privacy ? R.string.privacy : R.string.user_rule);
    }
}
