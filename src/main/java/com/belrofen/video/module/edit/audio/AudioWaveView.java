/*
 * Scrollable audio timeline that draws a ruler of time ticks with mm:ss labels, amplitude bars for
 * a list of time ranges, and a fixed center line that marks the current time. The one piece of
 * shared state is scrollPosition, the pixel distance from the timeline start to the center line.
 * addTimeRange and removeTimeRange jump it to the end. Drags and flings move it within zero and
 * the timeline length. onDraw turns it back into currentTime. Touches go first to a
 * GestureDetector for flings and otherwise drive startDrag, dragTo and endDrag, while
 * computeScroll steps the fling animation. The listener is told when a drag starts, after each
 * scroll, after each draw, and when a scroll or drag ends.
 */
package com.belrofen.video.module.edit.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;
import com.ws.libs.utils.DensityUtils;
import com.belrofen.video.module.common.audio.TimeRange;

public final class AudioWaveView extends View {
    public int activeIndex;
    public final int amplitudeScale;
    public final Paint backgroundPaint;
    public final Paint centerPaint;
    public int currentTime;
    public TimeRange currentRange;
    public float dragOffset;
    public float dragStartX;
    public final GestureDetector gestureDetector;
    public OnWaveListener listener;
    public final Paint textPaint;
    public final float textSize;
    public final String timeFormat;
    public final Paint selectedPaint;
    public final Paint waveformPaint;
    public final int longTickHeight;
    public final int shortTickHeight;
    public final List<TimeRange> timeRanges;
    public final float tickSpacing;
    /**
     * removeTimeRange uses this to turn a sample count into milliseconds.
     */
    public final int sampleRate = 44100;
    /**
     * Integer division gives 3150.
     */
    public final int samplesPerFrame = sampleRate / 14;
    public final int pixelsPerSecond;
    /**
     * These field initializers run before the constructor body, so pixelStep already holds its
     * value when the constructor derives pixelsPerSecond from it.
     */
    public final int strokeWidth = DensityUtils.getDp(2);
    public final int topMargin = DensityUtils.getDp(10);
    /**
     * Each amplitude bar takes up pixelStep pixels, which is twice the stroke width, so a gap one
     * bar wide separates neighbouring bars.
     */
    public final int pixelStep = strokeWidth * 2;
    public int totalDuration;
    public int pendingIndex;
    public int pendingCount;
    /**
     * Number of bar columns that fit in the timeline. onDraw stops advancing its column index at
     * sampleLimit - 1.
     */
    public int sampleLimit;
    public final Scroller scroller;
    public int scrollPosition;
    /**
     * Scroll position captured at touch down; dragTo measures finger movement from it.
     */
    public int startPosition;

    public interface OnWaveListener {
        void onDragStart();

        void onDrawn();

        void onScrollEnd();

        void onScrolled();
    }

    /**
     * Bit 2 of mask drops the attribute set and bit 4 sets defStyleAttr to 0.
     */
    public /* synthetic */ AudioWaveView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final void flingFromGesture(AudioWaveView view, float velocityX) {
        view.flingScroll(velocityX);
    }

    /**
     * Pixel length of the whole timeline. It is 0 while totalDuration is 0, and then every scroll
     * clamps to 0.
     */
    private final int getMaxPosition() {
        return timeToPixel(totalDuration);
    }

    /**
     * Stops any running fling so it does not fight the finger, then records where this drag
     * starts.
     */
    public final void startDrag(float x) {
        scroller.abortAnimation();
        this.dragStartX = x;
        this.startPosition = this.scrollPosition;
        OnWaveListener onWaveListener = this.listener;
        if (onWaveListener != null) {
            onWaveListener.onDragStart();
        }
    }

    public final int getCurrentTime() {
        return this.currentTime;
    }

    public final int getTotalTime() {
        return this.totalDuration;
    }

    /**
     * The duration is always updated and the view always jumps to the end. The range is added only
     * when it is not equal to the current last range, so adding the same range again does not
     * duplicate it. An equal range that sits earlier in the list is still added.
     */
    public final void addTimeRange(int totalDuration, TimeRange timeRange) {
        this.totalDuration = totalDuration;
        if (!Intrinsics.areEqual(CollectionsKt.lastOrNull(this.timeRanges), timeRange)) {
            this.timeRanges.add(timeRange);
            this.currentRange = timeRange;
        }
        int maxPosition = getMaxPosition();
        this.scrollPosition = maxPosition;
        // Example: maxPosition 420 with pixelStep 12 gives ceil(35.0) = 35 columns.
        this.sampleLimit = (int) ((float) Math.ceil((double) ((float) maxPosition / pixelStep)));
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The view calls this while drawing. invalidate schedules another frame until the fling
        // ends, and then onScrollEnd fires once.
        if (this.scroller.computeScrollOffset()) {
            this.scrollPosition = Math.min(this.scroller.getCurrX(), getMaxPosition());
            invalidate();
            if (this.scroller.isFinished()) {
                OnWaveListener onWaveListener = this.listener;
                if (onWaveListener != null) {
                    onWaveListener.onScrollEnd();
                }
            }
        }
    }

    public final void flingScroll(float velocityX) {
        Scroller scroller = this.scroller;
        int startX = this.scrollPosition;
        // Velocity is negated so that a leftward swipe, which has negative velocity, moves the
        // timeline forward.
        int velocity = -((int) velocityX);
        // The same velocity is passed for Y, but the Y bounds are 0..0, so Y stays at 0.
        scroller.fling(startX, 0, velocity, velocity, 0, getMaxPosition(), 0, 0);
        OnWaveListener onWaveListener = this.listener;
        if (onWaveListener != null) {
            onWaveListener.onScrolled();
        }
        invalidate();
    }

    /**
     * Does nothing if the range is absent. Otherwise the last remaining range becomes current, and
     * its sample count sets the new duration.
     */
    public final void removeTimeRange(TimeRange timeRange) {
        if (this.timeRanges.contains(timeRange)) {
            this.timeRanges.remove(timeRange);
            TimeRange lastRange = CollectionsKt.lastOrNull(this.timeRanges);
            this.currentRange = lastRange;
            // Example: 88200 samples × (1000 / 44100) gives 2000 ms. An empty list gives 0.
            this.totalDuration = lastRange != null ? (int) (lastRange.getSampleCount() * (1000.0d / this.sampleRate)) : 0;
            int maxPosition = getMaxPosition();
            this.scrollPosition = maxPosition;
            this.sampleLimit = (int) ((float) Math.ceil((double) ((float) maxPosition / pixelStep)));
            invalidate();
        }
    }

    public final int timeToPixel(int time) {
        // Adding 0.5 rounds to the nearest pixel. Example: with pixelsPerSecond 168, 2500 ms × 168
        // / 1000 = 420.0, which rounds to 420.
        return (int) ((((float) time) * pixelsPerSecond) / 1000 + 0.5d);
    }

    public final int pixelToTime(int position) {
        // Inverse of timeToPixel. Example: 420 × 1000 / 168 = 2500.0, which rounds to 2500 ms.
        return (int) ((((float) position) * 1000) / pixelsPerSecond + 0.5d);
    }

    public final int clampPosition(int position) {
        if (position < 0) {
            return 0;
        }
        return Math.min(position, getMaxPosition());
    }

    public final void endDrag() {
        OnWaveListener onWaveListener = this.listener;
        if (onWaveListener != null) {
            onWaveListener.onScrollEnd();
        }
    }

    public final void setOffset(int offset) {
        this.scrollPosition = clampPosition(offset);
        invalidate();
    }

    public final void dragTo(float offsetX) {
        // Example: start 400 with the finger moving from 200 to 150 gives 400 + 50 = 450. Dragging
        // left therefore moves forward in time.
        this.scrollPosition = clampPosition(MathKt.roundToInt(this.startPosition + (this.dragStartX - offsetX)));
        OnWaveListener onWaveListener = this.listener;
        if (onWaveListener != null) {
            onWaveListener.onScrolled();
        }
        invalidate();
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int centerX = width / 2;
        // Vertical middle of the area below topMargin, which is the axis the bars mirror around.
        int centerY = (this.topMargin + height) / 2;
        // Screen x of timeline position 0. It places the point at scrollPosition under the center
        // line.
        int offsetX = centerX - this.scrollPosition;
        Math.min(getMaxPosition() + offsetX, width);
        // currentTime is refreshed only here, so getCurrentTime reports the time at the last drawn
        // frame.
        int time = pixelToTime(this.scrollPosition);
        this.currentTime = time;
        canvas.drawRect(0.0f, this.topMargin, width, height, this.backgroundPaint);
        // Width of a sample label. It centers the labels and lets ticks whose labels are partly
        // visible be drawn.
        float textWidth = this.textPaint.measureText("00:00");
        float viewWidth = width;
        // a tick every fifth of a second, a labelled one every second
        int tickIndex = 0;
        // With five ticks per second, tickIndex / 5 is whole seconds. Example: tickIndex 375 gives
        // 75 seconds, which is labelled "01:15".
        for (float tickX = offsetX; tickX < viewWidth + textWidth; tickX += this.tickSpacing) {
            if (tickX >= (-textWidth)) {
                if (tickIndex % 5 == 0) {
                    canvas.drawLine(tickX, this.topMargin, tickX, this.topMargin + this.longTickHeight, this.textPaint);
                    String format = this.timeFormat;
                    Object[] args = new Object[2];
                    int seconds = tickIndex / 5;
                    args[0] = Integer.valueOf(seconds / 60);
                    args[1] = Integer.valueOf(seconds % 60);
                    String label = String.format(format, Arrays.copyOf(args, 2));
                    // The y value is the text baseline, so labels sit at the top of the view.
                    canvas.drawText(label, tickX - (textWidth * 0.5f), this.textSize, this.textPaint);
                } else {
                    canvas.drawLine(tickX, this.topMargin, tickX, this.topMargin + this.shortTickHeight, this.textPaint);
                }
            }
            tickIndex++;
        }
        // The column index carries across ranges, so the ranges are laid out end to end along the
        // timeline.
        int sampleIndex = 0;
        for (TimeRange timeRange : this.timeRanges) {
            List amplitudes = timeRange.getAmplitudes();
            if (amplitudes != null && !amplitudes.isEmpty()) {
                // A range is highlighted while the current time is inside [start, end). The
                // current range stays highlighted from its start onward, with no upper bound.
                boolean highlighted = (time >= timeRange.getStartTime() && time < timeRange.getEndTime()) || (Intrinsics.areEqual(timeRange, this.currentRange) && time >= timeRange.getStartTime());
                int size = timeRange.getAmplitudes().size();
                for (int i = 0; i < size; i++) {
                    float lineX = (this.pixelStep * sampleIndex) + offsetX;
                    float dragOffset = this.dragOffset;
                    // Only bars whose x falls inside the view are drawn. Each bar is a vertical
                    // line whose half-height is amplitude × amplitudeScale.
                    if (lineX + dragOffset >= 0.0f && lineX + dragOffset <= viewWidth) {
                        float startX = lineX + dragOffset;
                        float baseY = centerY;
                        canvas.drawLine(startX, baseY - (((Number) timeRange.getAmplitudes().get(i)).floatValue() * this.amplitudeScale), lineX + this.dragOffset, baseY + (((Number) timeRange.getAmplitudes().get(i)).floatValue() * this.amplitudeScale), highlighted ? this.selectedPaint : this.waveformPaint);
                    }
                    // The index stops at sampleLimit - 1, so any amplitudes beyond that point are
                    // drawn on the last column.
                    if (sampleIndex < this.sampleLimit - 1) {
                        sampleIndex++;
                    }
                }
            }
        }
        float lineX = centerX;
        // The center line is drawn after the bars so it stays on top of them.
        canvas.drawLine(lineX, this.topMargin, lineX, height, this.centerPaint);
        OnWaveListener onWaveListener = this.listener;
        if (onWaveListener != null) {
            onWaveListener.onDrawn();
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true;
        }
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        int action = event.getAction();
        // The values 0, 1 and 2 are MotionEvent down, up and move.
        if (action == 0) {
            startDrag(event.getX());
        } else if (action == 1) {
            endDrag();
        } else if (action == 2) {
            dragTo(event.getX());
        }
        return true;
    }

    public final void setListener(OnWaveListener listener) {
        this.listener = listener;
    }

    public AudioWaveView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.timeFormat = "%02d:%02d";
        this.textSize = DensityUtils.getDp(9);
        this.amplitudeScale = DensityUtils.getDp(20);
        this.shortTickHeight = DensityUtils.getDpf(2.5f);
        this.longTickHeight = DensityUtils.getDpf(5.5f);
        // Example: at a density where the 2 dp stroke is 6 px, pixelStep is 12 and pixelsPerSecond
        // is 168, so there are 14 bars per second.
        this.pixelsPerSecond = this.pixelStep * 14;
        // Five ticks per second, which is 33.6 px apart in the example above.
        this.tickSpacing = this.pixelsPerSecond / 5.0f;
        Paint paint = new Paint();
        this.selectedPaint = paint;
        this.timeRanges = new ArrayList();
        setFocusable(false);
        paint.setAntiAlias(false);
        paint.setColor(Color.parseColor("#FF6544"));
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Paint paint2 = new Paint();
        this.waveformPaint = paint2;
        paint2.setAntiAlias(false);
        paint2.setColor(Color.parseColor("#F3A493"));
        paint2.setStrokeWidth(this.strokeWidth);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        Paint paint3 = new Paint();
        this.centerPaint = paint3;
        paint3.setAntiAlias(false);
        paint3.setColor(-1);
        paint3.setStrokeWidth(DensityUtils.getDp(1));
        Paint paint4 = new Paint();
        this.textPaint = paint4;
        paint4.setTextSize(this.textSize);
        paint4.setAntiAlias(true);
        paint4.setColor(Color.parseColor("#3DFFFFFF"));
        paint4.setStrokeWidth(DensityUtils.getDp(1));
        Paint paint5 = new Paint();
        this.backgroundPaint = paint5;
        paint5.setAntiAlias(true);
        paint5.setColor(Color.parseColor("#66161724"));
        Scroller scroller = new Scroller(context);
        this.scroller = scroller;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                AudioWaveView.flingFromGesture(AudioWaveView.this, velocityX);
                return true;
            }
        });
        this.scrollPosition = 0;
        this.activeIndex = -1;
        this.pendingIndex = 0;
        this.pendingCount = 0;
    }

    /**
     * Mask 6 defaults both the attribute set and the style.
     */
    public AudioWaveView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Mask 4 defaults only the style.
     */
    public AudioWaveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
