/*
 * Drives an Android MediaCodec video decoder synchronously. Compressed samples come from a native
 * extractor, decoded frames go to a SurfaceTexture from an STSurface, and the result is exposed as
 * a texture id on a MediaFrame. forward() queues one input sample, then getSample(int, boolean,
 * boolean) alternates DequeueDecoder and EnqueueDecoder until a frame comes out or the retries run
 * out. When a frame is released for rendering, the decoding thread waits on mLockObject until
 * onFrameAvailable latches the texture, records its pts and notifies. prepareDecoder must run
 * before decoding so the surface and OES texture exist, and releaseDecoder tears them down.
 */
package com.cydalin.core.legacy.multimedia.decoder;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.cydalin.core.legacy.multimedia.MediaFrame;
import com.cydalin.core.legacy.multimedia.MediaInfo;
import com.cydalin.core.render.JavaRender;
import com.cydalin.core.render.RenderParam;
import com.cydalin.core.render.STSurface;

import java.nio.ByteBuffer;

public class VideoDecoderSync extends MediaDecoder implements SurfaceTexture.OnFrameAvailableListener {
    private final static String TAG = "VideoDecoderSync";
    /**
     * Set when an input sample was queued or input has reached EOS, and cleared after every
     * dequeueOutputBuffer call; while it is set, forward() skips queueing another sample.
     */
    public boolean mHasEnqueue = false;
    /**
     * Monitor shared by the decoding thread, which waits in DequeueDecoder, and the
     * frame-available callback, which notifies it.
     */
    public Object mLockObject = new Object();
    public ByteBuffer[] mDecoderInputBuffers = null;
    /**
     * Refreshed when the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
     */
    public ByteBuffer[] mDecoderOutputBuffers = null;
    private STSurface mSTSurface = null;
    /**
     * Stays -1 until prepareDecoder reads the texture id from the surface.
     */
    private int mOesTextureId = -1;
    private final JavaRender mJavaRender= new JavaRender();
    /**
     * Marks mJavaRender as set up for the current frame size; cleared when the size changes or the
     * decoder is released.
     */
    private volatile boolean mRenderInitialized = false;
    /**
     * Input dequeue timeout in microseconds; the output dequeue uses ten times this. getSample
     * raises it to 1000 after repeated misses and forward() puts it back to 100.
     */
    private int TIMEOUT_US = 100;
    private final static int MAX_TRY_TIMES = 20;

    /**
     * Static, so it applies to every instance. When true, frames expose the OES texture directly;
     * otherwise they are copied through JavaRender into its own texture.
     */
    public static boolean sOesTextureOutput = false;

    public VideoDecoderSync() {
        this("");
    }

    public VideoDecoderSync(String sourcePath) {
        super(sourcePath);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public long getSampleTime() {
        // Reports the native extractor's position, not the pts of the last decoded frame.
        return mNativeExtractor.getCurrentPts();
    }

    private ByteBuffer getInputBuffer(int index) {
        return mDecoder.getInputBuffer(index);
    }

    private ByteBuffer getOutputBuffer(int index) {
        return mDecoder.getOutputBuffer(index);
    }

    /**
     * Recomputes display size, texture-coordinate rectangle and aspect from a decoder output
     * format. Example: crop 0..1919 by 0..1079 gives 1920x1080; with KEY_HEIGHT 1088, bottom
     * becomes 1079/1088 ≈ 0.9917.
     */
    @Override
    public void copyCropAttr(MediaFormat format){

        if((null == mMediaInfo) || (null == format)){
            return;
        }
        Log.d(TAG, "" + format);

        boolean bDualPlane = false;

        if(mMediaInfo.mFourCC == 877677889){
            bDualPlane = true;
        }

        //crop info
        if(format.containsKey("crop-left")
                && format.containsKey("crop-right")
                && format.containsKey("crop-top")
                && format.containsKey("crop-bottom")){
            mMediaInfo.mCropTop = format.getInteger("crop-top");
            mMediaInfo.mCropBottom = format.getInteger("crop-bottom");
            mMediaInfo.mCropLeft = format.getInteger("crop-left");
            mMediaInfo.mCropRight = format.getInteger("crop-right");
            // Crop bounds are inclusive, hence the +1.
            mMediaInfo.mWidth = mMediaInfo.mCropRight - mMediaInfo.mCropLeft + 1;
            mMediaInfo.mHeight = mMediaInfo.mCropBottom - mMediaInfo.mCropTop + 1;

            // For FourCC 877677889 the cropped height is halved.
            if(bDualPlane) {

                mMediaInfo.mHeight /= 2;
            }
        }

        // Buffer dimensions default to the display size and are replaced by KEY_WIDTH/KEY_HEIGHT
        // when the format carries them.
        int bufferHeight = mMediaInfo.mHeight;
        int bufferWidth = mMediaInfo.mWidth;
        if(format.containsKey(MediaFormat.KEY_WIDTH)){
            bufferWidth = format.getInteger(MediaFormat.KEY_WIDTH);
        }

        if(format.containsKey(MediaFormat.KEY_HEIGHT)){
            bufferHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
        }

        // set uvRect if coded aigned be the same as size
        if(bDualPlane){
            // Two-plane layout keeps a 1.5-texel inset on every side; e.g. width 1920 in a 1920
            // buffer gives left ≈ 0.00078 and right ≈ 0.99922. mOffsetV is the share of the buffer
            // height covered by the picture.
            mMediaInfo.mUVDimension.left = 0.0f + 1.5f / bufferWidth;
            mMediaInfo.mUVDimension.right = (mMediaInfo.mWidth - 1.5f) / bufferWidth;

            mMediaInfo.mUVDimension.top = 0.0f + 1.5f / bufferHeight;
            mMediaInfo.mUVDimension.bottom = (mMediaInfo.mHeight - 1.5f) / bufferHeight;

            mMediaInfo.mOffsetV = mMediaInfo.mHeight / (float)bufferHeight;
        }
        else{
            // Matching sizes use the full 1.0; otherwise the edge stops one pixel inside the
            // picture, e.g. 1919/2048 ≈ 0.937.
            mMediaInfo.mUVDimension.right = (mMediaInfo.mWidth == bufferWidth) ? 1.0f : (mMediaInfo.mWidth - 1) / (float)bufferWidth;

            mMediaInfo.mUVDimension.bottom = (mMediaInfo.mHeight == bufferHeight) ? 1.0f : (mMediaInfo.mHeight - 1) / (float)bufferHeight;
        }

        // dar change
        if(mMediaInfo.mDarNum != 0 && mMediaInfo.mDarDen != 0){

            float originDar = (float) mMediaInfo.mDarNum / mMediaInfo.mDarDen;
            float dar = (float) mMediaInfo.mWidth / mMediaInfo.mHeight;
            float diffDar = Math.abs(originDar - dar);
            if(diffDar > 0.005) {
                if(mMediaInfo.mDarNum > mMediaInfo.mDarDen){
                    mMediaInfo.mWidth = Math.max(mMediaInfo.mWidth, mMediaInfo.mHeight);
                    mMediaInfo.mHeight = mMediaInfo.mWidth * mMediaInfo.mDarDen / mMediaInfo.mDarNum;
                }
                else{
                    mMediaInfo.mHeight = Math.max(mMediaInfo.mWidth, mMediaInfo.mHeight);
                    mMediaInfo.mWidth = mMediaInfo.mHeight * mMediaInfo.mDarNum / mMediaInfo.mDarDen;
                }
            }
        }

        mMediaInfo.mFormatChanged = true;
    }
    /**
     *
     * @param type 0 for video, 1 for audio
     */
    private long EnqueueDecoder(int type) {

        // Returns -1 when there is nothing to feed, the duration once input is at EOS, -2 when no
        // input buffer freed up within the timeout, and otherwise the pts of the queued sample.
        if (mInputEOS && mOutputEOS) {
            return -1;
        }
        if(mExtractor == null || mDecoder==null || mNativeExtractor == null) {
            return -1;
        }

        mExtractor.selectTrack(mTrackIndex);


        // After input EOS nothing more is queued, but mHasEnqueue is set so forward() still drains
        // output.
        if(mInputEOS){
            mHasEnqueue = true;
            return mMediaInfo.mDuration;
        }

        long inSamplePts = -1;
        if (!mInputEOS) {
            int inputBufferIndex = -1;
            try {
                // On an exception the index stays -1 and is handled like a missing buffer.
                inputBufferIndex = mDecoder.dequeueInputBuffer(TIMEOUT_US);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(getName(), "forward inputBufIndex = " + inputBufferIndex + getObjectDesc());
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = getInputBuffer(inputBufferIndex);
                int chunkSize = mNativeExtractor.readData(inputBuffer);
                Log.d(getName(), "forward chunkSize = " + chunkSize + getObjectDesc());
                mHasEnqueue = true;
                // A negative size from the native extractor marks end of stream.
                if (chunkSize < 0) {
                    // End of stream -- send empty frame with EOS flag set.
                    mDecoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    mInputEOS = true;
                    inSamplePts = mMediaInfo.mDuration;

                } else {
                    inSamplePts = mNativeExtractor.getCurrentPts();
                    mDecoder.queueInputBuffer(inputBufferIndex, 0, chunkSize, inSamplePts, 0);
                }
            }
            else{
                inSamplePts = -2; // send to wait decoder
            }
        }

        return inSamplePts;
    }

    /**
     *
     * @param type 0 for video, 1 for audio
     */
    private int DequeueDecoder(int type, boolean skipRender) {

        // Result codes: 0 frame decoded, -1 try again, -2 buffers changed, -3 format changed, -4
        // other status, -5 EOS, missing objects or an IllegalStateException from the codec.
        if (mOutputEOS || mExtractor == null || mDecoder == null || mNativeExtractor == null) {
            return -5;
        }

        // Fills the media info lazily so size and crop are known before frames are sized.
        if(! mMediaInfo.mObtained){
            mMediaInfo = getMediaInfo(false);
        }
        mExtractor.selectTrack(mTrackIndex);

        int decoderStatus = -1;
        if (!mOutputEOS) {
            try {
                // With TIMEOUT_US at 100 this waits 1000 µs; after getSample raises it, 10000 µs.
                decoderStatus = mDecoder.dequeueOutputBuffer(mBufferInfo, (long) TIMEOUT_US * 10);
                mHasEnqueue = false;
            }
            catch (IllegalStateException e){
                Log.e(getName(), "doGetSample error : IllegalStateException" + getObjectDesc());
                return -5;
            }

            if (decoderStatus >= 0) {

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(getName(), "-output EOS" + getObjectDesc());
                    mOutputEOS = true;

                }

                // The EOS buffer is stamped with the stream duration.
                if(mOutputEOS){
                    mMediaFrame.mPts = mMediaInfo.mDuration;
                }
                else{
                    mMediaFrame.mPts = mBufferInfo.presentationTimeUs;
                }
                Log.d(getName(), "Extractor duration:" + mBufferInfo.presentationTimeUs
                        + " buffersize:" + mBufferInfo.size + getObjectDesc());
                if (type == 0) {
                    // If codec is configured to be render to surface,
                    // releaseOutputBuffer() transfers the decoded frame to the surface.
                    // Otherwise call to re-use the buffer in the codec.
                    boolean bRender = (mBufferInfo.size > 0) && !skipRender;
                    mDecoder.releaseOutputBuffer(decoderStatus, bRender);

                    if(bRender) {
                        // Waits at most 2500 ms for the callback, and not at all when the callback
                        // already recorded this frame's pts. An interrupt re-sets the thread's
                        // interrupt flag.
                        synchronized (mLockObject) {
                            try {
                                if(mMediaFrame.mPts == mPtsFrameAvailable){
                                    // dont wait if the frame for this pts is already available
                                }
                                else {
                                    mLockObject.wait(2500);
                                }
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                    // getSample() sizes the renderer from these frame dimensions.
                    if(mMediaFrame != null){
                        mMediaFrame.mWidth = mMediaInfo.mWidth;
                        mMediaFrame.mHeight = mMediaInfo.mHeight;

                    }
                }


            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                mDecoderOutputBuffers = mDecoder.getOutputBuffers();

                return -2;
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {

                // The base class handles the new format; channel count and sample rate are read
                // only for audio (type 1).
                onOutputFormatChanged(mDecoder.getOutputFormat());

                Log.d(getName(), "decoder output format changed: " + mOutputFormat + getObjectDesc());
                if (type == 1) {

                    MediaFormat format = mDecoder.getOutputFormat();
                    mMediaInfo.mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    mMediaInfo.mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);

                }

                return -3;
            } else if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                return -1;
            } else {

                return -4;

            }
        } else {

            return -5;
        }

        return 0;
    }

    // get sample will render pic to surface
    private long getSample(int type, boolean skipRender, boolean needEnqueue) {

        int cntLoop = 0;
        while (cntLoop < MAX_TRY_TIMES) {
            cntLoop++;
            try {
                // From the fifth pass (20/4) the timeout rises to 1000 µs so a slow codec gets
                // more time.
                if(cntLoop >= MAX_TRY_TIMES / 4  && TIMEOUT_US < 1000){
                    TIMEOUT_US = 1000;
                }
                int result = DequeueDecoder(type, skipRender);

                // With both ends at EOS the loop stops and -1 is returned; forward() maps that to
                // the duration.
                if (mInputEOS && mOutputEOS) {
                    break;
                }

                switch (result) {
                    case -2: // output buffers changed
                    case -3: // output format changed

                        // Buffer or format changes reset the retry count and fall through to feed
                        // more input.
                        cntLoop = 0;
                    case -1: // no output yet
                    case -5:

                        if (needEnqueue) {
                            EnqueueDecoder(type);
                        }
                        break;

                    // A decoded frame ends the loop with its pts.
                    case 0: // got output
                        return mMediaFrame.mPts;
                    default:
                        break;
                }

                // Without needEnqueue only one dequeue is tried.
                if (!needEnqueue) {
                    break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }


        Log.d(getName(), "forward loop cnt= " + cntLoop  + getObjectDesc());
        return -1;
    }

    @Override
    public MediaInfo getMediaInfo(boolean needAudio) {

        // The base class fills mMediaInfo for track 0, then crop data from the current output
        // format overrides sizes.
        getMediaInfo(0, needAudio);

        copyCropAttr(mOutputFormat);
        return mMediaInfo;
    }

    /**
     * Returns the current frame with a texture id. In OES mode that is the surface texture;
     * otherwise the latched frame is drawn into JavaRender's FBO, and the renderer is rebuilt
     * whenever the frame size changes.
     */
    @Override
    public MediaFrame getSample(){

        if(sOesTextureOutput){
            mMediaFrame.mTextureId = mOesTextureId;
        }
        else {
            if(mRenderInitialized){
                if(! mJavaRender.isTheSameSize(mMediaFrame.mWidth,mMediaFrame.mHeight)){
                    mJavaRender.release();
                    mRenderInitialized = false;
                }
            }
            if(! mRenderInitialized){
                // A zero size falls back to 1280x720 so the renderer can still be built.
                if(mMediaFrame.mWidth == 0 ||mMediaFrame.mHeight == 0){
                    Log.e(getName(), "getSample error width=0 or height=0!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    mMediaFrame.mWidth=1280;mMediaFrame.mHeight = 720;
                }
                RenderParam param = new RenderParam();
                param.mUVDimension = mMediaInfo.mUVDimension;
                param.mOffsetV = mMediaInfo.mOffsetV;
                param.mOffsetU = mMediaInfo.mOffsetU;

                mJavaRender.init(mMediaFrame.mWidth, mMediaFrame.mHeight, param,
                        mMediaInfo.mFourCC == 877677889);
                mRenderInitialized = true;
            }

            // Draws only when the FBO does not already hold the latched frame's pts, so repeat
            // calls reuse the texture.
            if(mJavaRender.getTexturePts() != mPtsFrameAvailable) {

                mJavaRender.renderToFbo(mOesTextureId, mPtsFrameAvailable);
            }

            mMediaFrame.mTextureId = mJavaRender.getTextureId();
        }

        return mMediaFrame;
    }

    @Override
    public long forward(boolean skipRender) {

        long pts = -1;
        if(mHasEnqueue || -1 != EnqueueDecoder(mTrackType)){
            pts = getSample(mTrackType, skipRender, true);
            // Puts back the short timeout that getSample may have raised.
            TIMEOUT_US = 100;
        }

        if(-1 == pts && mOutputEOS){
            return mMediaInfo.mDuration;
        }
        else{
            return pts;
        }

    }

    @Override
    public long seek(long mediaTime, boolean needAudio){

        if(mExtractor == null
                || mTrackIndex == -1
                || mNativeExtractor == null ){

            Log.e(getName(), "seek error : mExtractor = " + mExtractor
                    + ", mTrackIndex = " + mTrackIndex + getObjectDesc());
            return 0;
        }

        try {
            mExtractor.selectTrack(mTrackIndex);
        }
        catch (IllegalArgumentException exception){
            return 0;
        }

        // Before any frame is decoded the pts is -1, so the extractor position is used.
        long ptsCur = mMediaFrame.mPts;
        if(ptsCur == -1) {

            ptsCur = mNativeExtractor.getCurrentPts();
        }

        long ptsDelta = mediaTime - ptsCur;

        // Targets ahead by at most 2*mDurationPerFrame*mFrameRate (e.g. 2*33333*30 ≈ 2 s) are
        // reached by decoding forward; earlier, farther or zero targets seek.
        if(ptsDelta >= 0
                && ptsDelta <= (mDurationPerFrame * mFrameRate) * 2
                && (0 != mediaTime) ){
            // we just forward it.
        }
        else {

            if(needAudio) {
                mNativeExtractor.seekTo(mediaTime);
                // With audio, the seek is repeated once if the extractor landed past the target.
                if(mNativeExtractor.getCurrentPts() > mediaTime) {

                    mNativeExtractor.seekTo(mediaTime);
                }

            }
            else{
                mNativeExtractor.seekTo(mediaTime);
            }

            if(mDecoder != null){
                try {

                    // Flushing drops buffers queued before the seek; an IllegalStateException here
                    // is ignored.
                    mDecoder.flush();
                }
                catch (IllegalStateException e){
                }
            }

            // Cleared so forward() feeds and drains again after a seek that passed EOS.
            mInputEOS = false;
            mOutputEOS = false;
        }

        // sync time
        mMediaFrame.mPts = mNativeExtractor.getCurrentPts();
        // Frames more than two frame durations short of the target are decoded with skipRender, so
        // only frames close to it reach the surface.
        forward(false);
        while (mMediaFrame.mPts < mediaTime) {

            long ptsForward = forward(mDurationPerFrame > 0 && (mMediaFrame.mPts + mDurationPerFrame * 2 < mediaTime));
            // -1 without EOS means the decoder produced nothing within its retries, so the loop
            // gives up.
            if(-1 == ptsForward && !mOutputEOS){
                break;
            }
            if(mOutputEOS){
                // At EOS with no pts, the frame is given the duration.
                if(-1 == mMediaFrame.mPts){
                    mMediaFrame.mPts = mMediaInfo.mDuration;
                }
                break;
            }
        }

        Log.d(getName(), "seek to:" + mediaTime + " pts got:" + mMediaFrame.mPts + getObjectDesc());
        return mMediaFrame.mPts;
    }

    @Override
    public void prepareDecoder(){

        // The surface is created once and reused; the texture id and listener are refreshed on
        // every prepare.
        if(mSTSurface == null) {
            mSTSurface = new STSurface();
            STSurface.prepareSurface(mSTSurface, this);
        }

        mOesTextureId = mSTSurface.getTextureId();
        mSTSurface.setFrameAvailableListener(this);

        // Configures the codec to output to the SurfaceTexture's surface.
        doPrepareDecoder(0, mSTSurface.getSurface(), false);
    }

    @Override
    public void releaseDecoder(){

        // The base class releases the codec before the renderer and surface are freed.
        super.releaseDecoder();

        if(! sOesTextureOutput) {

            if (mRenderInitialized) {
                mJavaRender.release();
                mRenderInitialized = false;
            }
        }
        if(mSTSurface != null){
            STSurface.releaseSurface(mSTSurface);
            mSTSurface = null;
        }

    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

        // Records the pts of the frame being released, latches it into the OES texture and wakes
        // the thread waiting in DequeueDecoder.
        mPtsFrameAvailable = mMediaFrame.mPts;
        surfaceTexture.updateTexImage();

        synchronized (mLockObject) {
            mLockObject.notifyAll();
        }
    }
}
