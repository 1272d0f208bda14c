/*
 * Draws a scrollable TV guide grid in content coordinates, with one row per channel and time
 * running left to right at a scale where the event area spans two hours. recalculateAndRedraw
 * derives the time range, the scale and the start position from the data and the view width, and
 * has Glide load channel logos into a cache that onDraw reads. A GestureDetector turns drags into
 * scrollBy calls, which the overridden scrollTo clamps to the content. Taps are mapped back to a
 * row and a time to pick a channel, an event or the reset button. Nothing is laid out until both
 * the data and the size are known.
 */
package co.dalnetro.iptv.customViews.epg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.models.epg.EPGEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Programme guide: one row per channel (logo or name in a fixed left column) with its events laid
 * out against a time bar on top. Event start/end are epoch milliseconds. Drags scroll the grid,
 * taps report the channel, event or the reset button (shown while "now" is off screen).
 */
public class EPG extends View {
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * Time shown across the event area at any screen width.
     */
    private static final long VIEWPORT_MILLIS = 2 * HOUR;
    /**
     * Spacing of the time bar labels, and the step the lower time boundary is rounded down to.
     */
    private static final long LABEL_STEP_MILLIS = HOUR / 2;

    /**
     * Pixel sizes fixed from dp values and density; at density 3 the channel column is 360 px and
     * a row 168 px.
     */
    private final int channelWidth, rowHeight, timeBarHeight, margin, padding, resetRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Decoded logos by URL, filled by Glide callbacks and read by onDraw; a missing entry means
     * the channel name is drawn instead.
     */
    private final Map<String, Bitmap> imageCache = new HashMap<>();
    /**
     * One Glide target per URL requested, so a logo is not requested twice and its load can be
     * cleared later.
     */
    private final Map<String, CustomTarget<Bitmap>> imageTargets = new HashMap<>();

    private EPGData epgData;
    private EPGClickListener clickListener;
    /**
     * Epoch-ms times at content x = channelWidth and at the right end of the content.
     */
    private long timeLowerBoundary, timeUpperBoundary;
    /**
     * Stays 0 until the first full recalculation; maxScrollX, onTap and onDraw treat 0 as "no
     * layout yet".
     */
    private float millisPerPixel;

    public EPG(Context context) {
        this(context, null);
    }

    public EPG(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPG(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        channelWidth = (int) (120 * density);
        rowHeight = (int) (56 * density);
        timeBarHeight = (int) (32 * density);
        margin = (int) (2 * density);
        padding = (int) (8 * density);
        resetRadius = (int) (20 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running animated scroll; returning true lets the detector
                // deliver the later scroll and tap events.
                if (!scroller.isFinished()) scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the finger's movement reversed, so the grid follows
                // the finger; scrollBy ends in the clamping scrollTo.
                scrollBy((int) distanceX, (int) distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        setFocusable(true);
    }

    public void setEPGClickListener(EPGClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEPGData(EPGData epgData) {
        this.epgData = epgData;
    }

    /**
     * Recomputes the time range and scale from the data and the view size, then scrolls so that
     * the current time sits near the left of the event area.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        // before the first layout the size is unknown; onSizeChanged calls this again
        if (epgData == null || getWidth() == 0) {
            invalidate();
            return;
        }
        long now = System.currentTimeMillis();
        // The range covers at least one hour before now to three hours after, then widens to take
        // in every event's start and end.
        long lower = now - HOUR, upper = now + VIEWPORT_MILLIS + HOUR;
        for (int i = 0; i < epgData.getChannelCount(); i++) {
            for (EPGEvent event : epgData.getEvents(i)) {
                lower = Math.min(lower, event.start);
                upper = Math.max(upper, event.end);
            }
        }
        // Rounded down to a multiple of 30 minutes of epoch time: 5,400,000 + 600,000 becomes
        // 5,400,000.
        timeLowerBoundary = lower - lower % LABEL_STEP_MILLIS;
        timeUpperBoundary = upper;
        // With a 1080 px view and a 360 px column, 7,200,000 / 720 = 10,000 ms per pixel; max(1,
        // ...) keeps the divisor positive when the view is no wider than the column.
        millisPerPixel = VIEWPORT_MILLIS / (float) Math.max(1, getWidth() - channelWidth);
        loadChannelImages();

        // Puts now 30 minutes right of the event area's left edge: with the lower boundary 77
        // minutes before now, 47 × 60,000 / 10,000 = 282 px.
        int targetX = (int) ((now - LABEL_STEP_MILLIS - timeLowerBoundary) / millisPerPixel);
        targetX = Math.max(0, Math.min(targetX, maxScrollX()));
        scroller.forceFinished(true);
        if (withAnimation) {
            // Horizontal only, over 600 ms; computeScroll applies each step.
            scroller.startScroll(getScrollX(), getScrollY(), targetX - getScrollX(), 0, 600);
            postInvalidateOnAnimation();
        } else {
            scrollTo(targetX, getScrollY());
            invalidate();
        }
    }

    /**
     * Releases the channel logos; they are loaded again on the next recalculateAndRedraw.
     */
    public void clearEPGImageCache() {
        // Clearing a target makes Glide call its onLoadCleared, which drops the bitmap; both maps
        // are then emptied so the next loadChannelImages requests every logo again.
        for (CustomTarget<Bitmap> target : new ArrayList<>(imageTargets.values()))
            Glide.with(getContext().getApplicationContext()).clear(target);
        imageTargets.clear();
        imageCache.clear();
    }

    private void loadChannelImages() {
        for (int i = 0; i < epgData.getChannelCount(); i++) {
            final String url = epgData.getChannel(i).imageURL;
            // Skips channels without a logo and URLs already requested; channels sharing a URL
            // share one bitmap.
            if (url == null || url.isEmpty() || imageTargets.containsKey(url)) continue;
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(channelWidth, rowHeight) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageCache.put(url, resource);
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide may reuse a cleared bitmap, so it must leave the cache before onDraw
                    // can touch it.
                    imageCache.remove(url);
                }
            };
            imageTargets.put(url, target);
            Glide.with(getContext().getApplicationContext()).asBitmap().load(url).into(target);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width changes the scale, so the layout is recomputed and the view jumps back to
        // now without animation.
        if (epgData != null) recalculateAndRedraw(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // True while an animated scroll runs; each step goes through the clamping scrollTo and
        // schedules the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path, View.scrollBy and the animation included, passes here, keeping the
        // scroll within 0..maxScrollX and 0..maxScrollY.
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    private int maxScrollX() {
        if (millisPerPixel == 0) return 0;
        // The content width is the column plus the whole range in pixels: 6 hours at 10,000 ms per
        // pixel is 2,160 px, plus 360 minus a 1080 px view gives 1,440.
        return Math.max(0, (int) ((timeUpperBoundary - timeLowerBoundary) / millisPerPixel) + channelWidth - getWidth());
    }

    private int maxScrollY() {
        int count = epgData == null ? 0 : epgData.getChannelCount();
        // Time bar plus one row per channel, minus the view height; 0 when all rows fit.
        return Math.max(0, timeBarHeight + count * rowHeight - getHeight());
    }

    /** Content x of a time. */
    private float xOf(long time) {
        // Used while drawing, where the canvas is already offset by the scroll, so no scroll term
        // is added.
        return channelWidth + (time - timeLowerBoundary) / millisPerPixel;
    }

    /** Time at a screen x. */
    private long timeAt(float screenX) {
        // The inverse of xOf after adding the scroll: with scroll 0, screenX = channelWidth gives
        // timeLowerBoundary.
        return timeLowerBoundary + (long) ((screenX + getScrollX() - channelWidth) * millisPerPixel);
    }

    private boolean isResetButtonVisible() {
        long now = System.currentTimeMillis();
        // True when now lies left or right of the part of the event area on screen.
        return now < timeAt(channelWidth) || now > timeAt(getWidth());
    }

    private void onTap(float x, float y) {
        if (clickListener == null || epgData == null || millisPerPixel == 0) return;
        if (isResetButtonVisible()) {
            // Touch points are screen-relative, matching the button's fixed bottom-right place; a
            // hit is any point within resetRadius of its centre.
            float dx = x - (getWidth() - margin - resetRadius), dy = y - (getHeight() - margin - resetRadius);
            if (dx * dx + dy * dy <= resetRadius * resetRadius) {
                clickListener.onResetButtonClicked();
                return;
            }
        }
        if (y < timeBarHeight) return;
        // With timeBarHeight 96, rowHeight 168 and scroll 0, a tap at y 300 gives (300 - 96) / 168
        // = row 1.
        int row = (int) ((y + getScrollY() - timeBarHeight) / rowHeight);
        if (row < 0 || row >= epgData.getChannelCount()) return;
        // The channel column stays fixed on screen, so the raw x is tested.
        if (x < channelWidth) {
            clickListener.onChannelClicked(row, epgData.getChannel(row));
            return;
        }
        long time = timeAt(x);
        List<EPGEvent> events = epgData.getEvents(row);
        for (int i = 0; i < events.size(); i++) {
            // Start inclusive and end exclusive, so a tap on the border of back-to-back events
            // picks the later one; a tap in a gap reports nothing.
            if (time >= events.get(i).start && time < events.get(i).end) {
                clickListener.onEventClicked(row, i, events.get(i));
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(24, 24, 24));
        if (epgData == null || millisPerPixel == 0) return;
        int sx = getScrollX(), sy = getScrollY(), w = getWidth(), h = getHeight();
        // Only rows meeting the area below the time bar are drawn: first is the row at the bar's
        // lower edge, last the row at the view's bottom.
        int first = Math.max(0, sy / rowHeight);
        int last = Math.min(epgData.getChannelCount() - 1, (sy + h - timeBarHeight) / rowHeight);
        long visibleStart = timeAt(channelWidth), visibleEnd = timeAt(w);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shift from a centre line to the text baseline, so text sits centred on rect.centerY().
        float textOffset = -(fm.ascent + fm.descent) / 2f;

        // events
        canvas.save();
        // The canvas is already translated by the scroll, so adding sx and sy pins the clip to the
        // on-screen event area.
        canvas.clipRect(sx + channelWidth, sy + timeBarHeight, sx + w, sy + h);
        for (int row = first; row <= last; row++) {
            int top = timeBarHeight + row * rowHeight;
            for (EPGEvent event : epgData.getEvents(row)) {
                if (event.end < visibleStart || event.start > visibleEnd) continue;
                rect.set(xOf(event.start) + margin, top + margin, xOf(event.end) - margin, top + rowHeight - margin);
                paint.setColor(event.isCurrent() ? Color.rgb(52, 92, 140) : Color.rgb(56, 56, 56));
                canvas.drawRect(rect, paint);
                // For an event that began left of the screen, the title starts at the visible edge
                // rather than off screen.
                float textLeft = Math.max(rect.left, sx + channelWidth) + padding;
                float available = rect.right - padding - textLeft;
                if (event.name != null && available > 0)
                    canvas.drawText(TextUtils.ellipsize(event.name, textPaint, available, TextUtils.TruncateAt.END).toString(),
                            textLeft, rect.centerY() + textOffset, textPaint);
            }
        }
        float nowX = xOf(System.currentTimeMillis());
        paint.setColor(Color.rgb(220, 40, 40));
        // A line margin px wide at now across the rows; the clip hides it while now is off screen.
        canvas.drawRect(nowX - margin / 2f, sy + timeBarHeight, nowX + margin / 2f, sy + h, paint);
        canvas.restore();

        // channel column
        canvas.save();
        // Drawn after the events and at sx, so the column covers them and stays put when scrolling
        // sideways.
        canvas.clipRect(sx, sy + timeBarHeight, sx + channelWidth, sy + h);
        for (int row = first; row <= last; row++) {
            int top = timeBarHeight + row * rowHeight;
            rect.set(sx, top + margin, sx + channelWidth - margin, top + rowHeight - margin);
            paint.setColor(Color.rgb(40, 40, 40));
            canvas.drawRect(rect, paint);
            EPGChannel channel = epgData.getChannel(row);
            Bitmap logo = channel.imageURL == null ? null : imageCache.get(channel.imageURL);
            if (logo != null) {
                // Fits the logo in the padded cell, keeping its aspect: with 306 × 108 px free, a
                // 200 × 100 logo scales by min(1.53, 1.08) = 1.08 to 216 × 108.
                float scale = Math.min((rect.width() - 2 * padding) / logo.getWidth(), (rect.height() - 2 * padding) / logo.getHeight());
                float lw = logo.getWidth() * scale, lh = logo.getHeight() * scale;
                rect.set(rect.centerX() - lw / 2, rect.centerY() - lh / 2, rect.centerX() + lw / 2, rect.centerY() + lh / 2);
                canvas.drawBitmap(logo, null, rect, paint);
            } else if (channel.name != null) {
                canvas.drawText(TextUtils.ellipsize(channel.name, textPaint, rect.width() - 2 * padding, TextUtils.TruncateAt.END).toString(),
                        rect.left + padding, rect.centerY() + textOffset, textPaint);
            }
        }
        canvas.restore();

        // time bar
        paint.setColor(Color.rgb(12, 12, 12));
        // Drawn after the rows and at sy, so the bar stays on top while the rows scroll
        // vertically.
        canvas.drawRect(sx, sy, sx + w, sy + timeBarHeight, paint);
        canvas.save();
        canvas.clipRect(sx + channelWidth, sy, sx + w, sy + timeBarHeight);
        // A label every 30 minutes from the visible start rounded down, each with a tick from
        // mid-bar to the bottom.
        for (long t = visibleStart - visibleStart % LABEL_STEP_MILLIS; t <= visibleEnd; t += LABEL_STEP_MILLIS) {
            float x = xOf(t);
            canvas.drawRect(x, sy + timeBarHeight / 2f, x + margin / 2f, sy + timeBarHeight, textPaint);
            canvas.drawText(timeFormat.format(new Date(t)), x + padding / 2f, sy + timeBarHeight / 2f + textOffset, textPaint);
        }
        canvas.restore();

        // reset button: brings "now" back into view
        if (isResetButtonVisible()) {
            // Placed in content coordinates at the view's bottom-right corner, the same spot onTap
            // tests in screen coordinates.
            float cx = sx + w - margin - resetRadius, cy = sy + h - margin - resetRadius;
            paint.setColor(Color.rgb(52, 92, 140));
            canvas.drawCircle(cx, cy, resetRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, resetRadius / 3f, paint);
        }
    }
}
