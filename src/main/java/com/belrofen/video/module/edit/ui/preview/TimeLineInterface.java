package com.belrofen.video.module.edit.ui.preview;

/**
 * The timeline beside the NLE preview player: its selection and position, and the player's and
 * the project's changes it is told of.
 */
public interface TimeLineInterface {
    boolean getCanSplit();

    boolean isTrimming();

    int getSelectedClipId();

    int getSelectedTransClipIdLeft();

    int getSelectedTransClipIdRight();

    void seekToFrameIndex(float frameIndex);

    void setSelectClip(int clipId, boolean isSelectTransition);

    void onUserScrollTimeLineFrameChanged(float pos);

    void setOnUserScrollFrameChangedListener(PreviewCallback onFrameChangeListener);

    void onPlayerStatusChanged(int playing);

    float getCurrentPosition();

    void notifyChanged();
}
