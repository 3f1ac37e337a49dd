/*
 * Binds a RegisterActivity to its layout. The top bar and three text fields are found by id and
 * assigned to the activity, and both the register and user-rule buttons forward clicks to
 * registerAction, which switches on the view id. The lookups are required, so a layout missing any
 * of these ids fails at bind time, with the field or method name in the error.
 */
package com.rensavex.pptmaker.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rensavex.pptmaker.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register, "method 'registerAction'");
    // Debouncing drops rapid repeat taps, so a double tap on register does not send two
    // registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userRule, "method 'registerAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
