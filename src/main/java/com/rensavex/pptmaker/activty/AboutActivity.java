/*
 * Shows the app name and the installed version name in the shared text screen. The text is set in
 * initTopBar because BaseActivity calls that right after inflating the layout.
 */
package com.rensavex.pptmaker.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initTopBar() {
        setTopBar("关于我们");
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the version is left blank and the label still appears.
            version = "";
        }
        ((TextView) findViewById(R.id.text)).setText(getString(R.string.app_name) + "\n版本 " + version);
    }
}
