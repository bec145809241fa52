/*
 * Wraps the address of a native composition object and keeps the project width, height and frame
 * rate in public Java fields that mirror what is sent through NativeClipFactory. The setters write
 * the Java field first and then push the value to native code, and resetBaseInfo sends the stored
 * values again. Clips are attached and detached by their native address, and one removal path also
 * releases the clip through the factory.
 */
package com.cydalin.jni;

import com.cydalin.mid.base.Size;
import com.cydalin.mid.utils.CollectionUtils;

import java.util.List;

/**
 * NDK 的NLECompositionObj对象实现的接口, 用来对NLECompositionObj进行相关设置
 */
public class NativeClipComposite {
    private final static String TAG = "NativeClipComposite";
    private final long mNativeRef;

    public long cloneTimeline() {
        // Passes the composition's address to NativeClip's static Clone with a deep copy, and
        // returns the new native address.
        return NativeClip.Clone(getNativeRef(), true);
    }

    @Deprecated
    public NativeClipComposite(long nativeRef) {
        mNativeRef = nativeRef;
    }

    public NativeClipComposite(long nativeRef, int width, int height, int frameRate) {
        this(nativeRef);
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    /**
     * Public and writable; a direct write is not sent to native code until resetBaseInfo or a
     * setter runs.
     */
    public int width = 0;
    public int height = 0;
    public int frameRate = 0;

    public void resetBaseInfo() {
        // Sends the size first and then the frame rate, both taken from the fields as they are
        // now.
        NativeClipFactory.setProjectSize(this, width, height);
        NativeClipFactory.setProjectFrameRate(this, frameRate);
    }

    public void setProjectFrameRate(int frameRate) {
        // Skips the native call when the rate is unchanged, so setting 30 twice sends it once;
        // setProjectSize has no such check.
        if(this.frameRate == frameRate){
            return;
        }
        this.frameRate = frameRate;
        NativeClipFactory.setProjectFrameRate(this, frameRate);
    }

    public void setProjectSize(int width, int height) {
        this.width = width;
        this.height = height;
        NativeClipFactory.setProjectSize(this, width, height);
    }

    private native void nativeAddClip(long nativeRef, long clipRef);

    private native void nativeRemoveClip(long nativeRef, long clipRef);

    private native void nativeSetBackgroundColor(long nativeRef, int color);

    private native void nativeUpdate(long nativeRef);

    private native void nativeRemoveAllClip(long nativeRef);
    private native Size nativeGetRootVisibleSize(long nativeRef);
    public native boolean nativeGetEnable(long nativeRef, int pos);
    public native void nativeSetEnable(long nativeRef, int pos, boolean flag);

    public long getNativeRef() {
        return mNativeRef;
    }
    /**
     * 获取指定位置的使能状态
     */
    public boolean getEnable(int index) {
        return nativeGetEnable(getNativeRef(), index);
    }
    /**
     * 设置指定位置的使能状态
     */
    public void setEnable(int index, boolean enable) {
        nativeSetEnable(getNativeRef(), index, enable);
    }
    /**
     * 设置复合对象的背景色
     */
    public void setBackgroundColor(int color) {
        nativeSetBackgroundColor(mNativeRef, color);
    }
    /**
     * 添加 clip(nle d对象使用这个方法)
     */
    public void addClip(NativeClip clip) {
        nativeAddClip(mNativeRef, clip.getNativeRef());
    }
    /**
     * 添加 clip(nle d对象使用这个方法)
     */
    public void addClip(long clipRef) {
        nativeAddClip(mNativeRef, clipRef);
    }
    /**
     * 删除 clip(nle d对象使用这个方法)
     */
    public void removeClip(NativeClip clip) {
        // The native detach is skipped when the composite address is -1, but the clip is released
        // through the factory in either case.
        if (mNativeRef != -1) {
            nativeRemoveClip(mNativeRef, clip.getNativeRef());
        }
        NativeClipFactory.releaseClip(clip.getNativeRef());
    }

    /**
     * 删除 clip(nle d对象使用这个方法)
     */
    public void removeClip(long clipRef) {
        // Only detaches, and skips a clip address of -1; unlike the NativeClip overload, it does
        // not release the clip.
        if (clipRef != -1) {
            nativeRemoveClip(mNativeRef, clipRef);
        }
    }

    public Size getProjectSize(){
        return NativeClipFactory.getProjectSize(getNativeRef());
    }

    /**
     * 获取项目的实际可见尺寸
     * */
    public Size getRootVisibleSize(){
        return nativeGetRootVisibleSize(mNativeRef);
    }

    public void removeAllClip(List<Long> removeRefList){
        // The listed clip addresses are released before the native clip list is cleared; with an
        // empty list only the clearing step runs.
        if(!CollectionUtils.isEmpty(removeRefList)){
            NativeClipFactory.releaseAllClip(removeRefList);
        }
        nativeRemoveAllClip(mNativeRef);
    }

    public void update() {
        nativeUpdate(mNativeRef);
    }

    /**
     * Returns the Java field, not a native query, so the value can differ from getProjectSize,
     * which asks the factory.
     */
    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }
}
