/*
 * Butter Knife binder for FeedbackActivity. It binds the top bar and text box into the activity's
 * fields and wires the submit button to onViewClick through a DebouncingOnClickListener, which
 * ignores rapid repeat clicks. The button view is kept in a field so that unbind() can detach its
 * listener along with nulling the fields.
 */
package com.allalor.rthree.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allalor.rthree.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Held only so unbind() can remove the click listener it installs.
     */
    private View btnSubmitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        // Looked up as a plain View, since only its click is bound, not a field.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind() fails here, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.etContent = null;

        // Detaching the listener stops later clicks from calling into the unbound activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
