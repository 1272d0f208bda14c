/*
 * Draws a horizontal bar in the padded area: a translucent rounded track, a white filled part, and
 * a white round knob at the current value. Setters store min, max and value as given and
 * invalidate. All clamping happens in onDraw, which turns value into a fraction of the range and
 * places the knob along the track.
 */
package co.dalnetro.iptv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: a track with the part from min to value filled and a knob at value.
 */
public class Slider extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    /**
     * Values outside min..max are kept; onDraw clamps the fraction, so value 150 with range 0..100
     * draws a full bar.
     */
    private int value = 0;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setColor(Color.WHITE);
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The knob radius is half the content height, capped at 12 and at least 2: content height
        // 40 gives min(40, 24) / 2 = 12 and thick = 6.
        float knob = Math.max(2f, Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), 24) / 2f);
        float thick = knob / 2f;
        // A track no longer than the knob diameter is skipped entirely, with no track, progress or
        // knob.
        if (right - left <= 2 * knob)
            return;
        // Insetting both ends by the knob radius keeps the knob circle inside the view at
        // fractions 0 and 1.
        left += knob;
        right -= knob;
        canvas.drawRoundRect(left, cy - thick / 2f, right, cy + thick / 2f, thick, thick, trackPaint);
        // an empty range (max <= min, e.g. before the duration is known) draws no progress
        float fraction = max > min ? Math.max(0f, Math.min(1f, (value - min) / (float) (max - min))) : 0f;
        // For range 0..100 and value 25 on a 200 px track starting at 12, x = 12 + 200 * 0.25 =
        // 62.
        float x = left + (right - left) * fraction;
        canvas.drawRoundRect(left, cy - thick / 2f, x, cy + thick / 2f, thick, thick, progressPaint);
        // The knob is drawn last so it covers the rounded end of the filled part.
        canvas.drawCircle(x, cy, knob, progressPaint);
    }
}
