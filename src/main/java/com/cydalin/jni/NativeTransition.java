/*
 * Keeps one transition between two adjacent native clips: it sits on the right side of the left
 * clip and on the left side of the right clip. The Java object remembers both clip references, the
 * resource path, the ID that the native set calls return, and any custom range. bindClipRef and
 * setNativePath use these to re-create the transition whenever the clips or the resource change.
 * The getters read live native state instead of cached fields, and a reference of -1 means that
 * side is unbound.
 */
package com.cydalin.jni;

public class NativeTransition {
    private long mNativeLeftClipRef = -1;
    private long mNativeRightClipRef = -1;
    /**
     * Returned by each native set call and passed into the next one, so both sides of a transition
     * share one ID.
     */
    private int nTransitionClipID = -1;
    /**
     * -1 means no custom range was set; otherwise the value is reapplied whenever the transition
     * is rebuilt.
     */
    private int mRange = -1;
    private String mResourcePath;

    public NativeTransition() {
    }


    public void bindClipRef(long leftClipRef, long rightClipRef) {
        //           先把转场迁移到新的引用上，再清理掉旧的引用
        if (leftClipRef >= 0 && leftClipRef != mNativeLeftClipRef && this.mNativeLeftClipRef >= 0) {
            //重新绑定左侧转场
            nTransitionClipID = nativeSetVideoRightTransition(leftClipRef, mResourcePath, nTransitionClipID);
            // mResourcePath and mRange come from earlier setNativePath and setRange calls, so the
            // new clip receives the same transition and range.
            if (-1 != mRange) nativeSetRightRange(leftClipRef, mRange);

            //移除左侧旧视频上的转场
            nativeRemoveRightTransition(mNativeLeftClipRef);
        }
        // A migration happens only when the new reference is valid, differs from the old one, and
        // the old side was already bound. A first binding from -1 just stores the references.
        if (rightClipRef >= 0 && rightClipRef != mNativeRightClipRef && this.mNativeRightClipRef >= 0) {
            //重新绑定右侧转场
            nTransitionClipID = nativeSetVideoLeftTransition(rightClipRef, mResourcePath, nTransitionClipID);
            if (-1 != mRange) nativeSetLeftRange(rightClipRef, mRange);

            //移除右侧旧视频上的转场
            nativeRemoveLeftTransition(mNativeRightClipRef);
        }

        // The references are stored even when no migration happened, including -1 values.
        this.mNativeRightClipRef = rightClipRef;
        this.mNativeLeftClipRef = leftClipRef;
    }

    public void setInstanceID(String instanceID) {
        // The same instance ID is written to both sides so they stay paired.
        nativeSetRightInstanceID(mNativeLeftClipRef, instanceID);
        nativeSetLeftInstanceID(mNativeRightClipRef, instanceID);
    }

    public synchronized void setNativePath(String resourcePath) {
        //先移除原始转场
        nativeRemoveRightTransition(mNativeLeftClipRef);
        nativeRemoveLeftTransition(mNativeRightClipRef);

        // 在左右两侧分别设置转场
        nTransitionClipID = -1;
        nTransitionClipID = nativeSetVideoRightTransition(mNativeLeftClipRef, resourcePath, nTransitionClipID);
        nTransitionClipID = nativeSetVideoLeftTransition(mNativeRightClipRef, resourcePath, nTransitionClipID);

        //如果原转场修改过时间，则使用它
        if (-1 != mRange) {
            nativeSetRightRange(mNativeLeftClipRef, mRange);
            nativeSetLeftRange(mNativeRightClipRef, mRange);
        }

        // Saved only after both sides are set; bindClipRef reuses it when the clips change.
        mResourcePath = resourcePath;
    }

    public void setRange(int range) {
        nativeSetRightRange(mNativeLeftClipRef, range);
        nativeSetLeftRange(mNativeRightClipRef, range);
        // Remembered so that later rebinding or path changes reapply the same range.
        mRange = range;
    }

    public String getLeftAudioXferID() {
        // Left-side getters read the right-hand transition data of the left clip; right-side
        // getters read the left-hand data of the right clip.
        return nativeGetRightAudioXferID(mNativeLeftClipRef);
    }

    public String getLeftInstanceID() {
        return nativeGetRightInstanceID(mNativeLeftClipRef);
    }

    public int getLeftRange() {
        return nativeGetRightRange(mNativeLeftClipRef);
    }

    public String getLeftVideoXferID() {
        return nativeGetRightVideoXferID(mNativeLeftClipRef);
    }


    public String getRightAudioXferID() {
        return nativeGetLeftAudioXferID(mNativeRightClipRef);
    }

    public String getRightInstanceID() {
        return nativeGetLeftInstanceID(mNativeRightClipRef);
    }

    public int getRightRange() {
        return nativeGetLeftRange(mNativeRightClipRef);
    }

    public String getRightVideoXferID() {
        return nativeGetLeftVideoXferID(mNativeRightClipRef);
    }

    public void removeLeftTransition() {
        // Only one side is removed; the stored references, path and range stay as they are.
        nativeRemoveRightTransition(mNativeLeftClipRef);
    }

    public void removeRightTransition() {
        nativeRemoveLeftTransition(mNativeRightClipRef);
    }

    private native void nativeRemoveLeftTransition(long nativeClipRef);

    private native void nativeRemoveRightTransition(long nativeClipRef);

    /**
     * 设置视频左侧转场
     *
     * @param strPath 转场PATH
     * @param param   转场参数 默认为-1
     */
    private native int nativeSetVideoLeftTransition(long nativeClipRef, String strPath, int param);

    /**
     * 设置视频右侧转场
     *
     * @param strPath 转场PATH
     * @param param   转场参数 默认为-1
     */
    private native int nativeSetVideoRightTransition(long nativeClipRef, String strPath, int param);

    private native String nativeGetVideoXferId(long nativeClipRef);

    private native String nativeGetLeftAudioXferID(long nativeClipRef);

    private native String nativeGetLeftVideoXferID(long nativeClipRef);

    private native int nativeGetLeftRange(long nativeClipRef);

    private native String nativeGetLeftInstanceID(long nativeClipRef);

    private native String nativeGetRightAudioXferID(long nativeClipRef);

    private native String nativeGetRightVideoXferID(long nativeClipRef);

    private native int nativeGetRightRange(long nativeClipRef);

    private native String nativeGetRightInstanceID(long nativeClipRef);

    private native void nativeSetLeftAudioXferID(long nativeClipRef, String strXferID);

    private native void nativeSetLeftVideoXferID(long nativeClipRef, String strXferID);

    private native void nativeSetLeftRange(long nativeClipRef, int range);

    private native void nativeSetLeftInstanceID(long nativeClipRef, String strInstanceID);

    private native void nativeSetRightAudioXferID(long nativeClipRef, String strXferID);

    private native void nativeSetRightVideoXferID(long nativeClipRef, String strXferID);

    private native void nativeSetRightRange(long nativeClipRef, int range);

    private native void nativeSetRightInstanceID(long nativeClipRef, String strInstanceID);
}
