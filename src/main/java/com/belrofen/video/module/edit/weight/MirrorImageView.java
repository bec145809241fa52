/*
 * Draws in three layers. When PathBuilder gives a path, the canvas is clipped to it and filled
 * with pathBackGroundColor. Next the image is drawn, mirrored horizontally about the view's centre
 * when mirror is set. Then the canvas is restored and the cover drawable is drawn centred, neither
 * clipped nor mirrored. Each setter invalidates, so the next draw uses the new value.
 */
package com.belrofen.video.module.edit.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can draw its picture mirrored, clipped to a mask path (filled with the path's
 * background colour first), and with a cover drawable centred over it.
 */
public class MirrorImageView extends AppCompatImageView {

    /** Gives the clip path in this view's coordinates, or null for no clip. */
    public interface PathBuilder {
        @Nullable
        Path getPath(MirrorImageView view);
    }

    private boolean mirror;
    private Drawable cover;
    private PathBuilder pathBuilder;
    private int pathBackGroundColor;

    public MirrorImageView(Context context) {
        this(context, null);
    }

    public MirrorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        // An unchanged value returns without invalidating.
        if (this.mirror == mirror) return;
        this.mirror = mirror;
        invalidate();
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setCover(@Nullable Drawable cover) {
        this.cover = cover;
        invalidate();
    }

    public PathBuilder getPathBuilder() {
        return pathBuilder;
    }

    public void setPathBuilder(PathBuilder pathBuilder) {
        this.pathBuilder = pathBuilder;
        invalidate();
    }

    public int getPathBackGroundColor() {
        return pathBackGroundColor;
    }

    public void setPathBackGroundColor(int color) {
        pathBackGroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The builder is asked on every draw, so a path that depends on the view's size stays
        // current.
        Path path = pathBuilder == null ? null : pathBuilder.getPath(this);
        if (path != null) {
            canvas.clipPath(path);
            canvas.drawColor(pathBackGroundColor);
        }
        if (mirror) canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        // Restoring here keeps the cover outside the clip and the mirroring.
        canvas.restoreToCount(save);
        if (cover != null) {
            // A cover without an intrinsic size fills the view; otherwise it keeps its own size,
            // capped at the view's size. For a 200×100 view and a 50×50 cover, the bounds run from
            // 75,25 to 125,75.
            int w = Math.min(cover.getIntrinsicWidth() > 0 ? cover.getIntrinsicWidth() : getWidth(), getWidth());
            int h = Math.min(cover.getIntrinsicHeight() > 0 ? cover.getIntrinsicHeight() : getHeight(), getHeight());
            int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
            cover.setBounds(left, top, left + w, top + h);
            cover.draw(canvas);
        }
    }
}
