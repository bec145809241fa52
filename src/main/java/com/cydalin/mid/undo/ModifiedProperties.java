package com.cydalin.mid.undo;

import java.util.List;

/**
 * The names of the properties that changed on one clip, transition or track (keyed by mid, or by
 * level for a track). A child clip of a combined clip carries its father's mid, else -1.
 */
public class ModifiedProperties {
    private final int mClipId;
    private final List<String> mUpdatedProperties;
    private int mFatherId = -1;

    public ModifiedProperties(int clipId, List<String> updatedProperties) {
        mClipId = clipId;
        mUpdatedProperties = updatedProperties;
    }

    public int getClipId() {
        return mClipId;
    }

    public List<String> getUpdatedProperties() {
        return mUpdatedProperties;
    }

    public int getFatherId() {
        return mFatherId;
    }

    public void setFatherId(int fatherId) {
        mFatherId = fatherId;
    }
}
