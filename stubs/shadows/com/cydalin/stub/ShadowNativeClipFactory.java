package com.cydalin.stub;

import com.cydalin.jni.NativeClipFactory;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.TimeRange;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the engine's object factory natives: makes entries in NativeEngine.
 */
@Implements(value = NativeClipFactory.class, isInAndroidSdk = false)
public class ShadowNativeClipFactory {
    @Implementation
    protected static long nativeCreateProject(int width, int height, int frameRate) {
        long ref = NativeEngine.create("project", 0);
        NativeEngine.set(ref, "size", new Size(width, height));
        NativeEngine.set(ref, "frameRate", frameRate);
        return ref;
    }

    @Implementation
    protected static void nativeSetProjectSize(long projectRef, int width, int height) {
        NativeEngine.set(projectRef, "size", new Size(width, height));
    }

    @Implementation
    protected static void nativeSetProjectFrameRate(long projectRef, int frameRate) {
        NativeEngine.set(projectRef, "frameRate", frameRate);
    }

    @Implementation
    protected static Size nativeGetProjectSize(long projectRef) {
        return NativeEngine.get(projectRef, "size", null);
    }

    @Implementation
    protected static long nativeCreateMediaClip(String path) {
        long ref = NativeEngine.create("media", NativeEngine.MEDIA_FRAMES);
        NativeEngine.set(ref, "path", path);
        return ref;
    }

    @Implementation
    protected static long nativeCreateEffectClip(String path) {
        return NativeEngine.create("effect", 1);
    }

    @Implementation
    protected static long nativeCreateClipComposite() {
        return NativeEngine.create("composite", 0);
    }

    @Implementation
    protected static long nativeTrimVideo(String path, int width, int height, int frameRate, int startFrame, int endFrame) {
        long project = nativeCreateProject(width, height, frameRate);
        long clip = nativeCreateMediaClip(path);
        NativeEngine.set(clip, "trim", new TimeRange(startFrame, endFrame));
        NativeEngine.children(project).add(clip);
        return project;
    }

    @Implementation
    protected static void nativeReleaseClip(long clipRef) {
        NativeEngine.release(clipRef);
    }
}
