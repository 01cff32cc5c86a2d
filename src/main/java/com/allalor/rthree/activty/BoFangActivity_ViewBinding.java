/*
 * Butter Knife view binder for BoFangActivity. The constructor looks up each view by id in the
 * source view, which defaults to the window's decor view, and writes it into the activity's
 * package-private fields; findRequiredViewAsType throws if a view is missing or has the wrong
 * type. It must therefore run after the bofang layout is set. unbind() nulls those fields and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.allalor.rthree.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allalor.rthree.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BoFangActivity_ViewBinding implements Unbinder {
    private BoFangActivity target;

    public BoFangActivity_ViewBinding(BoFangActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BoFangActivity_ViewBinding(BoFangActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.imgSong = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgSong'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.playOrPause = Utils.findRequiredViewAsType(source, R.id.playorpause, "field 'playOrPause'", ImageButton.class);
        target.proTime = Utils.findRequiredViewAsType(source, R.id.progress, "field 'proTime'", TextView.class);
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTime'", TextView.class);
        target.xiazai = Utils.findRequiredViewAsType(source, R.id.xiazai, "field 'xiazai'", TextView.class);
        // The banner id comes from another module's R class, so the bofang layout must include
        // that view.
        target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BoFangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.imgSong = null;
        target.seekBar = null;
        target.playOrPause = null;
        target.proTime = null;
        target.totalTime = null;
        target.xiazai = null;
        target.bannerView = null;
    }
}
