/*
 * Wraps a native transition behind IClipTransition. bridge keeps the result of copy() on the given
 * ClipTransition once its mid matches. Name, path, clip ids and material metadata are read from
 * that copy, while range, source path and instance id are written to the native transition. The
 * metadata setters ignore their input, and mInstanceId remembers the last id sent so repeats skip
 * the native call.
 */
package com.cydalin.mid.bridge;

import com.cydalin.jni.NativeTransition;
import com.cydalin.mid.base.IClipTransition;
import com.cydalin.mid.transition.ClipTransition;

public class ClipTransitionBridge implements IClipTransition {
    public ClipTransition mTransition;
    private final int mId;
    private final NativeTransition mNativeTransition;
    /**
     * -1 means no id has been sent yet; because equal values are skipped, a first call with -1
     * never reaches the native side.
     */
    private int mInstanceId = -1;

    public ClipTransitionBridge(NativeTransition nativeTransition, int id) {
        this.mId = id;
        this.mNativeTransition = nativeTransition;
    }

    /**
     * Throws IllegalArgumentException on a mid mismatch; otherwise keeps transition.copy() rather
     * than the argument.
     */
    public void bridge(ClipTransition transition) {
        if (mId != transition.getMid())
            throw new IllegalArgumentException("Invalid ClipTransition");
        mTransition = transition.copy();
    }

    public void syncNoneAnnotationFieldWhenCreated() {
        //nothing
    }

    /**
     * Detaches both sides, left first.
     */
    public void remove() {
        mNativeTransition.removeLeftTransition();
        mNativeTransition.removeRightTransition();
    }

    public NativeTransition getNativeTransition() {
        return mNativeTransition;
    }

    public String getName() {
        return mTransition.getName();
    }

    public void setName(String name) {
        //no use
    }

    public int getMid() {
        return mId;
    }

    public void setMid(int id) {
        //no use
    }

    public int getRange() {
        // Reports the left range only, while setRange sets a single range on the native side.
        return mNativeTransition.getLeftRange();
    }

    public void setRange(int range) {
        mNativeTransition.setRange(range);
    }

    /**
     * Read from the bridged copy, while setSourcePath writes to the native side, so a set path
     * does not appear here.
     */
    public String getSourcePath() {
        return mTransition.getSourcePath();
    }

    public void setSourcePath(String path) {
        mNativeTransition.setNativePath(path);
    }

    public int getLeftClipId() {
        return mTransition.getLeftClipId();
    }

    public void setLeftClipId(int clipId) {
        //no use
    }

    public int getRightClipId() {
        return mTransition.getRightClipId();
    }

    public void setRightClipId(int clipId) {
        //no use
    }

    public boolean getIsSmart() {
        return false;
    }

    public void setIsSmart(boolean isSmart) {
        //no use
    }

    public String getBuryPoint() {
        // The metadata getters return "" or false before bridge, whereas getName, getSourcePath
        // and the clip-id getters dereference mTransition directly.
        return mTransition != null ? mTransition.getBuryPoint() : "";
    }

    public void setBuryPoint(String buryPoint) {
        //no use
    }

    public String getGroupName() {
        return mTransition != null ? mTransition.getGroupName() : "";
    }

    public void setGroupName(String groupName) {
        //no use
    }

    public String getGroupOnlyKey() {
        return mTransition != null ? mTransition.getGroupOnlyKey() : "";
    }

    public void setGroupOnlyKey(String groupOnlyKey) {
        //no
    }

    public String getMaterialId() {
        return mTransition != null ? mTransition.getMaterialId() : "";
    }

    public void setMaterialId(String materialId) {
        //no use
    }

    public String getMaterialName() {
        return mTransition != null ? mTransition.getMaterialName() : "";
    }

    public void setMaterialName(String materialName) {
        //no
    }

    public boolean getMaterialPro() {
        return mTransition != null ? mTransition.getMaterialPro() : false;
    }

    public void setMaterialPro(boolean materialPro) {
        //no
    }

    public void setInstanceId(int instanceID) {
        // Skips the native call when the id is unchanged; otherwise stores it and sends its
        // decimal string, for example 12 becomes "12".
        if (mInstanceId == instanceID) {
            return;
        }
        mInstanceId = instanceID;

        mNativeTransition.setInstanceID(instanceID + "");
    }

    public int getInstanceId() {
        return mInstanceId;
    }

}
