package com.cydalin.jni;

import com.cydalin.mid.base.Size;

import java.util.List;

/**
 * Creates and releases the engine's native objects: project timelines, clips, composites and
 * transitions. Native objects are addressed by the refs returned here.
 */
public class NativeClipFactory {
    static {
        NativeCore.loadLibraries();
    }

    private static native long nativeCreateProject(int width, int height, int frameRate);

    private static native void nativeSetProjectSize(long projectRef, int width, int height);

    private static native void nativeSetProjectFrameRate(long projectRef, int frameRate);

    private static native Size nativeGetProjectSize(long projectRef);

    private static native long nativeCreateMediaClip(String path);

    private static native long nativeCreateEffectClip(String path);

    private static native long nativeCreateTextClip(String path, boolean isTemplate);

    private static native long nativeCreateTextTemplateClip(String path);

    private static native long nativeCreateClipComposite();

    private static native long nativeTrimVideo(String path, int width, int height, int frameRate, int startFrame, int endFrame);

    private static native void nativeReleaseClip(long clipRef);

    /**
     * A project timeline of the given size and frame rate, or null when the engine cannot make one.
     */
    public static NativeClipComposite createProject(int width, int height, int frameRate) {
        long ref = nativeCreateProject(width, height, frameRate);
        if (ref <= 0) {
            return null;
        }
        return new NativeClipComposite(ref, width, height, frameRate);
    }

    public static void setProjectSize(NativeClipComposite project, int width, int height) {
        nativeSetProjectSize(project.getNativeRef(), width, height);
    }

    public static void setProjectFrameRate(NativeClipComposite project, int frameRate) {
        nativeSetProjectFrameRate(project.getNativeRef(), frameRate);
    }

    public static Size getProjectSize(long projectRef) {
        return nativeGetProjectSize(projectRef);
    }

    public static NativeMediaClip createNativeMediaClip(String path) {
        return new NativeMediaClip(nativeCreateMediaClip(path));
    }

    public static NativeEffectClip createNativeEffectClip(String path) {
        return new NativeEffectClip(nativeCreateEffectClip(path));
    }

    public static NativeTextClip createNativeTextClip(String path, boolean isTemplate) {
        return new NativeTextClip(nativeCreateTextClip(path, isTemplate));
    }

    public static NativeTextTempleClip createNativeTextTempleClip(String path) {
        return new NativeTextTempleClip(nativeCreateTextTemplateClip(path));
    }

    public static NativeClipComposite createNativeClipComposite() {
        return new NativeClipComposite(nativeCreateClipComposite());
    }

    /**
     * A transition has no native object of its own until it is bound to its two clips.
     */
    public static NativeTransition createNativeTransition() {
        return new NativeTransition();
    }

    /**
     * A project timeline that plays frames startFrame to endFrame of the video, ready to export as
     * a cut of it; returns its ref.
     */
    public static long trimVideo(String path, int width, int height, int frameRate, int startFrame, int endFrame) {
        return nativeTrimVideo(path, width, height, frameRate, startFrame, endFrame);
    }

    public static void releaseClip(long clipRef) {
        nativeReleaseClip(clipRef);
    }

    public static void releaseAllClip(List<Long> clipRefs) {
        for (Long ref : clipRefs) {
            nativeReleaseClip(ref);
        }
    }
}
