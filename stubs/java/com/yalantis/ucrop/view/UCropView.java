/*
 * Fits the picture in a plain ImageView and outlines the frame, unlike uCrop's UCropView, which is
 * a FrameLayout that holds a gesture crop image view and an overlay view.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for uCrop's crop view: the image fitted to the view with the crop frame drawn over it. */
public class UCropView extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float aspectRatio;
    private boolean circle;
    private boolean showFrame = true;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setBackgroundColor(Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    /** aspectRatio 0 crops the whole image. */
    public void setCropStyle(float aspectRatio, boolean circle, boolean showFrame) {
        this.aspectRatio = aspectRatio;
        this.circle = circle;
        this.showFrame = showFrame;
        invalidate();
    }

    /** The crop region in image pixels: the largest centred rectangle of the aspect ratio. */
    public Rect cropRect(int width, int height) {
        if (aspectRatio <= 0f) return new Rect(0, 0, width, height);
        int w = width, h = height;
        if (width > height * aspectRatio) {
            w = Math.max(1, Math.round(height * aspectRatio));
        } else {
            h = Math.max(1, Math.round(width / aspectRatio));
        }
        int left = (width - w) / 2, top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showFrame || getDrawable() == null) return;
        Rect crop = cropRect(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF frame = new RectF(crop);
        Matrix matrix = getImageMatrix();
        matrix.mapRect(frame);
        if (circle) {
            canvas.drawOval(frame, framePaint);
        } else {
            canvas.drawRect(frame, framePaint);
        }
    }
}
