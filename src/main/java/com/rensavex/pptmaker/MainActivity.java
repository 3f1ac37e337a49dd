/*
 * Home screen with three tabs that swap one of three fragments into the container. Tab titles are
 * added in the same order as pages, so tab index n shows pages[n]. A tap and the first launch both
 * go through show.
 */
package com.rensavex.pptmaker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.fragment.HomeFragment;
import com.rensavex.pptmaker.fragment.MobanFragment;
import com.rensavex.pptmaker.fragment.SettingFragment;

public class MainActivity extends BaseActivity {
    /**
     * Created once per activity and reused, so each tab switch puts the same fragment object back
     * into the container.
     */
    private final Fragment[] pages = {new HomeFragment(), new MobanFragment(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUITabSegment tabs = findViewById(R.id.tabs);
        QMUITabBuilder builder = tabs.tabBuilder();
        for (String title : new String[]{"教程", "精选模版", "我的"}) {
            tabs.addTab(builder.setText(title).build(this));
        }
        tabs.setOnTabClickListener((view, index) -> show(index));
        // The tabs are drawn only after this refresh, so it must follow the addTab loop.
        tabs.notifyDataChanged();
        // selectTab marks the first tab, and show(0) fills the container for it at launch.
        tabs.selectTab(0);
        show(0);
    }

    private boolean show(int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, pages[index]).commit();
        return false;
    }
}
