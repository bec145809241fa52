package com.cydalin.jni;

import com.cydalin.mid.export.AudioEncodePreference;
import com.cydalin.mid.export.ExportCallBack;
import com.cydalin.mid.export.VideoEncodePreference;

/**
 * One export of a project timeline to a file. The engine reports back through onExportProgress
 * (percent) and onExportStatus, which reach the ExportCallBack.
 */
public class NativeExportClip {
    public static final int EXPORT_STATUS_FINISHED = 1;
    public static final int EXPORT_STATUS_FAILED = 2;

    private long mNativeRef;
    private volatile ExportCallBack mCallBack;

    static {
        NativeCore.loadLibraries();
    }

    private native long nativeCreate();

    private native void nativeSetProject(long ref, long projectRef);

    private native void nativeSetPreference(long ref, VideoEncodePreference video, AudioEncodePreference audio);

    private native void nativeSetPath(long ref, String path);

    private native boolean nativeStart(long ref);

    private native void nativeRelease(long ref);

    public void initMediaEncode() {
        mNativeRef = nativeCreate();
    }

    public void setExportProject(long projectRef) {
        nativeSetProject(mNativeRef, projectRef);
    }

    public void setExportPreference(VideoEncodePreference video, AudioEncodePreference audio) {
        nativeSetPreference(mNativeRef, video, audio);
    }

    public void setExportPath(String path) {
        nativeSetPath(mNativeRef, path);
    }

    /**
     * Returns whether the engine started the export; it then runs on the engine's own thread.
     */
    public boolean startExport() {
        return nativeStart(mNativeRef);
    }

    public void setCallBack(ExportCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Stops an export still running and frees the native exporter.
     */
    public void release() {
        if (mNativeRef != 0) {
            nativeRelease(mNativeRef);
            mNativeRef = 0;
        }
    }

    /**
     * Called by the engine as frames are written.
     */
    public void onExportProgress(long progress) {
        ExportCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onProgress(progress);
        }
    }

    /**
     * Called by the engine when the export ends or changes state.
     */
    public void onExportStatus(int status, long progress) {
        ExportCallBack callBack = mCallBack;
        if (callBack == null) {
            return;
        }
        if (status == EXPORT_STATUS_FINISHED) {
            callBack.onSuccess(progress);
        } else if (status == EXPORT_STATUS_FAILED) {
            callBack.onFail();
        } else {
            callBack.onStatusChange(status);
        }
    }
}
