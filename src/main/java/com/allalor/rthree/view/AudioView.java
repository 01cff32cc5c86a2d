package com.allalor.rthree.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.allalor.rthree.R;

/**
 * Draws the recorder's latest wave/FFT bytes as vertical bars centred on the middle line.
 */
public class AudioView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile byte[] data;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(R.color.colorPrimary));
    }

    public void setWaveData(byte[] data) {
        this.data = data;
        // postInvalidate works from the main thread and from the recorder's thread alike
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        byte[] bytes = data;
        if (bytes == null || bytes.length == 0) {
            return;
        }
        float step = (float) getWidth() / bytes.length;
        float middle = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(1f, step * 0.6f));
        for (int i = 0; i < bytes.length; i++) {
            float half = Math.abs(bytes[i]) / 128f * middle;
            float x = i * step + step / 2;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
