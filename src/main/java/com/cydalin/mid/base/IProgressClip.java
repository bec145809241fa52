/*
 * Declares the ten properties of a progress bar clip as annotated getter and setter pairs: two
 * colours, segment lengths and points, a trim length, a centre, a radius, a style slug, and a
 * thumbnail path and scale. Each property has one Get and one Set accessor carrying the same name
 * and the same index, from 1 to 10, so the pair lines up across the implementations.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

/**
 * The properties of a progress bar clip, implemented by ProgressClip and ProgressClipBridge.
 */
@DiffInterface
public interface IProgressClip {
    /**
     * Indices follow the alphabetical order of the property names, from bgColor at 1 to
     * thumbnailScale at 10.
     */
    @DiffPropertyAccessor(name = "bgColor", type = AccessorType.Get, index = 1)
    int getBgColor();

    @DiffPropertyAccessor(name = "fillColor", type = AccessorType.Get, index = 2)
    int getFillColor();

    @DiffPropertyAccessor(name = "originSegmentLengths", type = AccessorType.Get, index = 3)
    ArrayF getOriginSegmentLengths();

    /**
     * The trim length is a long, while radius and thumbnail scale are doubles; each setter's
     * parameter type matches its getter's return type.
     */
    @DiffPropertyAccessor(name = "originTrimLength", type = AccessorType.Get, index = 4)
    long getOriginTrimLength();

    @DiffPropertyAccessor(name = "progressBarCenter", type = AccessorType.Get, index = 5)
    PointF getProgressBarCenter();

    @DiffPropertyAccessor(name = "radius", type = AccessorType.Get, index = 6)
    double getRadius();

    @DiffPropertyAccessor(name = "segmentPoints", type = AccessorType.Get, index = 7)
    ArrayF getSegmentPoints();

    @DiffPropertyAccessor(name = "styleSlug", type = AccessorType.Get, index = 8)
    String getStyleSlug();

    @DiffPropertyAccessor(name = "thumbnailPath", type = AccessorType.Get, index = 9)
    String getThumbnailPath();

    @DiffPropertyAccessor(name = "thumbnailScale", type = AccessorType.Get, index = 10)
    double getThumbnailScale();

    /**
     * The setters repeat the getters' names and indices one for one, so bgColor is index 1 on both
     * sides and thumbnailScale is index 10.
     */
    @DiffPropertyAccessor(name = "bgColor", type = AccessorType.Set, index = 1)
    void setBgColor(int bgColor);

    @DiffPropertyAccessor(name = "fillColor", type = AccessorType.Set, index = 2)
    void setFillColor(int fillColor);

    @DiffPropertyAccessor(name = "originSegmentLengths", type = AccessorType.Set, index = 3)
    void setOriginSegmentLengths(ArrayF originSegmentLengths);

    @DiffPropertyAccessor(name = "originTrimLength", type = AccessorType.Set, index = 4)
    void setOriginTrimLength(long originTrimLength);

    @DiffPropertyAccessor(name = "progressBarCenter", type = AccessorType.Set, index = 5)
    void setProgressBarCenter(PointF progressBarCenter);

    @DiffPropertyAccessor(name = "radius", type = AccessorType.Set, index = 6)
    void setRadius(double radius);

    @DiffPropertyAccessor(name = "segmentPoints", type = AccessorType.Set, index = 7)
    void setSegmentPoints(ArrayF segmentPoints);

    @DiffPropertyAccessor(name = "styleSlug", type = AccessorType.Set, index = 8)
    void setStyleSlug(String styleSlug);

    @DiffPropertyAccessor(name = "thumbnailPath", type = AccessorType.Set, index = 9)
    void setThumbnailPath(String thumbnailPath);

    @DiffPropertyAccessor(name = "thumbnailScale", type = AccessorType.Set, index = 10)
    void setThumbnailScale(double thumbnailScale);

}
