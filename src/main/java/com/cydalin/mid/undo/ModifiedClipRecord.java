package com.cydalin.mid.undo;

import com.cydalin.mid.base.EditorCanvas;

import java.util.List;

/**
 * What one sync changed, as clip and transition mids, handed to the data source listeners.
 * mEditorCanvas is a copy of the canvas when canvas properties changed, else null.
 */
public class ModifiedClipRecord {
    public List<Integer> mAddedClips;
    public List<Integer> mRemovedClips;
    public List<Integer> mUpdatedClips;
    public List<Integer> mAddedClipTransitions;
    public List<Integer> mRemovedClipTransitions;
    public List<Integer> mUpdatedClipTransitions;
    public EditorCanvas mEditorCanvas;
}
