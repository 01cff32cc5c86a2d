/*
 * View binding for Tab2Frament. It assigns topbar, rv, qib1qib1, set and fl, and routes qib1qib1
 * clicks through a debouncing listener to target.onClick(). unbind() nulls the fields, removes
 * that listener and throws if called twice.
 */
package com.allalor.rthree.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalor.rthree.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder {

  private Tab2Frament target;

  private View qib1View;

  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // qib1qib1 is both a field and a click target, so it is found as a View, cast, and kept in
    // qib1View for unbind().
    view = Utils.findRequiredView(source, R.id.qib1qib1, "field 'qib1qib1' and method 'onClick'");
    target.qib1qib1 = Utils.castView(view, R.id.qib1qib1, "field 'qib1qib1'", QMUIAlphaImageButton.class);
    qib1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", QMUIAlphaImageButton.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Tab2Frament target = this.target;
    // target is nulled on the first unbind(), so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rv = null;
    target.qib1qib1 = null;
    target.set = null;
    target.fl = null;

    // Detaching the listener releases its reference to the fragment.
    qib1View.setOnClickListener(null);
    qib1View = null;
  }
}
