/*
 * Holds a text template's child text clips together with its font path, normal text, show-center
 * offset, background scale, video size and video transform scale. Callers read and replace these
 * through the ITextTemplateClip getters and setters. The private copy constructor runs the Clip
 * copy first and then InitClip, so copy() hands back a clip whose child list is rebuilt and whose
 * size objects are copied when they are non-null.
 */
package com.cydalin.mid.text;

import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ITextTemplateClip;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;

import java.util.ArrayList;

/**
 * A text template on the timeline (type 12). Its child text clips (type 5, father mid set to this
 * clip) are built from the template when it is first bridged and kept in the combine list.
 */
public class TextTemplateClip extends Clip<TextTemplateClip> implements ITextTemplateClip {
    /**
     * Starts empty rather than null. The setter can still store whatever list the caller passes,
     * including null.
     */
    private ArrayList<Clip> mCombineTextClipList = new ArrayList<>();
    private String mFontPath;
    private String mNormalText;
    private SizeF mShowCenterOffset = new SizeF(0, 0);
    /**
     * Starts at 1.0f, and mVideoTransformScale starts at (1, 1), while mVideoSize stays null until
     * setVideoSize is called.
     */
    private float mTextTemplateBgScale = 1.0f;
    private Size mVideoSize;
    private SizeF mVideoTransformScale = new SizeF(1, 1);

    public TextTemplateClip(int id) {
        super(id);
    }

    public TextTemplateClip(int id, String path) {
        super(id, path);
    }

    /**
     * Private, so copy() is the only way to build one from another clip.
     */
    private TextTemplateClip(TextTemplateClip src) {
        super(src);
        InitClip(src);
    }

    /**
     * The children are copied one by one and keep their own mids.
     */
    @Override
    public void InitClip(TextTemplateClip src) {
        // A fresh list is made first so the copy never shares the source's list; a null source
        // list leaves the copy with an empty list.
        mCombineTextClipList = new ArrayList<>();
        if (src.mCombineTextClipList != null) {
            for (Clip clip : src.mCombineTextClipList) {
                mCombineTextClipList.add((Clip) clip.copy());
            }
        }
        mFontPath = src.mFontPath;
        mNormalText = src.mNormalText;
        // A null offset stays null here instead of falling back to the (0, 0) default set at
        // construction.
        mShowCenterOffset = src.mShowCenterOffset == null ? null : src.mShowCenterOffset.copy();
        mTextTemplateBgScale = src.mTextTemplateBgScale;
        mVideoSize = src.mVideoSize == null ? null : src.mVideoSize.copy();
        mVideoTransformScale = src.mVideoTransformScale == null ? null : src.mVideoTransformScale.copy();
    }

    @Override
    public TextTemplateClip copy() {
        return new TextTemplateClip(this);
    }

    @Override
    public ArrayList<Clip> getCombineTextClipList() {
        // Returns the stored list itself, so adding or removing items through it changes this
        // clip's children.
        return mCombineTextClipList;
    }

    @Override
    public void setCombineTextClipList(ArrayList<Clip> clips) {
        // Keeps the caller's list object, so later changes the caller makes to that list show up
        // here too.
        mCombineTextClipList = clips;
    }

    @Override
    public String getFontPath() {
        return mFontPath;
    }

    @Override
    public void setFontPath(String fontPath) {
        mFontPath = fontPath;
    }

    /**
     * The text the template's first child shows when it is created.
     */
    public String getNormalText() {
        return mNormalText;
    }

    @Override
    public SizeF getShowCenterOffset() {
        return mShowCenterOffset;
    }

    @Override
    public void setShowCenterOffset(SizeF offset) {
        mShowCenterOffset = offset;
    }

    @Override
    public float getTextTemplateBgScale() {
        return mTextTemplateBgScale;
    }

    @Override
    public void setTextTemplateBgScale(float scale) {
        mTextTemplateBgScale = scale;
    }

    @Override
    public Size getVideoSize() {
        return mVideoSize;
    }

    @Override
    public void setVideoSize(Size videoSize) {
        mVideoSize = videoSize;
    }

    @Override
    public SizeF getVideoTransformScale() {
        return mVideoTransformScale;
    }

    @Override
    public void setVideoTransformScale(SizeF scale) {
        mVideoTransformScale = scale;
    }

    /**
     * Does nothing, so releasing the template does not touch the clips in the combine list.
     */
    @Override
    public void release() {
    }
}
