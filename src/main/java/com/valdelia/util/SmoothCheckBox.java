/*
 * Draws a round check box whose only state is the checked flag. The view registers itself as its
 * own click listener, so each click flips the flag, schedules a redraw and then reports the new
 * value to the listener. onDraw paints from that flag alone.
 */
package com.valdelia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a filled circle with a tick when checked, a grey ring when not. A click, on
 * it or through onClick, toggles it and tells the listener.
 */
public class SmoothCheckBox extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnClickListener call from outside would replace this registration and stop
        // the toggling.
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the listener runs, so the listener always receives the new value.
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 48 by 40 px view gives r = 20 - 2 = 18, centre (24, 20) and a stroke 4.5 px
        // wide.
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStrokeWidth(r / 4);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? Color.parseColor("#0B4F66") : Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        if (checked) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // The tick passes through (cx - r/2, cy), (cx - r/8, cy + r/2.5) and (cx + r/2, cy -
            // r/3). With r = 18 and centre (24, 20) that is (15, 20), (21.75, 27.2) and (33, 14);
            // the middle point is lowest because y grows downward.
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 2.5f, paint);
            canvas.drawLine(cx - r / 8, cy + r / 2.5f, cx + r / 2, cy - r / 3, paint);
        }
    }
}
