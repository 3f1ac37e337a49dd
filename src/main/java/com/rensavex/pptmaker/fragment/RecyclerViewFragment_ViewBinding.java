/*
 * Looks up RecyclerViewFragment's grid and pull layout by id and checks each view's type; a
 * missing or wrongly typed view throws here. unbind leaves both fields set.
 */
package com.rensavex.pptmaker.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.rensavex.pptmaker.R;

public class RecyclerViewFragment_ViewBinding implements Unbinder {
  public RecyclerViewFragment_ViewBinding(RecyclerViewFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.mPullLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mPullLayout'", QMUIPullLayout.class);
  }

  @Override
  public void unbind() {
  }
}
