package com.cydalin.core.render;

import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.cydalin.core.opengl.EglCore;
import com.cydalin.core.opengl.WindowSurface;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A looper thread that owns one EGL context; all GL work for it runs here through its handler.
 * If EGL cannot be set up the thread still runs its looper, and GL work finds no surface.
 */
public class GLESThread extends Thread {
    private static final String TAG = "GLESThread";
    private final EGLContext mSharedContext;
    private final Object mSync = new Object();
    private EglCore<EGLSurface, ?, EGLContext> mEglCore;
    private GLESHandler mHandler;
    private EGLBaseSurface mSurface;

    /**
     * version is the GLES version the context is made for; only 2 is supported.
     */
    public GLESThread(EGLContext sharedContext, int version) {
        super("GLESThread");
        mSharedContext = sharedContext;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            mEglCore = new EglCore<>(mSharedContext);
        } catch (RuntimeException e) {
            Log.e(TAG, "EGL unavailable: " + e.getMessage());
        }
        synchronized (mSync) {
            mHandler = new GLESHandler(Looper.myLooper(), this);
            mSync.notifyAll();
        }
        Looper.loop();
        if (mSurface != null) {
            mSurface.release();
        }
        if (mEglCore != null) {
            mEglCore.release();
        }
    }

    /**
     * Waits until the thread has made its handler; null once the thread has ended.
     */
    public GLESHandler getHandler() {
        synchronized (mSync) {
            while (mHandler == null && isAlive()) {
                try {
                    mSync.wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return mHandler;
    }

    public void exit() {
        GLESHandler handler = getHandler();
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    EglCore<EGLSurface, ?, EGLContext> getEglCore() {
        return mEglCore;
    }

    public EGLContext getContext() {
        return mEglCore == null ? null : mEglCore.getContext();
    }

    /**
     * The surface GL work on this thread draws into: the preview window once it exists, else the
     * offscreen surface.
     */
    public EGLBaseSurface getSurface() {
        return mSurface;
    }

    void setSurface(EGLBaseSurface surface) {
        mSurface = surface;
    }

    /**
     * Makes a 1 x 1 offscreen surface the current one. Runs on this thread.
     */
    public void prepareOffscreenSurface() {
        if (mEglCore != null && mSurface == null) {
            mSurface = new OffscreenSurface(mEglCore, 1, 1);
        }
    }

    public OffscreenSurface GetOffScreenSurface(int width, int height) {
        return mEglCore == null ? null : new OffscreenSurface(mEglCore, width, height);
    }

    public WindowSurface GetEncodeSurface(Surface surface) {
        return mEglCore == null ? null : new WindowSurface(mEglCore, surface);
    }

    /**
     * Runs the task on this thread; with flush the current surface is swapped afterwards.
     */
    public void runOnDraw(Runnable runnable, boolean flush) {
        GLESHandler handler = getHandler();
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            runnable.run();
            if (flush && mSurface != null) {
                mSurface.swapBuffers();
            }
        });
    }

    public <T> T submitRender(Callable<T> callable) throws ExecutionException, InterruptedException {
        FutureTask<T> task = new FutureTask<>(callable);
        GLESHandler handler = getHandler();
        if (handler == null) {
            throw new IllegalStateException("GLES thread has ended");
        }
        handler.post(task);
        return task.get();
    }

    public <T> void submitRenderAsync(Callable<T> callable) {
        GLESHandler handler = getHandler();
        if (handler != null) {
            handler.post(() -> {
                try {
                    callable.call();
                } catch (Exception e) {
                    Log.e(TAG, "async render task failed", e);
                }
            });
        }
    }
}
