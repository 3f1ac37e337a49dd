/*
 * Common base for the app's screens. onCreate inflates the subclass layout, binds views and then
 * calls initTopBar, where each subclass builds its screen. It also offers short tip dialogs and
 * keeps one loading dialog at a time.
 */
package com.rensavex.pptmaker.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rensavex.pptmaker.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    /**
     * Runs after setContentView and binding, so findViewById and bound fields work inside
     * overrides.
     */
    protected void initTopBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initTopBar();
    }

    /** Titles the top bar and gives it a back button that closes the screen. */
    protected void setTopBar(String title) {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    private void tip(View anchor, int iconType, String msg) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        dialog.show();
        // Posted through the anchor view, the dialog closes itself after 1.5 s, so no caller has
        // to dismiss it.
        anchor.postDelayed(dialog::dismiss, 1500);
    }

    protected void showTip(View anchor, String msg) {
        tip(anchor, QMUITipDialog.Builder.ICON_TYPE_INFO, msg);
    }

    protected void showError(View anchor, String msg) {
        tip(anchor, QMUITipDialog.Builder.ICON_TYPE_FAIL, msg);
    }

    protected void showLoading(String msg) {
        // Closing any current dialog first keeps a single loading dialog on screen when calls
        // overlap.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.dismiss();
    }
}
