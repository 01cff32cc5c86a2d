// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), which no registry here serves:
// an hour wheel (0-23) and a minute wheel side by side.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    // No second wheel: the second of the default value is passed on unchanged
    private int second;

    public TimeWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hourWheel = addWheel(23);
        minuteWheel = addWheel(59);
    }

    private NumberPicker addWheel(int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        addView(wheel);
        return wheel;
    }

    // This stand-in always shows the 24-hour hour and minute wheels, so the mode changes nothing.
    public void setTimeMode(int timeMode) {
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        label(hourWheel, formatter::formatHour);
        label(minuteWheel, formatter::formatMinute);
    }

    // Displayed values rather than NumberPicker.setFormatter, whose input box drops non-digits
    private static void label(NumberPicker wheel, NumberPicker.Formatter formatter) {
        String[] values = new String[wheel.getMaxValue() + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = formatter.format(i);
        }
        wheel.setDisplayedValues(values);
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setValue(time.getHour());
        minuteWheel.setValue(time.getMinute());
        second = time.getSecond();
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return second;
    }
}
