/*
 * On create it wraps the Surface in a window EGLSurface, keeps the thread's previous surface, and
 * makes the window current. On destroy it gives the thread back that previous surface and only
 * then releases the window. isReady turns true after the created callback and false before the
 * destroy steps.
 */
package com.cydalin.core.render;

import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydalin.core.opengl.EglCore;

/**
 * Handles the preview surface on its GL thread: 1 created (arg1 x arg2, obj the Surface or
 * SurfaceTexture), 2 changed, 3 destroyed, 4 draw the RenderNode in obj.
 */
public class GLESHandler extends Handler {
    private final GLESThread mThread;
    private IRender mRender;
    private EGLBaseSurface mWindowSurface;
    private EGLBaseSurface mOffscreenSurface;
    /**
     * Volatile because other threads set and read these flags while this handler runs on the GL
     * thread.
     */
    public volatile boolean mPauseRender;
    public volatile boolean isReady;

    public GLESHandler(Looper looper, GLESThread thread) {
        super(looper);
        mThread = thread;
    }

    public void setGLESRender(IRender render) {
        mRender = render;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                createWindow(msg.obj, msg.arg1, msg.arg2);
                if (mRender != null) {
                    mRender.onSurfaceCreated(msg.arg1, msg.arg2);
                }
                isReady = true;
                break;
            case 2:
                if (mRender != null) {
                    mRender.onSurfaceChanged(msg.arg1, msg.arg2);
                }
                break;
            case 3:
                isReady = false;
                if (mRender != null) {
                    mRender.onSurfaceDestroy();
                }
                if (mWindowSurface != null) {
                    // Switching back first means the thread never points at the released window.
                    mThread.setSurface(mOffscreenSurface);
                    mWindowSurface.release();
                    mWindowSurface = null;
                }
                break;
            case 4:
                if (!mPauseRender && mRender != null) {
                    mRender.render((RenderNode) msg.obj);
                }
                // Runs whether or not the node was drawn.
                RenderManager.getInstance().notifyRender();
                break;
            default:
                super.handleMessage(msg);
        }
    }

    private void createWindow(Object surface, int width, int height) {
        EglCore<EGLSurface, ?, ?> eglCore = mThread.getEglCore();
        // Without an EGL core no window is made, and the thread's surface stays as it was.
        if (eglCore == null) {
            return;
        }
        mWindowSurface = new EGLBaseSurface(eglCore, eglCore.createWindowSurface(surface), width, height);
        // Kept so that message 3 can restore it.
        mOffscreenSurface = mThread.getSurface();
        mThread.setSurface(mWindowSurface);
        mWindowSurface.makeCurrent();
    }
}
