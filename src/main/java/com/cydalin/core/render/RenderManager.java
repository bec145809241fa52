/*
 * Owns the single OpenGL ES worker thread used for effect preview and routes GL work, surface
 * lifecycle events and render requests onto it. prepare() creates and starts that thread,
 * nativeInit() then builds an offscreen surface on it and initialises the native renderer, and
 * exitThis() stops it and lets prepare() run again. Callers post handler messages, queue
 * runnables, or submit callables and optionally block for the result. The offscreen accessors
 * resolve to the same preview thread, so both families of methods share one EGL context and one
 * queue. A flag plus monitor lets a caller wait briefly after requesting a frame.
 */
package com.cydalin.core.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import com.cydalin.core.ISurfaceMonitor;
import com.cydalin.core.opengl.WindowSurface;
import com.cydalin.jni.NativeCore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 特效预览OpenGL ES资源管理器
 */
public class RenderManager {
    private static final String EXCEPTION_NON_GLES_THREAD = "Non gles thread";

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, and class initialisation
     * guarantees a single construction even when threads race.
     */
    public static class RenderManagerHolder {
        private static final RenderManager INSTANCE = new RenderManager();

        private RenderManagerHolder() {
        }
    }

    public static RenderManager getInstance() {
        return RenderManagerHolder.INSTANCE;
    }

    /**
     * Null until prepare() runs, so many methods below quietly do nothing or return null before
     * then.
     */
    private GLESThread mGLESPreviewThread;
    private GLESThread mGLESThread;
    private final List<ISurfaceMonitor> mSurfaceMonitors = new ArrayList<>();
    private final MediaRenderer mMediaRenderer; // GLES renderer

    /**
     * These flags are volatile because they are read and written from different threads without
     * always holding mSyncRender.
     */
    private volatile boolean mExportMode = false;
    private volatile boolean mRendering = false;
    private volatile boolean mPrepared = false;

    /**
     * Guards prepare() against double initialisation and carries the
     * requestRender/notifyRender/waitRender handshake.
     */
    private final Object mSyncRender = new Object();

    /**
     * Creation or start failures are only printed, and prepare() still marks itself prepared, so
     * callers may then find no usable thread.
     */
    private void prepareThread() {
        try {
            mGLESPreviewThread = new GLESThread(null, 2);
            mGLESPreviewThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from surfaceCreated() before the created message is sent, so the renderer is
     * installed by the time that message is handled.
     */
    private void setRenderer() {
        final GLESHandler handler = getGLESPreviewHandler();
        if (handler != null) {
            handler.setGLESRender(mMediaRenderer);
        }
    }

    /**
     * Throws IllegalStateException before prepare(); the surface is made by the preview thread
     * because getGLESThread() resolves to it.
     */
    public OffscreenSurface createOffscreenSurface(int width, int height) {
        final GLESThread glesThread = getGLESThread();
        if (glesThread == null) {
            throw new IllegalStateException(EXCEPTION_NON_GLES_THREAD);
        }
        return glesThread.GetOffScreenSurface(width, height);
    }

    public WindowSurface createWindowSurface(Surface surface) {
        final GLESThread glesThread = getGLESThread();
        if (glesThread == null) {
            throw new IllegalStateException(EXCEPTION_NON_GLES_THREAD);
        }
        return glesThread.GetEncodeSurface(surface);
    }

    /**
     * Does nothing unless prepared; clearing mPrepared at the end allows a later prepare() to
     * build a fresh thread.
     */
    public void exitThis() {
        if (mPrepared) {
            if (mGLESPreviewThread != null && mGLESPreviewThread.isAlive()) {
                mGLESPreviewThread.exit();
            }
            if (mGLESThread != null && mGLESThread.isAlive()) {
                mGLESThread.exit();
            }
            mMediaRenderer.exitSvcThread();
            mPrepared = false;
        }
    }

    public EGLContext getGLESContext() {
        if (null != getGLESThread()) {
            return getGLESThread().getContext();
        }
        return null;
    }

    /**
     * Unlike getGLESContext() this has no null check, so calling it before prepare() throws
     * NullPointerException.
     */
    public EGLContext getGLESPreviewContext() {
        return mGLESPreviewThread.getContext();
    }

    public GLESHandler getGLESHandler() {
        if (null != getGLESThread()) {
            return getGLESThread().getHandler();
        }
        return null;
    }

    public GLESHandler getGLESPreviewHandler() {
        if (mGLESPreviewThread == null) {
            return null;
        }
        return mGLESPreviewThread.getHandler();
    }

    public GLESThread getGLESPreviewThread() {
        return mGLESPreviewThread;
    }


    public MediaRenderer getGLESRender() {
        return mMediaRenderer;
    }

    /**
     * Returns the preview thread, so offscreen and preview submissions share one thread, EGL
     * context and queue.
     */
    public GLESThread getGLESThread() {
        return getGLESPreviewThread();
    }

    public boolean isExportMode() {
        return mExportMode;
    }

    public boolean isReady() {
        GLESHandler handler = getGLESHandler();
        return handler != null && handler.isReady;
    }

    /**
     * EGL binds a surface to the calling thread, so this affects whichever thread calls it; it
     * throws if the thread has no surface yet.
     */
    public void makeCurrent() {
        if (null != getGLESThread()) {
            getGLESThread().getSurface().makeCurrent();
        }
    }

    /**
     * Runs synchronously on the GL thread; if prepare() has not run, the IllegalStateException
     * from submitPreviewRender is not caught here and reaches the caller.
     */
    public void nativeInit() {
        try {
            submitPreviewRender(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    GLESThread glesThread = getGLESPreviewThread();
                    // The null check makes repeated calls no-ops once the offscreen surface
                    // exists.
                    if (glesThread.getSurface() == null) {
                        glesThread.prepareOffscreenSurface();
                        // The surface is made current first so native initialisation and the
                        // renderer callback run against its context.
                        glesThread.getSurface().makeCurrent();
                        NativeCore.initRender();
                        mMediaRenderer.onSurfaceCreated(glesThread.getSurface().getWidth(), glesThread.getSurface().getHeight());
                    }
                    return null;
                }
            });
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching InterruptedException cleared.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Releases a thread blocked in waitRender() before its 200 ms timeout.
     */
    public void notifyRender() {
        synchronized (mSyncRender) {
            mRendering = false;
            mSyncRender.notifyAll();
        }
    }

    /**
     * 通知 ISurfaceMonitor.onSurfaceChanged()等方法
     *
     * @param event  事件类型
     * @param width  SurfaceView或TextureView的宽度
     * @param height SurfaceView或TextureView的高度
     */
    public void notifySurfaceEvent(int event, int width, int height) {
        // Iterates over a copy so a monitor may register or unregister during its callback without
        // a ConcurrentModificationException; null entries and unknown event codes are skipped.
        List<ISurfaceMonitor> monitors = new ArrayList<>( mSurfaceMonitors);
        for (ISurfaceMonitor monitor : monitors) {
            if (monitor != null) {
                switch (event) {
                    case SURFACE_EVENT_CREATED:
                        monitor.onSurfaceCreated(width, height);
                        break;
                    case SURFACE_EVENT_CHANGED:
                        monitor.onSurfaceChanged(width, height);
                        break;
                    case SURFACE_EVENT_DESTROY:
                        monitor.onSurfaceDestroy();
                        break;
                    case SURFACE_EVENT_UPDATE:
                        monitor.onSurfaceUpdate();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Only sets a flag on the handler; a no-op before prepare().
     */
    public void pauseRender() {
        final GLESHandler glesPreviewHandler = getGLESPreviewHandler();
        if (glesPreviewHandler != null) {
            glesPreviewHandler.mPauseRender = true;
        }
    }

    public void prepare() {
        synchronized (mSyncRender) {
            // Idempotent: a second call returns at once, and the lock stops two callers creating
            // two threads.
            if (mPrepared) {
                return;
            }
            prepareThread();
            mPrepared = true;
        }
    }

    private RenderManager() {
        mMediaRenderer = new MediaRenderer();
    }

    public void registerSurfaceMonitor(ISurfaceMonitor monitor) {
        // Duplicates are detected with equals(), so the same monitor is stored once.
        if (!mSurfaceMonitors.contains(monitor)) {
            mSurfaceMonitors.add(monitor);
        }
    }

    public void registerSurfaceMonitor(ISurfaceMonitor monitor, int index) {
        // index must lie in 0..size, otherwise ArrayList.add throws IndexOutOfBoundsException.
        if (!mSurfaceMonitors.contains(monitor)) {
            mSurfaceMonitors.add(index, monitor);
        }
    }

    public void removeAllMonitors() {
        if (null != mSurfaceMonitors && !mSurfaceMonitors.isEmpty()) {
            mSurfaceMonitors.clear();
        }
    }

    public void requestRender(RenderNode node) {
        // The flag is set even when no handler exists; waitRender() then still returns after its
        // 200 ms timeout.
        mRendering = true;
        final GLESHandler glesHandler = getGLESPreviewHandler();
        if (glesHandler != null) {
            // Message code 4 carries the RenderNode as its obj; these codes are independent of the
            // SURFACE_EVENT_* values.
            Message.obtain(glesHandler, 4, node).sendToTarget();
        }
    }

    /**
     * Swaps the thread's current surface; a no-op until nativeInit() has created one.
     */
    public void requestUpdate() {
        final GLESThread glesThread = getGLESPreviewThread();
        if (glesThread != null && glesThread.getSurface() != null) {
            glesThread.getSurface().swapBuffers();
        }
    }

    public void resumeRender() {
        final GLESHandler glesPreviewHandler = getGLESPreviewHandler();
        if (glesPreviewHandler != null) {
            glesPreviewHandler.mPauseRender = false;
        }
    }

    /**
     * Blocks the caller until the task runs on the GL thread, so calling it from that thread would
     * wait forever. A null return is ambiguous: no handler, a failed post (Handler.post returns
     * false when its looper is exiting), a task that threw, or a task that returned null.
     */
    public <V> V runAndWait(FutureTask<V> task) {
        final Handler handler = getGLESPreviewHandler();
        if (handler == null || !handler.post(task)) {
            return null;
        }
        try {
            return task.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void runOnDraw(Runnable runnable) {
        runOnDraw(runnable, false);
    }

    /**
     * Returns false, without queueing, when the runnable is null, the thread is missing or dead,
     * or the renderer reports its service render is not alive.
     */
    public boolean runOnDraw(Runnable runnable, boolean flush) {
        if (runnable != null) {
            GLESThread thread = getGLESPreviewThread();
            if (thread != null && thread.isAlive() && getGLESRender().isSvcRenderAlive()) {
                thread.runOnDraw(runnable, flush);
                return true;
            }
        }
        return false;
    }

    /**
     * Same as runOnDraw() except it skips the renderer liveness check.
     */
    public boolean runOnOffscreenThread(Runnable runnable, boolean flush) {
        if (runnable != null) {
            GLESThread thread = getGLESThread();
            if (thread != null && thread.isAlive()) {
                thread.runOnDraw(runnable, flush);
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks until the callable has run on the GL thread; throws IllegalStateException before
     * prepare().
     */
    public <T> T submitOffscreenRender(Callable<T> callable) throws ExecutionException, InterruptedException {
        final GLESThread glesThread = getGLESThread();
        if (glesThread == null) {
            throw new IllegalStateException(EXCEPTION_NON_GLES_THREAD);
        }
        return glesThread.submitRender(callable);
    }

    /**
     * Queues the callable without waiting for its result.
     */
    public <T> void submitOffscreenRenderAsync(Callable<T> callable) throws ExecutionException, InterruptedException {
        final GLESThread glesThread = getGLESThread();
        if (glesThread == null) {
            throw new IllegalStateException(EXCEPTION_NON_GLES_THREAD);
        }
        glesThread.submitRenderAsync(callable);
    }

    public <T> T submitPreviewRender(Callable<T> callable) throws ExecutionException, InterruptedException {
        final GLESThread glesThread = getGLESPreviewThread();
        if (glesThread == null) {
            throw new IllegalStateException("Non gles preview thread");
        }
        return glesThread.submitRender(callable);
    }

    public <T> void submitPreviewRenderAsync(Callable<T> callable) throws ExecutionException, InterruptedException {
        final GLESThread glesThread = getGLESPreviewThread();
        if (glesThread == null) {
            throw new IllegalStateException("Non gles preview thread");
        }
        glesThread.submitRenderAsync(callable);
    }

    /**
     * @param surface TextureView的SurfaceTexture或SurfaceView的Surface
     */
    public void surfaceChanged(Object surface, int width, int height) {
        // The size travels as arg1/arg2 and the surface as obj of message code 2; an unsupported
        // type throws even before prepare(), while a missing handler silently drops the event.
        if (surface instanceof Surface || surface instanceof SurfaceTexture) {
            final GLESHandler glesPreviewHandler = getGLESPreviewHandler();
            if (glesPreviewHandler != null) {
                glesPreviewHandler.sendMessage(glesPreviewHandler.obtainMessage(2, width, height, surface));
            }
        } else {
            throw new RuntimeException("invalid surface: " + surface);
        }
    }

    /**
     * @param surface TextureView的SurfaceTexture或SurfaceView的Surface
     */
    public void surfaceCreated(Object surface, int width, int height) {
        if (surface instanceof Surface || surface instanceof SurfaceTexture) {
            final GLESHandler glesPreviewHandler = getGLESPreviewHandler();
            if (glesPreviewHandler != null) {
                // The renderer is set on every surfaceCreated(), ahead of message code 1.
                setRenderer();
                glesPreviewHandler.sendMessage(glesPreviewHandler.obtainMessage(1, width, height, surface));
            }
        } else {
            throw new RuntimeException("invalid surface: " + surface);
        }
    }

    /**
     * @param surface TextureView的SurfaceTexture或SurfaceView的Surface
     */
    public void surfaceDestroyed(Object surface) {
        if (surface instanceof Surface || surface instanceof SurfaceTexture) {
            final GLESHandler glesPreviewHandler = getGLESPreviewHandler();
            if (glesPreviewHandler != null) {
                // Message code 3 carries only the surface, no size.
                glesPreviewHandler.sendMessage(glesPreviewHandler.obtainMessage(3, surface));
            }
        } else {
            throw new RuntimeException("invalid surface: " + surface);
        }
    }

    /**
     * Waits at most one round: any wake-up, whether notifyRender(), the 200 ms timeout or a
     * spurious one, clears mRendering and ends the loop. For example, requestRender() then
     * waitRender() with no notifyRender() returns after about 200 ms.
     */
    public void waitRender() {
        synchronized (mSyncRender) {
            while (mRendering) {
                try {
                    mSyncRender.wait(200);
                    mRendering = false;
                } catch (InterruptedException e) {
                    // Interruption also clears the flag and restores the interrupt status before
                    // leaving.
                    Thread.currentThread().interrupt();
                    mRendering = false;
                    break;
                }
            }
        }
    }

    public void setExportMode(boolean exportMode) {
        this.mExportMode = exportMode;
    }

    public void unregisterSurfaceMonitor(ISurfaceMonitor monitor) {
        mSurfaceMonitors.remove(monitor);
    }

    /**
     * Event codes for notifySurfaceEvent(), numbered 0 to 3 and unrelated to the handler message
     * codes 1 to 4.
     */
    public static final int SURFACE_EVENT_CREATED = 0;
    public static final int SURFACE_EVENT_CHANGED = 1;
    public static final int SURFACE_EVENT_DESTROY = 2;
    public static final int SURFACE_EVENT_UPDATE = 3;
}
