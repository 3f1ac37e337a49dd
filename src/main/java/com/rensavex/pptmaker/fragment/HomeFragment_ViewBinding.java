/*
 * Fills HomeFragment's topBar and list from the inflated view; findRequiredViewAsType throws if an
 * id is missing or its view has another type, and unbind does nothing.
 */
package com.rensavex.pptmaker.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
