/*
 * Builds the consent dialog from a TextView whose two bracketed titles are clickable spans that
 * open PrivacyActivity, and records agreement in the "privacy" preferences. showPrivacy checks
 * that flag first, so its return value tells callers whether to wait for a button. Only the agree
 * button writes the flag; disagreeing just dismisses and calls the listener, so the dialog appears
 * again on the next call. The dialog cannot be cancelled, so one of the two buttons has to be
 * pressed.
 */
package com.allalor.rthree.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.allalor.rthree.activty.PrivacyActivity;

/**
 * First-start consent dialog. Once the user agrees it is never shown again.
 */
public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Shows the dialog and returns true, or returns false without showing it once the user has agreed.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        String text = "欢迎使用本应用！我们非常重视您的个人信息保护。使用前请仔细阅读《用户协议》和《隐私政策》，"
                + "了解我们会收集哪些信息以及如何使用和保护它们。点击“同意”即表示您已阅读并接受上述条款。";
        SpannableString span = new SpannableString(text);
        // Each link's range is looked up in this same text, so the bracketed names must appear
        // exactly as they are written there.
        addLink(context, span, text, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        addLink(context, span, text, "《隐私政策》", PrivacyActivity.ShowPolicy);
        TextView message = new TextView(context);
        message.setText(span);
        // LinkMovementMethod is what makes a ClickableSpan react to taps inside a plain TextView.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // 20 dp in pixels, e.g. 60 px at density 3.0; the bottom edge is left unpadded.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, 0);

        new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is stored before the listener runs, so a showPrivacy call made from
                    // onPositiveClick already returns false.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    dialog.dismiss();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNegtiveClick();
                })
                .show();
        return true;
    }

    private static void addLink(Context context, SpannableString span, String text, String name, int type) {
        // start is the first occurrence of name, and the span covers exactly its characters.
        int start = text.indexOf(name);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.showRule(context, type);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
