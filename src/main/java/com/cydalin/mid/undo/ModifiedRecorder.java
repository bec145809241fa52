/*
 * Carries the change sets of an edit against a data source: integer lists of added and removed
 * clips, transitions and tracks, property sets for modified clips, transitions and tracks, and
 * names of changed canvas properties. The constructor keeps the given list references and each
 * getter returns that same list, so changes made through a getter are seen by every holder of this
 * object. A separate cover-only flag is set after construction.
 */
package com.cydalin.mid.undo;

import com.cydalin.mid.base.NonLinearEditingDataSource;

import java.util.List;

public class ModifiedRecorder {

    private final NonLinearEditingDataSource mDataSource;
    private final List<Integer> mAddedClips;
    private final List<Integer> mRemovedClips;
    private final List<ModifiedProperties> mModifiedClipInfo;
    private final List<Integer> mAddedTransitions;
    private final List<Integer> mRemovedTransitions;
    private final List<ModifiedProperties> mModifiedTransitionInfo;
    private final List<String> mModifiedCanvasProperties;
    private final List<Integer> mAddTracks;
    private final List<ModifiedProperties> mModifiedTracks;
    /**
     * Not set by the constructor, so it reads false until setOnlyChangeCover is called.
     */
    private boolean isOnlyChangeCover;

    public ModifiedRecorder(NonLinearEditingDataSource dataSource,
                            List<Integer> addedClips,
                            List<Integer> removedClips,
                            List<ModifiedProperties> modifiedClipInfo,
                            List<Integer> addedTransitions,
                            List<Integer> removedTransitions,
                            List<ModifiedProperties> modifiedTransitionInfo,
                            List<String> modifiedCanvasProperties,
                            List<Integer> addTracks,
                            List<ModifiedProperties> modifiedTracks) {
        // Lists are stored as given, not copied; the constructor does not check them for null.
        mDataSource = dataSource;
        mAddedClips = addedClips;
        mRemovedClips = removedClips;
        mModifiedClipInfo = modifiedClipInfo;
        mAddedTransitions = addedTransitions;
        mRemovedTransitions = removedTransitions;
        mModifiedTransitionInfo = modifiedTransitionInfo;
        mModifiedCanvasProperties = modifiedCanvasProperties;
        mAddTracks = addTracks;
        mModifiedTracks = modifiedTracks;
    }

    /**
     * Every list must be non-null here, unlike in hasAddedClips. The modifyProperties figure
     * counts only the first modified clip's updated properties, so clips with 3 and 5 changes
     * report 3.
     */
    public String getSizeInfo() {
        return "addClip size == " + mAddedClips.size() + ", "
                + "removeClip size == " + mRemovedClips.size() + ", "
                + "modifyClip size == " + mModifiedClipInfo.size() + ", "
                + "modifyProperties size == " + (mModifiedClipInfo.size() > 0 ? mModifiedClipInfo.get(0).getUpdatedProperties().size() : 0) + ", "
                + "addTransition size == " + mAddedTransitions.size() + ", "
                + "removeTransition size == " + mRemovedTransitions.size() + ", "
                + "modifyTransition size == " + mModifiedTransitionInfo.size()
                + ", modifyCanvas size == " + mModifiedCanvasProperties.size()
                + ", mAddTracks size == " + mAddTracks.size()
                + ", mModifiedTracks size == " + mModifiedTracks.size();
    }

    public List<Integer> getAddTracks() {
        return mAddTracks;
    }

    public List<Integer> getAddedClips() {
        return mAddedClips;
    }

    public List<Integer> getAddedTransitions() {
        return mAddedTransitions;
    }

    public NonLinearEditingDataSource getDataSource() {
        return mDataSource;
    }

    public List<String> getModifiedCanvasProperties() {
        return mModifiedCanvasProperties;
    }

    public List<ModifiedProperties> getModifiedClipInfo() {
        return mModifiedClipInfo;
    }

    public List<ModifiedProperties> getModifiedTracks() {
        return mModifiedTracks;
    }

    public List<ModifiedProperties> getModifiedTransitionInfo() {
        return mModifiedTransitionInfo;
    }

    public List<Integer> getRemovedClips() {
        return mRemovedClips;
    }

    public List<Integer> getRemovedTransitions() {
        return mRemovedTransitions;
    }

    /**
     * Treats a null list the same as an empty one, returning false for both.
     */
    public boolean hasAddedClips() {
        return mAddedClips != null && mAddedClips.size() > 0;
    }

    public boolean isOnlyChangeCover() {
        return isOnlyChangeCover;
    }

    public void setOnlyChangeCover(boolean onlyChangeCover) {
        isOnlyChangeCover = onlyChangeCover;
    }
}
