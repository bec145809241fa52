/*
 * Holds the drawing settings of a progress-bar clip: colours, bar centre, radius, segment data, a
 * style slug, and a thumbnail path and scale. Copying runs through InitClip, which both copying
 * constructors call after their superclass constructor. InitClip duplicates the centre point and
 * both segment arrays with their own copy methods, and takes numbers and strings as they are.
 * Getters and setters pass the stored PointF and ArrayF references straight through, so changing a
 * returned object changes this clip.
 */
package com.cydalin.mid.progress;

import com.cydalin.mid.base.ArrayF;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.IProgressClip;
import com.cydalin.mid.base.PointF;

public class ProgressClip extends Clip<ProgressClip> implements IProgressClip {

    private int bgColor;
    private int fillColor;
    /**
     * Defaults to (0.5, 0.5); InitClip falls back to the same value when the source has no centre.
     */
    private PointF progressBarCenter = new PointF(0.5, 0.5);
    private double radius;

    private ArrayF originSegmentLengths;
    private long originTrimLength;
    private ArrayF segmentPoints;

    private String styleSlug;

    private String thumbnailPath;
    private double thumbnailScale;

    public ProgressClip(int id) {
        super(id);
    }

    @Override
    public void InitClip(ProgressClip that) {
        radius = that.radius;
        fillColor = that.fillColor;
        bgColor = that.bgColor;
        // A null centre in the source becomes (0.5, 0.5) rather than null, unlike the segment
        // arrays.
        if (that.progressBarCenter != null) {
            progressBarCenter = that.progressBarCenter.copy();
        } else {
            progressBarCenter = new PointF(0.5, 0.5);
        }
        thumbnailPath = that.thumbnailPath;
        thumbnailScale = that.thumbnailScale;
        styleSlug = that.styleSlug;

        originTrimLength = that.originTrimLength;
        // When the source has no segment points, this clip keeps its own current value instead of
        // taking null; the same holds for the segment lengths below.
        if (that.segmentPoints != null) {
            segmentPoints = that.segmentPoints.copy();
        }
        if (that.originSegmentLengths != null) {
            originSegmentLengths = that.originSegmentLengths.copy();
        }
    }


    /**
     * Hands this clip to the private constructor, which passes it to the superclass copy
     * constructor and then runs InitClip.
     */
    @Override
    public ProgressClip copy() {
        return new ProgressClip(this);
    }

    public ProgressClip(int id, String name) {
        super(id, name);
    }

    /**
     * Takes the given id and the other clip through super(id, that), then copies the progress
     * settings with InitClip.
     */
    public ProgressClip(int id, ProgressClip that) {
        super(id, that);
        InitClip(that);
    }

    private ProgressClip(ProgressClip that) {
        super(that);
        InitClip(that);
    }

    @Override
    public int getBgColor() {
        return bgColor;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public ArrayF getOriginSegmentLengths() {
        return originSegmentLengths;
    }

    @Override
    public long getOriginTrimLength() {
        return originTrimLength;
    }

    @Override
    public PointF getProgressBarCenter() {
        return progressBarCenter;
    }

    @Override
    public double getRadius() {
        return radius;
    }

    @Override
    public ArrayF getSegmentPoints() {
        return segmentPoints;
    }

    @Override
    public String getStyleSlug() {
        return styleSlug;
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public double getThumbnailScale() {
        return thumbnailScale;
    }

    @Override
    public void release() {
    }

    @Override
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public void setOriginSegmentLengths(ArrayF originSegmentLengths) {
        // The array itself is stored, not a copy; copies are made only in InitClip.
        this.originSegmentLengths = originSegmentLengths;
    }

    @Override
    public void setOriginTrimLength(long originTrimLength) {
        this.originTrimLength = originTrimLength;
    }

    @Override
    public void setProgressBarCenter(PointF progressBarCenter) {
        // A null passed here is stored, and any later copy of this clip then gets (0.5, 0.5).
        this.progressBarCenter = progressBarCenter;
    }

    @Override
    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public void setSegmentPoints(ArrayF segmentPoints) {
        // The array itself is stored, so later changes by the caller show up in this clip.
        this.segmentPoints = segmentPoints;
    }

    @Override
    public void setStyleSlug(String styleSlug) {
        this.styleSlug = styleSlug;
    }

    @Override
    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void setThumbnailScale(double thumbnailScale) {
        this.thumbnailScale = thumbnailScale;
    }
}
