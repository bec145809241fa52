package com.cydalin.mid.export;

/**
 * What the video and audio encode preferences share: whether that stream is encoded at all.
 */
public class EncodePreference {
    private boolean mEnabled;

    public boolean getmEnabled() {
        return mEnabled;
    }

    public void setmEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
