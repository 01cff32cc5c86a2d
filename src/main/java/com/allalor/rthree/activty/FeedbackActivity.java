/*
 * Feedback screen with a text box and a submit button. On submit it only checks that the trimmed
 * text is non-empty, then shows a success toast and closes; the text is not stored or passed on
 * here.
 */
package com.allalor.rthree.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allalor.rthree.R;
import com.allalor.rthree.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        // The back button just closes the screen.
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Whitespace-only input counts as empty and keeps the screen open.
                if (etContent.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
