package com.rensavex.pptmaker.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * target is final because each anonymous listener below captures it.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // All six ids forward to the same onClick, which switches on the view id. A new case there
    // also needs a listener here, and an id here with no matching case does nothing.
    View view;
    view = c.b(source, R.id.videoCollect, "method 'onClick'");
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.mobanCollect, "method 'onClick'");
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.about, "method 'onClick'");
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.feedback, "method 'onClick'");
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.privacy, "method 'onClick'");
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.userrule, "method 'onClick'");
    view.setOnClickListener(new butterknife.b.b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
