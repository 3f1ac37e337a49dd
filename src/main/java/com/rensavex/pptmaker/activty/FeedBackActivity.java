/*
 * Sends the user's text as a form POST and closes the screen once it is accepted. The blank check
 * trims the text, but the text is sent exactly as typed. The reply is an ApiModel whose code 200
 * means success.
 */
package com.rensavex.pptmaker.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.loginAndVip.model.ApiModel;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initTopBar() {
        setTopBar("意见反馈");
        EditText content = findViewById(R.id.content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Whitespace-only input counts as empty, so "  " shows the tip and makes no request.
            if (content.getText().toString().trim().isEmpty()) {
                showTip(v, "请输入反馈内容");
                return;
            }
            showLoading("正在提交");
            RxHttpFormParam post = RxHttp.postForm("api/feedback");
            post.add("appid", "YOUR_APP_ID");
            post.add("content", content.getText().toString());
            // RxLife.toMain delivers both callbacks on the main thread and drops them once this
            // screen is destroyed.
            post.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(apiModel -> {
                hideLoading();
                if (apiModel.getCode() == 200) {
                    Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // A failure code shows the server's msg, or the generic text when msg is null
                    // or empty.
                    showError(v, TextUtils.isEmpty(apiModel.getMsg()) ? "提交失败" : apiModel.getMsg());
                }
            }, e -> {
                hideLoading();
                showError(v, "提交失败");
            });
        });
    }
}
