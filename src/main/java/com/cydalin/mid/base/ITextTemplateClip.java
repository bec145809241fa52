/*
 * Adds to the father clip interface the properties of a text template. Its list of child clips and
 * its font path are diffed properties. A centre offset, a background scale, a video size and a
 * video transform scale follow unannotated.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

import java.util.ArrayList;

/**
 * A text template: a father clip whose child text clips come from its template file. Implemented
 * by TextTemplateClip and TextTemplateClipBridge.
 */
@DiffInterface
public interface ITextTemplateClip extends ICombineFatherClip {
    @DiffPropertyAccessor(name = "mCombineTextClipList", type = AccessorType.Get, index = 1)
    ArrayList<Clip> getCombineTextClipList();

    @DiffPropertyAccessor(name = "mCombineTextClipList", type = AccessorType.Set, index = 1)
    void setCombineTextClipList(ArrayList<Clip> clips);

    @DiffPropertyAccessor(name = "mFontPath", type = AccessorType.Get, index = 2)
    String getFontPath();

    @DiffPropertyAccessor(name = "mFontPath", type = AccessorType.Set, index = 2)
    void setFontPath(String fontPath);

    /**
     * From here on no accessor is annotated, so these four pairs have no diff name or index.
     */
    SizeF getShowCenterOffset();

    void setShowCenterOffset(SizeF offset);

    float getTextTemplateBgScale();

    void setTextTemplateBgScale(float scale);

    Size getVideoSize();

    void setVideoSize(Size videoSize);

    SizeF getVideoTransformScale();

    void setVideoTransformScale(SizeF scale);
}
