/*
 * Assigns MobanFragment's top bar, tab strip and ViewPager from the inflated view by id and type.
 * A missing view, or a view of another class, makes findRequiredViewAsType throw, so init can use
 * the fields without null checks. unbind clears nothing.
 */
package com.rensavex.pptmaker.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.rensavex.pptmaker.R;

public class MobanFragment_ViewBinding implements Unbinder {
  public MobanFragment_ViewBinding(MobanFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
