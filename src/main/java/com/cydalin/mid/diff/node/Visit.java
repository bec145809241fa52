package com.cydalin.mid.diff.node;

/**
 * Steers a diff tree walk: stop it, or skip the children of the current node.
 */
public class Visit {
    private boolean mStopped;
    private boolean mAllowedToGoDeeper = true;

    public void stop() {
        mStopped = true;
    }

    public void dontGoDeeper() {
        mAllowedToGoDeeper = false;
    }

    public boolean isStopped() {
        return mStopped;
    }

    public boolean isAllowedToGoDeeper() {
        return mAllowedToGoDeeper;
    }
}
