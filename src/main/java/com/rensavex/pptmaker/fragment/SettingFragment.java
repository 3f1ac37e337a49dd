/*
 * Shows the profile tab and routes each of its six menu entries to its screen; ButterKnife wires
 * the ids listed in @OnClick through SettingFragment_ViewBinding.
 */
package com.rensavex.pptmaker.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.activty.AboutActivity;
import com.rensavex.pptmaker.activty.FeedBackActivity;
import com.rensavex.pptmaker.activty.MobanCollectActivity;
import com.rensavex.pptmaker.activty.PrivacyActivity;
import com.rensavex.pptmaker.activty.VideoListActivity;
import com.rensavex.pptmaker.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
    }

    /**
     * Only the ids listed here reach this method, so each case matches one of them; an id added to
     * the switch must also be added to the annotation.
     */
    @OnClick({R.id.videoCollect, R.id.mobanCollect, R.id.about, R.id.feedback, R.id.privacy, R.id.userrule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.videoCollect:
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
            case R.id.mobanCollect:
                startActivity(new Intent(getActivity(), MobanCollectActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.privacy:
                // Privacy policy and user rules share PrivacyActivity and differ only in the int
                // passed, 0 here and 1 below.
                PrivacyActivity.start(getActivity(), 0);
                break;
            case R.id.userrule:
                PrivacyActivity.start(getActivity(), 1);
                break;
        }
    }

}
