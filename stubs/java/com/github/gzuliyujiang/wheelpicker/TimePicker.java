// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry here serves:
// a dialog holding a TimeWheelLayout with 确定 and 取消 buttons.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends AlertDialog {
    private final TimeWheelLayout wheelLayout;
    private OnTimePickedListener listener;

    public TimePicker(Activity activity) {
        super(activity);
        wheelLayout = new TimeWheelLayout(activity);
        setView(wheelLayout);
        // Either button closes the dialog after its listener runs
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (listener != null) {
                listener.onTimePicked(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(),
                        wheelLayout.getSelectedSecond());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
        });
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }
}
