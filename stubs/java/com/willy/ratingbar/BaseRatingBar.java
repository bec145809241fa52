// Stand-in for SimpleRatingBar (JitPack only, not served): five stars drawn as shapes, rated by touch in half stars.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private static final float STEP = 0.5f;

    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private final float spacing;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No srb_ attribute of the layout is read, so the star count, step, size, spacing and
        // colours stay fixed here, unlike SimpleRatingBar, which takes them from those attributes.
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 28 * density;
        spacing = 6 * density;
        filled.setColor(0xFFFFB300);
        empty.setColor(0xFFD6D6D6);
    }

    public float getRating() {
        return rating;
    }

    /** Clamped to 0..5; the listener hears every call, even with the same rating. */
    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void setRating(float rating, boolean fromUser) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
        if (listener != null) listener.onRatingChange(this, this.rating, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(NUM_STARS * starSize + (NUM_STARS - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Lifting the finger rates up to the half star under it, as the user's rating. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = Math.max(0, event.getX() - getPaddingLeft());
        int index = (int) (x / (starSize + spacing));
        float value = index + Math.min(1, (x - index * (starSize + spacing)) / starSize);
        float picked = Math.min(NUM_STARS, Math.max(STEP, (float) Math.ceil(value / STEP) * STEP));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setRating(picked, true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + spacing);
            starPath(left, top);
            canvas.drawPath(star, empty);
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * part, top + starSize);
                canvas.drawPath(star, filled);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float top) {
        star.reset();
        float r = starSize / 2, cx = left + r, cy = top + r;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float px = cx + (float) (radius * Math.cos(angle)), py = cy + (float) (radius * Math.sin(angle));
            if (k == 0) star.moveTo(px, py);
            else star.lineTo(px, py);
        }
        star.close();
    }
}
