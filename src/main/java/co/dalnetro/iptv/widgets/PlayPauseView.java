/*
 * Draws a round button as a translucent white disc with a white icon centred in the padded content
 * area. The icon depends on one boolean: two vertical bars while playing and a right-pointing
 * triangle otherwise. Play and Pause set that boolean and invalidate, so the next onDraw picks the
 * icon.
 */
package co.dalnetro.iptv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play/pause button. Play() switches to the playing state (draws the pause bars), Pause()
 * to the paused state (draws the play triangle).
 */
public class PlayPauseView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused across draws and reset before each triangle, so onDraw allocates no path.
     */
    private final Path path = new Path();
    private boolean playing;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.argb(90, 255, 255, 255));
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(Color.WHITE);
        // Clickable and focusable, so the button takes taps and D-pad focus.
        setClickable(true);
        setFocusable(true);
    }

    public void Play() {
        playing = true;
        invalidate();
    }

    public void Pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = Math.min(w, h) / 2f;
        // A content area with no room, for example padding wider than the view, gives r <= 0 and
        // nothing is drawn.
        if (r <= 0)
            return;
        canvas.drawCircle(cx, cy, r, circlePaint);
        // Icon half-size is 45% of the radius; for a 100x100 view without padding r = 50, s =
        // 22.5.
        float s = r * 0.45f;
        if (playing) {
            float bar = s * 0.55f;
            // With s = 22.5 and bar = 12.375, the left bar spans x from cx-18 to cx-5.625 and the
            // right bar from cx+5.625 to cx+18, each 45 tall.
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.8f + bar, cy + s, iconPaint);
            canvas.drawRect(cx + s * 0.8f - bar, cy - s, cx + s * 0.8f, cy + s, iconPaint);
        } else {
            path.reset();
            // The triangle's left edge sits at cx-0.7s and its tip at cx+s, which shifts it right
            // of centre.
            path.moveTo(cx - s * 0.7f, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s * 0.7f, cy + s);
            path.close();
            canvas.drawPath(path, iconPaint);
        }
    }
}
