/*
 * Decodes video into an STSurface, whose SurfaceTexture exposes each frame as an OES texture.
 * onFrameAvailable latches the frame under mFrameAvailableLockObj and records its pts. getSample
 * lazily sets up JavaRender from the crop and aspect information, then copies the OES texture into
 * a framebuffer texture when a new frame arrived. prepareDecoder must create the surface before
 * decoding, and releaseDecoder frees the renderer and the surface.
 */
package com.cydalin.core.legacy.multimedia.decoder;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.util.Log;

import com.cydalin.core.legacy.multimedia.MediaFrame;
import com.cydalin.core.legacy.multimedia.MediaInfo;
import com.cydalin.core.render.JavaRender;
import com.cydalin.core.render.RenderManager;
import com.cydalin.core.render.RenderParam;
import com.cydalin.core.render.STSurface;

public class VideoDecoderAsync extends MediaDecoder implements android.graphics.SurfaceTexture.OnFrameAvailableListener{
    private static final String TAG = "VideoDecoderAsync";
    private STSurface mSTSurface = null;
    private final JavaRender mJavaRender = new JavaRender();
    /**
     * Set once the renderer is initialised; cleared when the frame size changes or the decoder is
     * released.
     */
    private volatile boolean mRenderInitialized = false;
    private int mOesTextureId = -1;
    /**
     * Read from the surface once and kept, so crop values are computed a single time until release
     * clears it.
     */
    private float[] mTexMatrix = null;
    /**
     * Column-major 4x4 matrix that scales y by -1 and shifts it by 1, a plain vertical flip; any
     * other matrix means the frame sits inside a larger buffer.
     */
    private final static float[] mDefMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
            -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f};

    public VideoDecoderAsync() {
        this("");
    }

    public VideoDecoderAsync(String instPrefix) {
        super(instPrefix);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Elements count as equal within 0.000001; arrays of different lengths are never equal.
     */
    private boolean isArrayEqual(float[] a, float[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i =0; i < a.length; i++) {
            if (Math.abs(a[i] - b[i]) >= 0.000001f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns the frame size into normalised texture coordinates inside a buffer of screenWidth by
     * screenHeight. For example, width 1920 in 2048 gives right = 1919 / 2048 ≈ 0.937, while an
     * exact match gives 1. The isI420 branch insets every edge by 1.5 pixels and sets mOffsetV to
     * mHeight / screenHeight.
     */
    public void calculateCropRegion(int screenWidth, int screenHeight) {
        boolean isI420 = mMediaInfo.mFourCC == 877677889;
        if (isI420) {
            mMediaInfo.mUVDimension.left = 0.00f + 1.5f / screenWidth;
            mMediaInfo.mUVDimension.right = (mMediaInfo.mWidth - 1.5f) / screenWidth ;
            mMediaInfo.mUVDimension.top = 0 + 1.5f / screenHeight;
            mMediaInfo.mUVDimension.bottom = (mMediaInfo.mHeight- 1.5f) / screenHeight;
            mMediaInfo.mOffsetV = mMediaInfo.mHeight  / (float)screenHeight;
        } else {
            mMediaInfo.mUVDimension.left = 0;
            mMediaInfo.mUVDimension.top = 0;
            mMediaInfo.mUVDimension.right = mMediaInfo.mWidth == screenWidth ? 1 : (mMediaInfo.mWidth - 1) / (float)screenWidth ;
            mMediaInfo.mUVDimension.bottom = mMediaInfo.mHeight == screenHeight ? 1 : (mMediaInfo.mHeight - 1) / (float)screenHeight;
        }
    }

    @Override
    public void copyCropAttr(MediaFormat outputFormat) {
        if (mMediaInfo == null ||outputFormat == null) {
            return ;
        }
        new StringBuilder().append("").append(outputFormat);
        boolean is420 = mMediaInfo.mFourCC == 877677889;
        if (outputFormat.containsKey("crop-left") &&
                outputFormat.containsKey("crop-right") &&
                outputFormat.containsKey("crop-top") &&
                outputFormat.containsKey("crop-bottom")) {
            mMediaInfo.mCropTop = outputFormat.getInteger("crop-top");
            mMediaInfo.mCropBottom = outputFormat.getInteger("crop-bottom");
            mMediaInfo.mCropLeft = outputFormat.getInteger("crop-left");
            mMediaInfo.mCropRight = outputFormat.getInteger("crop-right");
            // Crop bounds are inclusive, so crop-left 0 and crop-right 1919 give a width of 1920.
            mMediaInfo.mWidth = mMediaInfo.mCropRight - mMediaInfo.mCropLeft + 1;
            mMediaInfo.mHeight = mMediaInfo.mCropBottom - mMediaInfo.mCropTop + 1;
            if (is420) {
                mMediaInfo.mHeight /= 2;
            }
        }
        // Set even when the format has no crop keys, so any format update is flagged.
        mMediaInfo.mFormatChanged = true;
    }

    @Override
    public MediaInfo getMediaInfo(boolean refreshBaseinfo) {
        getMediaInfo(0, refreshBaseinfo);
        // The crop values are applied after the base refresh so they override its width and
        // height.
        copyCropAttr(mOutputFormat);
        return mMediaInfo;
    }

    @Override
    public MediaFrame getSample() {
        // the error state found here only applies to this call
        boolean decoderError = mDecoderError;
        if (!decoderError) {
            if (mRenderInitialized && (!mJavaRender.isTheSameSize(mMediaFrame.mWidth, mMediaFrame.mHeight))) {
                mJavaRender.release();
                mRenderInitialized = false;
            }
            if (!mRenderInitialized) {
                if (mMediaFrame.mWidth <= 0 || mMediaFrame.mHeight <= 0) {
                    Log.e(TAG, "getSample error width=0 or height=0!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    decoderError = true;
                } else{
                    // Crop and aspect must be updated first, because renderParam reads
                    // mUVDimension and the offsets they set.
                    updateCropInfoByMatrix();
                    updateAspectByDarInfo();
                    RenderParam renderParam = new RenderParam();
                    renderParam.mUVDimension = mMediaInfo.mUVDimension;
                    renderParam.mOffsetV = mMediaInfo.mOffsetV;
                    renderParam.mOffsetU = mMediaInfo.mOffsetU;
                    mJavaRender.init(mMediaFrame.mWidth, mMediaFrame.mHeight, renderParam, mMediaInfo.mFourCC == 877677889);
                    mRenderInitialized = true;
                }
            }
        }

        if (decoderError) {
            mMediaFrame.mWidth = 0;
            mMediaFrame.mHeight = 0;
            // The error frame reports the requested pts and syncs mPtsFrameAvailable, so callers
            // move on instead of waiting.
            mMediaFrame.mPts = mPtsWantTo;
            mPtsFrameAvailable = mMediaFrame.mPts;
            return mMediaFrame;
        }

        // The copy runs only when a newer frame was latched, so repeated calls for the same pts
        // reuse the texture.
        if (mJavaRender.getTexturePts() != mPtsFrameAvailable) {
            mJavaRender.renderToFbo(mOesTextureId, mPtsFrameAvailable);
        }

        mMediaFrame.mTextureId = mJavaRender.getTextureId();
        return mMediaFrame;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (mFrameAvailableLockObj) {
            mPtsFrameAvailable = mMediaFrame.mPts;
            // updateTexImage needs a current GL context, so the preview thread's surface is made
            // current on this callback thread first.
            RenderManager.getInstance().getGLESPreviewThread().getSurface().makeCurrent();
            try{
                surfaceTexture.updateTexImage();
            }catch (RuntimeException err) {
                new StringBuilder().append("onFrameAvailable: err == ").append(Log.getStackTraceString(err));
            }
            // Wakes any thread waiting on the lock for a frame to arrive.
            mFrameAvailableLockObj.notifyAll();
        }
    }

    @Override
    public void prepareDecoder() {
        // The surface is created once and reused across prepares, but the listener is set again
        // each time.
        if (mSTSurface == null) {
            mSTSurface = new STSurface();
            STSurface.prepareSurface(mSTSurface, this);
        }
        mOesTextureId = mSTSurface.getTextureId();
        mSTSurface.setFrameAvailableListener(this);
        // Track type 0 with the decoder rendering to the surface instead of to byte buffers.
        doPrepareDecoder( 0, mSTSurface.getSurface() , true);
    }

    @Override
    public void releaseDecoder() {
        super.releaseDecoder();
        if (mRenderInitialized) {
            mJavaRender.release();
            mRenderInitialized = false;
        }
        if (mSTSurface != null) {
            STSurface.releaseSurface(mSTSurface);
            mSTSurface = null;
            mTexMatrix = null;
        }
    }

    @SuppressLint("DefaultLocale")
    public void updateAspectByDarInfo() {
        // Applies only when both DAR terms are non-zero and their ratio differs from width/height
        // by more than 0.005. With 720x576 and DAR 16:9, width stays max(720, 576) = 720 and
        // height becomes 720 * 9 / 16 = 405 by integer division.
        if (mMediaInfo.mDarNum != 0 && mMediaInfo.mDarDen != 0 &&
                Math.abs(((float)mMediaInfo.mDarNum / (float)mMediaInfo.mDarDen) - (float)mMediaInfo.mWidth/(float)mMediaInfo.mHeight) > 0.005) {
            String.format("origin mWidth:%d mHeight:%d %d %d", mMediaInfo.mWidth, mMediaInfo.mHeight, mMediaInfo.mDarNum, mMediaInfo.mDarDen);
            if (mMediaInfo.mDarNum > mMediaInfo.mDarDen) {
                mMediaInfo.mWidth = Math.max(mMediaInfo.mWidth, mMediaInfo.mHeight);
                mMediaInfo.mHeight = mMediaInfo.mWidth * mMediaInfo.mDarDen / mMediaInfo.mDarNum;
            } else {
                mMediaInfo.mHeight = Math.max(mMediaInfo.mWidth, mMediaInfo.mHeight);
                mMediaInfo.mWidth = mMediaInfo.mHeight * mMediaInfo.mDarNum / mMediaInfo.mDarDen;
            }
            String.format("dar change mWidth:%d mHeight:%d", mMediaInfo.mWidth, mMediaInfo.mHeight);
        }
    }

    public void updateCropInfoByMatrix() {
        if (mSTSurface != null && mTexMatrix == null) {
            boolean isI420 = mMediaInfo.mFourCC == 877677889;
            mTexMatrix = mSTSurface.getTransformMatrix();
            if (!isArrayEqual(mTexMatrix, mDefMatrix)) {
                // Recovers the padded buffer size from the matrix, e.g. width 1920 with
                // mTexMatrix[0] 0.9375 and mTexMatrix[12] 0 gives 2048. The height uses only
                // mTexMatrix[13], since mTexMatrix[5] is multiplied by zero.
                calculateCropRegion(((int)((mMediaInfo.mWidth * 1) / (mTexMatrix[0] * 1.0f + mTexMatrix[12]))), ((int)((isI420 ? mMediaInfo.mHeight * 2 : mMediaInfo.mHeight)  / (mTexMatrix[5] * 0.0f + mTexMatrix[13]))));
            } else {
                // With the default matrix there is no padding, so the frame size is used directly,
                // with the height doubled in the isI420 case.
                calculateCropRegion(mMediaInfo.mWidth ,isI420 ? mMediaInfo.mHeight * 2 : mMediaInfo.mHeight);
            }
        }
    }

}
