/*
 * Wraps an FboRenderer so each GL step runs as a task on RenderManager's preview render thread,
 * making that thread's surface current before every call. init creates the renderer and runs
 * surfaceCreated with the FBO size. renderToFbo draws an OES texture into the FBO and then records
 * its timestamp. getTextureId and getTexturePts expose the result to callers.
 */
package com.cydalin.core.render;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class JavaRender {

    public static final String TAG = "FGCodec";
    private FboRenderer mFboRenderer = null;

    private int mFboWidth;
    private int mFboHeight;
    /**
     * -1 means no frame has been drawn since init or release. It is set only after draw returns,
     * so a failed draw keeps the previous value.
     */
    private long mTexturePts = -1;


    public void init(final int width, final int height, final RenderParam param, final boolean isODesQualy) {
        mFboRenderer = new FboRenderer(isODesQualy);
        mFboWidth = width;
        mFboHeight = height;
        mTexturePts = -1;

        try {
            // A failure inside the task arrives as ExecutionException and is rethrown unchecked, so
            // init reports it to the caller.
            RenderManager.getInstance().submitPreviewRender(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    RenderManager.getInstance().getGLESPreviewThread().getSurface().makeCurrent();
                    mFboRenderer.surfaceCreated(width, height, param);
                    return null;
                }
            });

        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // The interrupt flag is restored. Only an ExecutionException is converted to
            // IllegalStateException, so init fails loudly but release and renderToFbo do not.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            } else {
                throw new IllegalStateException("Renderer setup failed", e.getCause());
            }
        }
    }

    public void release() {
        mTexturePts = -1;

        try {
            RenderManager.getInstance().submitPreviewRender(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The null check lets release run before init without failing.
                    if (mFboRenderer != null) {
                        RenderManager.getInstance().getGLESPreviewThread().getSurface().makeCurrent();
                        mFboRenderer.release();
                    }
                    return null;
                }
            });
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Failures are only printed here, so the caller gets no error signal.
     */
    public void renderToFbo(final int oesTextureId, final long texturePts) {

        try {
            RenderManager.getInstance().submitPreviewRender(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    RenderManager.getInstance().getGLESPreviewThread().getSurface().makeCurrent();
                    mFboRenderer.draw(oesTextureId, mFboWidth, mFboHeight);

                    mTexturePts = texturePts;

                    return null;
                }
            });

        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Valid only after init, since mFboRenderer is null until then.
     */
    public int getTextureId() {
        return mFboRenderer.getTextureId();
    }

    public long getTexturePts() {
        return mTexturePts;
    }

    /**
     * Compares against the size given to init. Example: after init(1280, 720), isTheSameSize(720,
     * 1280) is false.
     */
    public boolean isTheSameSize(int destWidth, int destHeight) {
        return (destWidth == mFboWidth && destHeight == mFboHeight);
    }

}
