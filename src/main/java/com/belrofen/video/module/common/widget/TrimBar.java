/*
 * Draws a horizontal video trim selector: a strip of frames decoded from the video, dimmed outside
 * a selected range bounded by two thumb drawables, with an optional play head and, while dragging,
 * start and end time labels. setVideoData supplies the path, duration and range. A changed path
 * triggers a layout whose onLayout queues extractFrames on a single background thread, which
 * publishes the bitmaps and posts a redraw. Touch events pick a thumb from the bounds set by the
 * last onDraw, convert pixel deltas to milliseconds over the track, and report each change to the
 * listener. Times are milliseconds throughout, and the track width is getWidth() minus two thumb
 * widths.
 */
package com.belrofen.video.module.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ws.libs.utils.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.logging.AppLogger;

/**
 * A bar for selecting a trim range of a video.
 */
public class TrimBar extends View {
    /**
     * Receives the range in milliseconds and the thumbType in use; isFinish is true only for the
     * call made on ACTION_UP.
     */
    public interface OnTrimChangeListener {
        void onTrimChanged(long startTime, long endTime, int thumbType, boolean isFinish);

    }

    public OnTrimChangeListener listener;

    /**
     * Inner bounds of the selected range, recomputed in each onDraw.
     */
    public RectF trimRect = new RectF();
    public RectF backgroundRect = new RectF();
    /**
     * Destination of the current frame tile, advanced tile by tile while drawing.
     */
    public RectF frameRect = new RectF();

    /**
     * Written by the extraction thread and read by onDraw; it is drawn only while framesLoaded is
     * true, and it may hold null entries for frames that failed to decode.
     */
    public List<Bitmap> frames;

    /**
     * startTime and endTime bound the selection inside duration; a duration of zero makes onDraw
     * draw nothing.
     */
    public long duration, startTime, endTime;
    /**
     * A maxLimitTime of 0 disables the upper bound on the range length; minLimitTime is enforced
     * whenever it exceeds the current length.
     */
    public long maxLimitTime = 0, minLimitTime = 0;
    /**
     * A negative value hides the play head, since onDraw draws it only for values of zero or more.
     */
    public long playTime = -1;
    public int thumbWidth;
    public int thumbHeight;
    public int borderWidth;
    /**
     * Width of each frame tile, which also sets the height of the frame strip.
     */
    public int frameWidth;
    public int bottomOffset;
    public int playHeadWidth;
    public float cornerRadius;

    public Drawable leftThumb;
    public Drawable rightThumb;

    public Paint paint;
    public TextPaint textPaint;
    public Paint timeBgPaint;
    public float timeBgHeight;
    public float timePadding;

    public boolean fixedTrimWidth = true;
    // -1: none, 0: left handle, 1: whole range, 2: right handle
    public int thumbType = -1;
    /**
     * Touch x of the previous event; it is updated on each move, so every dx is the delta since
     * the last event rather than since ACTION_DOWN.
     */
    public float lastX = 0;
    public String videoPath;
    /**
     * True from ACTION_DOWN until the gesture ends; it gates the time labels.
     */
    public boolean dragging = false;

    /**
     * Set by the extraction thread once frames for the current path are in place, cleared by
     * setVideoData on a new path, and checked by loadFramesAsync to stop further loads.
     */
    public boolean framesLoaded = false;

    public boolean showTime = true;
    /**
     * Erases the dim overlay inside the selection within the offscreen layer.
     */
    public PorterDuffXfermode clearMode;

    public int playHeadRadius = ScreenUtils.dp2px(getContext(), 4);

    /**
     * One worker thread, so queued extractions run one after another and never write frames at the
     * same time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Reused by fitBitmapRect so no Rect is allocated per draw; its contents change with every
     * call.
     */
    public final Rect srcRect = new Rect();


    public TrimBar(Context context) {
        this(context, null);
    }

    public TrimBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the thumb drawables from the TrimBar styleable, falling back to the module's default
     * icons, then sets the dp-based sizes and the paints.
     */
    public TrimBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Always display trim_sb from left to right
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.TrimBar);
        setIconLeftThumb(typed.getResourceId(R.styleable.TrimBar_icLeftThumb, com.belrofen.video.module.res.R.drawable.ic_trim_bar_left));
        setIconRightThumb(typed.getResourceId(R.styleable.TrimBar_icRightThumb, com.belrofen.video.module.res.R.drawable.ic_trim_bar_right));
        typed.recycle();


        thumbWidth = ScreenUtils.dp2px(context, 18);
        thumbHeight = ScreenUtils.dp2px(context, 57);
        borderWidth = ScreenUtils.dp2px(context, 2);
        frameWidth = ScreenUtils.dp2px(context, 57);
        bottomOffset = ScreenUtils.dp2px(context, 0);
        playHeadWidth = ScreenUtils.dp2px(context, 2);
        cornerRadius = 0;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so doubling the width puts borderWidth on each side of
        // the outlined edge.
        paint.setStrokeWidth(borderWidth * 2f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtils.dp2px(context, 10));

        timeBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timeBgPaint.setColor(Color.parseColor("#373F45"));
        timeBgHeight = ScreenUtils.dp2px(context, 18);
        timePadding = ScreenUtils.dp2px(context, 6);

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    }

    /**
     * Truncates to whole seconds and omits the hour field below one hour; for example 65000 gives
     * 1:05 and 3725000 gives 1:02:05. Locale.US keeps the digits ASCII.
     */
    public static String formatTime(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%d:%02d", minutes, seconds);
        }
    }

    /**
     * Sets the drawable of the left thumb
     */
    public void setIconLeftThumb(int id) {
        leftThumb = ResourcesCompat.getDrawable(getResources(), id, null);
    }

    /**
     * Sets the drawable of the right thumb
     */
    public void setIconRightThumb(int id) {
        rightThumb = ResourcesCompat.getDrawable(getResources(), id, null);
    }

    /**
     * Configure listeners
     */
    public void setOnTrimChangeListener(OnTrimChangeListener l) {
        listener = l;
    }

    /**
     * Opens the video, spaces numFrames samples evenly over its reported duration, and publishes
     * them only if the path is still current. Any exception, including a failed setDataSource,
     * releases the retriever and leaves frames and framesLoaded as they were.
     */
    private void extractFrames(String videoPath, int numFrames) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String durStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Without a duration no spacing can be computed, so nothing is loaded; framesLoaded
            // stays false, which lets a later layout try again.
            if (TextUtils.isEmpty(durStr)) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();

                }
                return;
            }
            // Example: a reported duration of 10000 with 7 frames gives an interval of 9999 / 7 =
            // 1428 ms, so samples fall at 0, 1428, and so on up to 8568 ms.
            int videoDuration = Integer.parseInt(durStr) - 1;
            long frameInterval = videoDuration / numFrames;

            // Each run fills a list of its own, so a run queued by a later layout pass replaces
            // the frames rather than appending a second set to the list onDraw iterates.
            List<Bitmap> loaded = new ArrayList<>(numFrames);
            for (int i = 0; i < numFrames; i++) {
                // getFrameAtTime takes microseconds, hence the factor of 1000.
                long timeUs = i * frameInterval * 1000L;
                Bitmap bitmap = getFrameAt(retriever, timeUs);
                loaded.add(bitmap);
            }
            // Frames of a path replaced by setVideoData meanwhile are dropped.
            if (videoPath.equals(this.videoPath)) {
                frames = loaded;
                framesLoaded = true;
            }
            // Posted to the UI thread because invalidate must not be called from this worker; the
            // post happens even when the frames were dropped.
            post(this::invalidate);
            retriever.release();
        } catch (Exception e) {
            if (null != retriever) {
                try {
                    retriever.release();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * extractFrames passes microseconds here, as getFrameAtTime expects, and gets the sync frame
     * nearest to that time. A null result is requested once more with the same arguments, and a
     * second null is returned as is.
     */
    public final Bitmap getFrameAt(MediaMetadataRetriever retriever, long timeInMillis) {
        Bitmap bitmap = retriever.getFrameAtTime(timeInMillis, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap == null) {
            bitmap = retriever.getFrameAtTime(timeInMillis, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
        return bitmap;
    }


    /**
     * A new path drops the frames shown; the layout pass requested here loads those of the new one.
     */
    public void setVideoData(String videoPath, long duration, long startTimeMs, long endTimeMs, boolean showTime) {
        // An unchanged path skips the layout pass, so the frames already loaded are kept.
        if (!TextUtils.equals(this.videoPath, videoPath)) {
            framesLoaded = false;
            requestLayout();
        }
        this.videoPath = videoPath;
        this.duration = duration;
        this.startTime = startTimeMs;
        this.endTime = endTimeMs;
        this.showTime = showTime;
        // Redraws for the new range even when the path is unchanged.
        invalidate();
    }

    /**
     * Hit-tests x against the thumb bounds set by the last onDraw, so a draw must have happened
     * first. Each handle gets a 3 dp margin, and with fixedTrimWidth both handles select the whole
     * range. Example: a left thumb at 300 px with thumbWidth 50 and a 9 px margin gives a left
     * zone of 291 to 359. Any x from 360 up to the right zone selects the range, and anything
     * outside all zones gives -1.
     */
    public final void selectThumb(int x) {
        int thresholdPx = ScreenUtils.dp2px(getContext(), 3);
        Rect leftBounds = leftThumb.getBounds();
        Rect rightBounds = rightThumb.getBounds();
        AppLogger.log("TrimBar", "lastX: " + lastX);
        AppLogger.log("TrimBar", "leftBounds: " + leftBounds);
        AppLogger.log("TrimBar", "rightBoudns: " + rightBounds);
        int posNotFormat = leftBounds.left;
        int endTimeNotFormat = rightBounds.right;
        if (x >= posNotFormat - thresholdPx && x <= posNotFormat + thumbWidth + thresholdPx) {
            thumbType = fixedTrimWidth ? 1 : 0;
        } else if (x >= endTimeNotFormat - thumbWidth - thresholdPx && x <= endTimeNotFormat + thresholdPx) {
            thumbType = fixedTrimWidth ? 1 : 2;
        } else if (x > posNotFormat + thumbWidth + thresholdPx
                && x < endTimeNotFormat - thumbWidth - thresholdPx) {
            thumbType = 1;
        } else {
            thumbType = -1;
        }
        AppLogger.log("TrimBar", "thumbType: " + thumbType);

    }

    /**
     * Converts dx pixels to milliseconds at duration per track pixel and shifts both ends.
     * Example: a 900 px track with duration 90000 gives 100 ms per pixel, so a dx of 9 moves both
     * ends by 900 ms.
     */
    public final void moveWholeRange(float dx) {
        long range = endTime - startTime;
        long pos = (long) (startTime + (dx * duration) / (getWidth() - thumbWidth * 2L));
        long endTime = (long) (this.endTime + (dx * duration) / (getWidth() - thumbWidth * 2L));
        startTime = pos;
        this.endTime = endTime;
        // Both clamps restore the original length, so the selection slides against the edge
        // instead of shrinking.
        if (startTime < 0) {
            startTime = 0;
            this.endTime = range;
        }
        if (this.endTime > duration) {
            this.endTime = duration;
            this.startTime = duration - range;
        }
    }

    /**
     * Moves only startTime, on the same pixel-to-millisecond scale, then applies its bounds in
     * this order: not below 0, at least minLimitTime before endTime, and at most maxLimitTime
     * before it when that limit is set. Example: with endTime 60000 and minLimitTime 5000, a start
     * dragged to 58000 is reset to 55000.
     */
    public final void moveStartHandle(float dx) {
        long pos = (long) (startTime + (dx * duration) / (getWidth() - thumbWidth * 2L));
        startTime = pos;
        if (startTime < 0) {
            startTime = 0;
        }
        if (minLimitTime > endTime - startTime) {
            startTime = endTime - minLimitTime;
        }
        if (maxLimitTime > 0 && startTime < endTime - maxLimitTime) {
            startTime = endTime - maxLimitTime;
        }
    }

    /**
     * Moves only endTime, clamps it to duration, then keeps it at least minLimitTime after
     * startTime and at most maxLimitTime after it when that limit is positive. Example: with
     * startTime 10000 and maxLimitTime 30000, an end dragged to 45000 becomes 40000.
     */
    public final void moveEndHandle(float dx) {
        long endTime = (long) (this.endTime + (dx * duration) / (getWidth() - thumbWidth * 2L));
        this.endTime = endTime;
        if (this.endTime > duration) {
            this.endTime = duration;
        }
        if (minLimitTime > this.endTime - startTime) {
            this.endTime = minLimitTime + startTime;
        }
        if (maxLimitTime > 0 && this.endTime > startTime + maxLimitTime) {
            this.endTime = startTime + maxLimitTime;
        }
    }

    /**
     * Draws the frame tiles straight onto the canvas, then an offscreen layer holding the dimmed
     * strip, thumbs, cleared selection, border, play head and labels. Positions use the scale the
     * move methods invert: pos = startTime * track / duration. Example: width 1000, thumbWidth 50,
     * duration 90000 and a range of 30000 to 60000 put the left thumb at 300 to 350, the right one
     * at 650 to 700, and the selection between 350 and 650.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (duration == 0) return; // no video data yet: nothing to place the thumbs on

        int width = getWidth(), height = getHeight();
        // Tiles start at the left thumb edge, step by frameWidth, and are clipped to the rounded
        // strip between the thumbs.
        if (framesLoaded) {
            canvas.save();
            int left = thumbWidth;
            int right = thumbWidth + frameWidth;
            Path clipPath = new Path();
            float topClip = height - frameWidth - borderWidth * 2f - bottomOffset;
            float bottomClip = height - borderWidth - bottomOffset;
            clipPath.addRoundRect(left, topClip, width - left, bottomClip, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            frameRect.set(left, topClip, right, bottomClip);

            // Null or recycled bitmaps are skipped without advancing, so the later tiles shift
            // left to fill the gap.
            for (Bitmap bmp : frames) {
                if (bmp != null && !bmp.isRecycled()) {
                    // A centre crop matching the tile's aspect ratio keeps the frames from being
                    // stretched.
                    Rect dstRect = fitBitmapRect(bmp, frameRect);
                    canvas.drawBitmap(bmp, dstRect, frameRect, paint);
                    left += frameWidth;
                    right += frameWidth;
                    if (right > width - thumbWidth) {
                        right = width - thumbWidth; // keep the last frame inside the right thumb
                    }
                    frameRect.set(left, topClip, right, bottomClip);
                }
            }
            canvas.restore(); // restore clip
        }


        canvas.save();

        // The layer confines the CLEAR mode below to the dim overlay, so the frames underneath
        // show through the selection once the layer is composited.
        int save = canvas.saveLayer(0, 0, width, height, null);
        paint.setXfermode(null);

        // Dim the frame strip
        paint.setColor(Color.parseColor("#47000000"));
        paint.setStyle(Paint.Style.FILL);
        backgroundRect.set(thumbWidth, height - frameWidth - borderWidth * 2 - bottomOffset, width - thumbWidth, height - bottomOffset);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);
        int pos = (int) ((startTime * (width - thumbWidth * 2)) / duration);
        int endTimeNotFormat = (int) ((endTime * (width - thumbWidth * 2)) / duration + thumbWidth);

        // These bounds are what selectThumb hit-tests on the next touch.
        leftThumb.setBounds(pos, 0, pos + thumbWidth, thumbHeight);
        leftThumb.draw(canvas);
        trimRect.set(pos + thumbWidth + borderWidth,
                borderWidth,
                endTimeNotFormat - borderWidth,
                height - borderWidth - bottomOffset);
        paint.setXfermode(clearMode);
        canvas.drawRoundRect(trimRect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(null);
        paint.setColor(Color.parseColor("#FF4B4B4B"));
        // The stroke width is still the constructor's borderWidth * 2, since only colour, style
        // and xfermode change on this shared paint.
        paint.setStyle(Paint.Style.STROKE);
        // Draw trim_sb border rectangle
        canvas.drawRoundRect(trimRect, cornerRadius, cornerRadius, paint);
        rightThumb.setBounds(endTimeNotFormat, 0, endTimeNotFormat + thumbWidth, thumbHeight);
        rightThumb.draw(canvas);
        // Draw play head
        if (playTime >= 0) {
            // Uses the thumbs' scale plus the left thumb and border offsets; for positive times,
            // setPlayTime keeps the value inside the selection.
            int left = (int) ((playTime * (width - thumbWidth * 2)) / duration + thumbWidth + borderWidth);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(left - playHeadWidth,
                    height - frameWidth - borderWidth * 4 - bottomOffset,
                    left + playHeadWidth, height,
                    playHeadRadius, playHeadRadius, paint);

        }

        // Draw timestamps only when user is manually adjusting the trim_sb (not during playback)
        if (dragging) {
            if (showTime) {
                // Format and calculate time strings for start and end positions
                String beginTimeString = formatTime(startTime);
                String endTimeString = formatTime(endTime);

                // Measure text dimensions for both timestamps
                float beginTimeWidth = textPaint.measureText(beginTimeString);
                float endTimeWidth = textPaint.measureText(endTimeString);
                float textCenterY = Math.abs(textPaint.ascent() + textPaint.descent()) / 2f;

                int startPosToDraw = pos + thumbWidth;
                int endPosToDraw = endTimeNotFormat;

                // Half of the overlap between the two labels
                int offset = (int) ((startPosToDraw + beginTimeWidth / 2 + timePadding - (endPosToDraw - endTimeWidth / 2 - timePadding)) / 2);

                // A positive offset means the label boxes, each the text width plus timePadding on
                // both sides, collide. Each box moves outward by half, and if that pushes one past
                // a view edge, both shift back together. Example: boxes overlapping by 20 px each
                // move 10 px apart.
                if (offset > 0) {
                    startPosToDraw = startPosToDraw - offset;
                    endPosToDraw = endPosToDraw + offset;
                    if (startPosToDraw - beginTimeWidth / 2 - timePadding < 0) {// out of left side
                        int leftOfsset = (int) (beginTimeWidth / 2 + timePadding - startPosToDraw);
                        startPosToDraw = startPosToDraw + leftOfsset;
                        endPosToDraw = endPosToDraw + leftOfsset;
                    } else if (endPosToDraw + endTimeWidth / 2 + timePadding > width) { // out of right side
                        int rightOffset = (int) (endPosToDraw + endTimeWidth / 2 + timePadding - width);
                        startPosToDraw = startPosToDraw - rightOffset;
                        endPosToDraw = endPosToDraw - rightOffset;

                    }
                } else {
                    // Without overlap only the edges matter: a label crossing an edge is pushed
                    // back inside, then the other label moves away if that created a collision.
                    if (startPosToDraw - beginTimeWidth / 2 - timePadding < 0) {// out of left side
                        int leftOfsset = (int) (beginTimeWidth / 2 + timePadding - startPosToDraw);
                        startPosToDraw = startPosToDraw + leftOfsset;
                        int rightOffset = (int) (startPosToDraw + beginTimeWidth / 2 + timePadding - (endPosToDraw - endTimeWidth / 2 - timePadding));
                        if (rightOffset > 0) {
                            endPosToDraw = endPosToDraw + rightOffset;
                        }
                    } else if (endPosToDraw + endTimeWidth / 2 + timePadding > width) { // out of right side
                        int rightOffset = (int) (endPosToDraw + endTimeWidth / 2 + timePadding - width);
                        endPosToDraw = endPosToDraw - rightOffset;
                        int offsetLeft = (int) (startPosToDraw + beginTimeWidth / 2 + timePadding - (endPosToDraw - endTimeWidth / 2 - timePadding));
                        if (offsetLeft > 0) {
                            startPosToDraw = startPosToDraw - offsetLeft;
                        }

                    }
                }
                // Draw background rounded rectangles for timestamps
                canvas.drawRoundRect(
                        startPosToDraw - beginTimeWidth / 2 - timePadding, 0,
                        startPosToDraw + beginTimeWidth / 2 + timePadding, timeBgHeight,
                        cornerRadius, cornerRadius, timeBgPaint
                );
                canvas.drawRoundRect(
                        endPosToDraw - endTimeWidth / 2 - timePadding, 0,
                        endPosToDraw + endTimeWidth / 2 + timePadding, timeBgHeight,
                        cornerRadius, cornerRadius, timeBgPaint
                );
                // Draw time text on top of the rounded rectangles
                canvas.drawText(beginTimeString, startPosToDraw, textCenterY + timeBgHeight / 2, textPaint);
                canvas.drawText(endTimeString, endPosToDraw, textCenterY + timeBgHeight / 2, textPaint);
            }

        }

        // Composites the layer onto the canvas.
        canvas.restoreToCount(save);
    }

    /**
     * Returns a centre crop of the bitmap with the destination's aspect ratio in the shared
     * srcRect, so the result must be used before the next call. Example: a 1920x1080 bitmap for a
     * square tile gives a width of 1080 starting at 960 - 540 = 420, so the crop spans 420 to
     * 1500.
     */
    public final Rect fitBitmapRect(Bitmap bitmap, RectF dstRect) {

        srcRect.setEmpty();

        float dstAspect = dstRect.width() / dstRect.height();
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();

        if ((float) bmpWidth / bmpHeight > dstAspect) {
            // crop horizontally
            int newWidth = (int) (bmpHeight * dstAspect);
            int xStart = bmpWidth / 2 - newWidth / 2;
            srcRect.set(xStart, 0, xStart + newWidth, bmpHeight);
        } else {
            // crop vertically
            int newHeight = (int) (bmpWidth * dstRect.height() / dstRect.width());
            int yStart = bmpHeight / 2 - newHeight / 2;
            srcRect.set(0, yStart, bmpWidth, yStart + newHeight);
        }

        return srcRect;
    }

    public final void loadFramesAsync(String videoPath, int visibleFrameCount) {
        // Each layout queues a load until one for the current path completes; none without a path.
        if (TextUtils.isEmpty(videoPath) || framesLoaded) return;

        // The lambda captures the path at queue time, and extractFrames compares it with the
        // current path before publishing.
        executor.execute(() -> extractFrames(videoPath, visibleFrameCount));
    }

    /**
     * Requests enough tiles to cover the track, plus one for a partial tile at the end. Example:
     * width 1000, thumbWidth 50 and frameWidth 150 give 900 / 150 + 1 = 7.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int frameCount = (getWidth() - thumbWidth * 2) / frameWidth + 1;
        loadFramesAsync(videoPath, frameCount);
    }

    /**
     * DOWN picks the thumb, MOVE applies each incremental dx to it, UP applies the last delta and
     * reports isFinish true, and any other action ends the drag without moving. Every branch
     * notifies the listener and redraws.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the gesture goes to the parent.
        if (!isEnabled()) return false;

        super.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                lastX = event.getX();
                selectThumb((int) lastX);
                if (listener != null) {
                    listener.onTrimChanged(startTime, endTime, thumbType, false);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                final float dx = event.getX() - lastX;
                if (thumbType == 0) {
                    moveStartHandle(dx);
                } else if (thumbType == 2) {
                    moveEndHandle(dx);
                } else {
                    // On release every type other than 0 and 2, including -1, takes this branch;
                    // during MOVE a -1 moves nothing.
                    moveWholeRange(dx);
                }
                if (listener != null) {
                    listener.onTrimChanged(startTime, endTime, thumbType, true);
                }
                // Reset after the final report, so the listener still sees which thumb was
                // released.
                thumbType = -1;
                dragging = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                final float dX = event.getX() - lastX;
                if (thumbType == 0) {
                    moveStartHandle(dX);
                } else if (thumbType == 2) {
                    moveEndHandle(dX);
                } else if (thumbType == 1) {
                    moveWholeRange(dX);
                }
                if (listener != null) {
                    listener.onTrimChanged(startTime, endTime, thumbType, false);
                }
                // Updated after the move is applied, so the next MOVE measures from here.
                lastX = event.getX();
                invalidate();
                break;
            default:
                if (listener != null) {
                    listener.onTrimChanged(startTime, endTime, thumbType, false);
                }
                thumbType = -1;
                dragging = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Fixed width and length limits exclude each other: this clears both limits, while
     * setLimitTime turns fixed width off.
     */
    public void setFixedTrimWidth(boolean state) {
        this.fixedTrimWidth = state;
        minLimitTime = 0;
        maxLimitTime = 0;
    }

    public void setLimitTime(long minLimitTime, long maxLimitTime) {
        this.minLimitTime = minLimitTime;
        this.maxLimitTime = maxLimitTime;
        this.fixedTrimWidth = false;
    }

    /**
     * Pins the play head to the selection. With startTime 2000 and endTime 8000, 9000 becomes 8000
     * and 1000 becomes 2000, while 0 and negative values pass through and a negative one hides the
     * head.
     */
    public void setPlayTime(long ms) {
        if (ms >= endTime) {
            playTime = endTime;
        } else if (ms <= startTime && ms > 0) {
            playTime = startTime;
        } else playTime = ms;

        // Skips the redraw while the view is not shown.
        if (isShown()) {
            invalidate();
        }
    }

    public long getMaxLimitTime() {
        return maxLimitTime;
    }

    public boolean isFixedTrimWidth() {
        return fixedTrimWidth;
    }
}
