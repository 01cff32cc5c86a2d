/*
 * Adds a horizontal ProgressBar as a child of the WebView itself and drives it from the chrome
 * client's progress callback. Setting another WebChromeClient on this view replaces this one, and
 * the bar then stops updating.
 */
package com.allalor.rthree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar across its top, hidden once the page reaches 100%.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp in pixels.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, height);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar again, so each new page load brings it back.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
