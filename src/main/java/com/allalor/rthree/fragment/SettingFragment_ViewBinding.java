/*
 * View binding for SettingFragment. It assigns topBar and gives feedback, privacy and
 * userAgreement each a debouncing listener that passes the clicked view to viewClick(), so one
 * handler serves all three. The three views are kept in fields only so unbind() can detach their
 * listeners. unbind() works once, then throws.
 */
package com.allalor.rthree.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalor.rthree.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {

  private SettingFragment target;

  private View feedbackView;

  private View privacyView;

  private View ruleView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // These views are not fields of the fragment; only their listeners are set, so this binding
    // keeps its own references.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so viewClick() can switch on its id.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'viewClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'viewClick'");
    // ruleView holds the userAgreement view.
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind(); target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
