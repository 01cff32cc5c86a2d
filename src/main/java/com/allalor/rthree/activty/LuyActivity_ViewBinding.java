/*
 * Looks up LuyActivity's views in a root view, stores them in the activity's fields and sends
 * clicks on three of them to its onViewClicked, and unbind undoes both. Every lookup is required,
 * so the constructor fails when an id is missing from the layout or has the wrong view type.
 * unbind may run only once.
 */
package com.allalor.rthree.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalor.rthree.R;
import com.allalor.rthree.view.AudioView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LuyActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that a second unbind call can be detected; unbind sets it to null.
   */
  private LuyActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View imageViewView;

  private View imagedelView;

  private View imgsaveView;

  public LuyActivity_ViewBinding(LuyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LuyActivity_ViewBinding(final LuyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    // The debouncing listener ignores rapid repeated taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagedel, "field 'imagedel' and method 'onViewClicked'");
    target.imagedel = Utils.castView(view, R.id.imagedel, "field 'imagedel'", ImageView.class);
    imagedelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The banner id comes from the pickmedialib resource class, not from the app's own R.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    // imgsave is wired for clicks only; the activity gets no field for it, so its view is
    // referenced only here.
    view = Utils.findRequiredView(source, R.id.imgsave, "method 'onViewClicked'");
    imgsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuyActivity target = this.target;
    // A second unbind fails here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imagedel = null;
    target.topbar = null;
    target.tv_time = null;
    target.bannerView = null;
    target.audioView = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    imagedelView.setOnClickListener(null);
    imagedelView = null;
    imgsaveView.setOnClickListener(null);
    imgsaveView = null;
  }
}
