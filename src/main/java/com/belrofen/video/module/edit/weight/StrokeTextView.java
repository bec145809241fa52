/*
 * Text view with three optional behaviours. Enabling the stroke with a positive width makes onDraw
 * draw the text layout once in stroke style before the normal draw fills it. In WRAP_CONTENT back
 * mode, the colour from setBackgroundColor is painted only behind each laid-out line and the view
 * background is made transparent. Max measure mode lets the width grow to the widest line.
 */
package com.belrofen.video.module.edit.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can outline its glyphs with a stroke, draw its background colour only behind the
 * text lines, and measure itself wide enough never to wrap a line (max measure mode).
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * WRAP_CONTENT paints the background behind the text lines only, while MATCH_VIEW uses the
     * view's ordinary background.
     */
    public enum BackMode {WRAP_CONTENT, MATCH_VIEW}

    private float strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private boolean strokeEnable;
    private boolean maxMeasureMode;
    private BackMode backMode = BackMode.MATCH_VIEW;
    /**
     * This holds the last colour passed to setBackgroundColor, kept so that switching mode can
     * re-apply it.
     */
    private int backColor = Color.TRANSPARENT;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.FILL);
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeEnable(boolean enable) {
        strokeEnable = enable;
        invalidate();
    }

    public boolean getMaxMeasureMode() {
        return maxMeasureMode;
    }

    public void setMaxMeasureMode(boolean maxMeasureMode) {
        this.maxMeasureMode = maxMeasureMode;
        requestLayout();
    }

    public void setBackMode(BackMode mode) {
        backMode = mode;
        // Re-applying the stored colour makes the view background match the new mode.
        setBackgroundColor(backColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxMeasureMode) {
            // An unspecified width lets TextView take the width of its longest line instead of
            // wrapping at the parent's limit.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundColor(int color) {
        backColor = color;
        // In WRAP_CONTENT mode the view background stays transparent, and onDraw paints the lines
        // instead.
        super.setBackgroundColor(backMode == BackMode.MATCH_VIEW ? color : Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (backMode == BackMode.WRAP_CONTENT && Color.alpha(backColor) != 0 && layout != null) {
            // Only the text lines get the background colour.
            backPaint.setColor(backColor);
            // Layout coordinates start inside the total padding, so the rectangles are offset by
            // it.
            float dx = getTotalPaddingLeft(), dy = getTotalPaddingTop();
            for (int i = 0; i < layout.getLineCount(); i++) {
                canvas.drawRect(dx + layout.getLineLeft(i), dy + layout.getLineTop(i),
                        dx + layout.getLineRight(i), dy + layout.getLineBottom(i), backPaint);
            }
        }
        if (strokeEnable && strokeWidth > 0 && layout != null) {
            // The outline is drawn first and the fill over it.
            Paint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
