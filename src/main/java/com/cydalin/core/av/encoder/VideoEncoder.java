/*
 * Builds, configures and starts an Android MediaCodec video encoder, then feeds it frames either
 * through an input Surface or through byte buffers queued by the caller. Callers set size, bit
 * rate, frame rate and mode with the setters, then call prepareEncoder. That call builds a
 * MediaFormat, adding HDR10 colour keys, a profile and a raw YUV colour format when
 * NativeMediaPlayer reports an HDR player. It tries each matching encoder in turn and falls back
 * to the default encoder for the MIME type. The chosen colour format picks the input path: with
 * COLOR_FormatSurface, frames arrive through getSurface and the buffer methods do nothing.
 * Otherwise enqueueInputBuffer puts data on the inherited queue, and onEnqueueInputBuffer copies
 * one queued buffer per codec input index, stamping it with a PTS derived from the frame count.
 */
package com.cydalin.core.av.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.UnsupportedMediaCodecException;
import com.cydalin.jni.NativeMediaPlayer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class VideoEncoder extends Encoder {
	/**平均每个像素点Bit*/
	private static final float BPP = 0.25f;
	/**编码使用的帧率*/
    private static final int FRAME_RATE = 25;
	/**I帧间隔，秒*/
    private static final int I_FRAME_INTERVAL = 1;
    private int mFrameRate = FRAME_RATE; // 默认帧率
    private int mWidth;           // 图像宽
    private int mHeight;          // 图像高
    /**
     * A negative value means unset and is replaced by calcBitRate during preparation.
     * configureCodec may lower it to the codec maximum, so after prepareEncoder getBitRate returns
     * the value actually configured.
     */
    private int mBitRate = -1;           // 比特率
    /**
     * Written into the format only when the encoder reports this mode as supported; otherwise the
     * key is left out and the codec's default mode applies.
     */
    private int mBitRateMode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
    /**
     * Created only when the colour format in use is COLOR_FormatSurface, so it stays null in
     * buffer input mode.
     */
    private Surface mSurface;
    /**
     * Only incremented, never reset here; each buffer-mode frame's PTS is computed from it.
     */
    private long mFrameCount = 0;
	/**
	 * Wrapped into the format only on the HDR path; ByteBuffer.wrap shares this array rather than
	 * copying it.
	 */
	private static final byte[] hdrStaticMetaData = new byte[]{
			0, 76, 29, -72, 11, -48, -124, -128, 62, -62, 51, -60, -122, 19, 61, 66, 64, -24, 3, 50, 0, -24, 3, -56, 0
	};
	/**
	 * Tried first as the raw input colour format on the HDR path; semi-planar YUV420 is the next
	 * choice if the encoder does not list it.
	 */
	public static final int COLOR_FORMAT_YCbCr_420_P010_VENUS = 0x7FA30C0A;
	/**
	 * Decides between Surface and buffer input. It is reset at the start of each preparation
	 * attempt so an earlier HDR choice does not carry over.
	 */
	private int mColorFormatUsed = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;

    /**
     * Codec callbacks registered in prepareEncoderInternal are delivered on this thread's looper,
     * so the thread must be running before preparation.
     */
    public VideoEncoder(String mimeType, Callback callback) {
    	super(mimeType, callback);
        mEncoderHandlerThread = new HandlerThread("VideoEncoderHandlerThread");
        mEncoderHandlerThread.start();
        mEncoderHandler = new Handler(mEncoderHandlerThread.getLooper());
    }

	/**
	 * Capabilities are read only to set the bitrate mode and clamp the bit rate. Any error while
	 * reading them is logged and ignored, so configure still runs with the format as given. Only a
	 * configure failure propagates, which lets the caller release this codec and try the next
	 * candidate.
	 */
	private void configureCodec(MediaCodec mediaCodec, MediaFormat format, int codecWidth, int codecHeight) throws Exception {
		try {
			MediaCodecInfo codecInfo = mediaCodec.getCodecInfo();
			MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mMimeType);
			if (capabilities != null) {
				MediaCodecInfo.EncoderCapabilities encoderCapabilities = capabilities.getEncoderCapabilities();
				if (encoderCapabilities != null && encoderCapabilities.isBitrateModeSupported(mBitRateMode)) {
					format.setInteger(MediaFormat.KEY_BITRATE_MODE, mBitRateMode);
				}
				MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
				// Size support only feeds the log and the frame rate query; an unsupported size is
				// not rejected here, and configure decides.
				boolean sizeSupported = videoCapabilities.isSizeSupported(codecWidth, codecHeight);

				Range<Integer> bitrateRange = videoCapabilities.getBitrateRange();
				// Zero range placeholder keeps the log line valid when the size is unsupported and
				// no frame rate range is queried.
				Range<Double> frameRateRange = new Range<>(0d, 0d);
				if (sizeSupported) {
					frameRateRange = videoCapabilities.getSupportedFrameRatesFor(codecWidth, codecHeight);
				}

				Log.d(getName(), String.format(Locale.getDefault(), "support size:(%dx%d)=%b bitrateRange(%d, %d) frameRateRange(%f, %f)",
				        codecWidth, codecHeight, sizeSupported,
				        bitrateRange.getLower(), bitrateRange.getUpper(),
				        frameRateRange.getLower(), frameRateRange.getUpper()));

				Integer maxBitRate = bitrateRange.getUpper();
				// 码率不超过编码器支持的上限
				if (mBitRate > maxBitRate) {
				    Log.d(getName(), String.format(Locale.getDefault(), "current bitrate: %d, max bitrate: %d", mBitRate, maxBitRate));
				    mBitRate = maxBitRate;
					format.setInteger(MediaFormat.KEY_BIT_RATE, maxBitRate);
				}
			}
		} catch (IllegalStateException e) {
		    Log.e("AV-Encoder", "getCodecInfo err:" + e.toString());
		} catch (IllegalArgumentException e) {
		    Log.e("AV-Encoder", "getCapabilitiesForType err:" + e.toString());
		} catch (Exception e) {
		    Log.e("AV-Encoder", "judge err:" + e.toString());
		}

		try {
			mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns factories rather than codecs, so no codec is allocated until a candidate is tried;
	 * order follows MediaCodecList. With a null format, every encoder for the MIME type qualifies.
	 * Codecs whose capabilities throw are skipped, and the list is empty if none match.
	 */
	private static List<Callable<MediaCodec>> findCodecForFormatOrType(String mimeType, MediaFormat format) {
		List<Callable<MediaCodec>> result = new ArrayList<>();
		MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
		MediaCodecInfo[] cInfos = mediaCodecList.getCodecInfos();
		for (MediaCodecInfo info : cInfos) {
			if (info.isEncoder()) {
				try {
					MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
					if (capabilities != null) {
						if ((format == null) || capabilities.isFormatSupported(format)) {
							// Each call of the callable creates a new codec instance, which the
							// caller owns and must release.
							result.add(() -> MediaCodec.createByCodecName(info.getName()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

    private boolean prepareEncoderInternal(int codecWidth, int codecHeight) {
        // Negative means setBitRate was never called or was given a negative value.
        mBitRate = mBitRate < 0 ? calcBitRate() : mBitRate; // 设置比特率
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mMimeType,codecWidth, codecHeight);

        // 所需的帧率、码率、GOP大小
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        // Defaults to Surface input; only the HDR branch can switch to a raw buffer colour format.
        mColorFormatUsed = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        if (NativeMediaPlayer.isHDRplayer()) {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT2020);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_ST2084);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED);
            mediaFormat.setByteBuffer(MediaFormat.KEY_HDR_STATIC_INFO, ByteBuffer.wrap(hdrStaticMetaData));

            // Capabilities are probed on the first encoder listed for the MIME type, without
            // format filtering, so the profile and colour checks refer to that codec.
            MediaCodecInfo mediaCodecInfo = selectVideoCodec(mMimeType);
            MediaCodecInfo.CodecProfileLevel profileLevel = mediaCodecInfo == null ? null : selectProfileLevel(mediaCodecInfo, mMimeType,
                    MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10,
                    MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel51);
            // Profile and level are set only when that exact pair is listed; otherwise the codec
            // chooses its own.
            if (profileLevel != null) {
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10);
                mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel51);
            }

            // 0 means no match. The fallback order is P010, then YUV420SemiPlanar, then Surface
            // input.
            int colorFormat = mediaCodecInfo == null ? 0 : selectColorFormat(mediaCodecInfo, mMimeType, COLOR_FORMAT_YCbCr_420_P010_VENUS);
            if (colorFormat == 0 && mediaCodecInfo != null) {
                colorFormat = selectColorFormat(mediaCodecInfo, mMimeType, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            }
            mColorFormatUsed = colorFormat != 0 ? colorFormat : MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        }

        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormatUsed);

		MediaCodec mediaCodec = null;
		// Candidates are filtered with isFormatSupported against the full format, including colour
		// format and any HDR keys.
		List<Callable<MediaCodec>> configCodecCallables = findCodecForFormatOrType(mMimeType, mediaFormat);
        // The first candidate that configures wins; a failed one is released before the next is
        // tried so no instance is left open.
        for (Callable<MediaCodec> encoderCallable : configCodecCallables) {
			try {
				mediaCodec = encoderCallable.call();
				configureCodec(mediaCodec, mediaFormat, codecWidth, codecHeight);
				break;
			} catch (Exception e) {
				e.printStackTrace();
				if (mediaCodec != null) {
					mediaCodec.release();
				}
				mediaCodec = null;
			}
		}

		// The default encoder for the type skips the format filter; configure can still reject it.
		if (mediaCodec == null) {
			try {
				mediaCodec = MediaCodec.createEncoderByType(mMimeType);
				configureCodec(mediaCodec, mediaFormat, codecWidth, codecHeight);
			} catch (Exception e) {
				e.printStackTrace();
				if (mediaCodec != null) {
					mediaCodec.release();
				}
				mediaCodec = null;
			}
		}

		if (mediaCodec == null) {
			return false;
		}

        try {
            Log.d(getName(), "output format : " + mediaFormat.toString());
            // An input Surface must be created after configure and before start.
            if (mColorFormatUsed == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                mSurface = mediaCodec.createInputSurface(); // 创建输入表面
            }
            // Setting the callback before start puts the codec in asynchronous mode, with
            // callbacks run on the encoder handler thread.
            mediaCodec.setCallback(mCodecCallback, mEncoderHandler);
            mediaCodec.start(); // This starts the media codec from waiting state to executing state.
        } catch (Exception e) {
            e.printStackTrace();
            mediaCodec.release();
            return false;
        }

        // Published only after start succeeds, so any failure leaves mEncoder unchanged.
        mEncoder = mediaCodec;
		return true;
    }

    /**
     * Returns the desired format if the codec lists it, else 0; the loop scans every entry so each
     * supported format is logged.
     */
    private static int selectColorFormat(MediaCodecInfo codecInfo, String mimeType, int desiedFormatColor) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        int matchedColor = 0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int colorFormat = capabilities.colorFormats[i];
            if (colorFormat == desiedFormatColor) {
                matchedColor = desiedFormatColor;
            }
            Log.i("AV-Encoder", "MediacCodec support color format " + colorFormat);
        }

        return matchedColor;
    }

    /**
     * Requires an exact profile and level match and returns null otherwise; a higher listed level
     * does not count.
     */
    private static MediaCodecInfo.CodecProfileLevel selectProfileLevel(MediaCodecInfo codecInfo, String mimeType, int desiredProfile, int desiredLevel) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        MediaCodecInfo.CodecProfileLevel matchedProfileLevel = null;
        for (int i = 0; i < capabilities.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel profileLevel = capabilities.profileLevels[i];
            if (profileLevel.profile == desiredProfile && profileLevel.level == desiredLevel) {
                matchedProfileLevel = profileLevel;
            }
            Log.i("AV-Encoder", "MediaCodec support profile: " + profileLevel.profile + " level: " + profileLevel.level);
        }

        return matchedProfileLevel;
    }

    /**
     * Creates the first matching encoder only to read its MediaCodecInfo, then releases it;
     * returns null if none exists or creation fails.
     */
    private static MediaCodecInfo selectVideoCodec(String mimeType) {
        List<Callable<MediaCodec>> videos = findCodecForFormatOrType(mimeType, null);
        MediaCodecInfo avcCodecInfo = null;
        if (!videos.isEmpty()) {
            try {
                MediaCodec probeCodec = videos.get(0).call();
                avcCodecInfo = probeCodec.getCodecInfo();
                // 仅用于读取编码器信息，读取后释放
                probeCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return avcCodecInfo;
    }

    @Override
	public int enqueueInputBuffer(ByteBuffer inputData, long presentationTimeUs) throws MediaCodecException {
    	// In Surface mode frames come through the Surface, so buffer data is dropped and 0 bytes
    	// are reported.
    	if (getEncoderUsingColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
    		return 0;
		}

        if (!mStarted || mEncoder == null) {
            throw new MediaCodecException("Encoder is NOT started");
        }
        if (inputData.remaining() <= 0) { // 本轮没有数据
            return 0;
        }
        // Size is captured before queueing, since the consumer advances the buffer position when
        // it copies the data.
        int queuedBytes = inputData.remaining();

        try {
            Log.d(getName(), "encoder enqueue audio input data, remaining: " + inputData.remaining() +" PTS:" + presentationTimeUs);
            // If put is interrupted, the interrupt flag is restored and 0 bytes are reported as
            // queued.
            mInputDataQueue.put(inputData); // 放入队列
        } catch (InterruptedException ex) {
            Log.w(getName(), ex.toString());
            Thread.currentThread().interrupt();
            return 0;
        }
		return queuedBytes;
	}

	@Override
	public void onEnqueueInputBuffer(MediaCodec mediaCodec, int index) {
		if (getEncoderUsingColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
			return;
		}

		// End of stream is sent only after the queue drains, so queued frames are encoded first;
		// the final buffer carries no data and PTS 0.
		if (mEndOfStream.get() && mInputDataQueue.isEmpty()) {
            try {
                mediaCodec.queueInputBuffer(index, 0, 0, 0l, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } catch(Exception e) {
                Log.e(getName(), "onEnqueueInputBuffer:" +e.getMessage());
                e.printStackTrace();
            }
            return;
        }
        ByteBuffer buffer = mediaCodec.getInputBuffer(index);

		try {
			// Peeking before taking means an item leaves the queue only after it has been copied
			// into the codec buffer.
			if (!mInputDataQueue.isEmpty()) {
				buffer.put(mInputDataQueue.peek());
				mInputDataQueue.take();
			}
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}

		// A fresh input buffer starts at position 0 with limit equal to capacity, so this equals
		// the bytes just copied; an empty queue gives 0.
		int readBytes = buffer.limit() - buffer.remaining();
		if(readBytes > 0){
			// Timestamps come from the frame count, not the caller's presentationTimeUs; at 25 fps
			// frame 50 gets 2,000,000 µs.
			long pts = evaluateFrameIndexDuration(mFrameCount, mFrameRate); // 计算该帧pts
			mFrameCount++; // 收到1帧数据
			mediaCodec.queueInputBuffer(index, 0, readBytes, pts, 0);
		} else {
            // Returns the index empty so the codec gets the buffer back when nothing was queued.
            mediaCodec.queueInputBuffer(index, 0, 0, 0, 0);
        }
	}

	@Override
	public void prepareEncoder() throws MediaCodecException, UnsupportedMediaCodecException {
		if(mStarted) {
			throw new IllegalStateException(getName() + " has already been started");
		}

		if (!prepareEncoderInternal(mWidth, mHeight)) {
			// 将宽高调整到最接近的16的倍数后重试
			int alignWFactor = mWidth % 16;
			int alignHFactor = mHeight % 16;
			if (alignWFactor != 0) {
				alignWFactor = alignWFactor >= 8 ? 16 - alignWFactor : -alignWFactor;
			}
			if (alignHFactor != 0) {
				alignHFactor = alignHFactor >= 8 ? 16 - alignHFactor : -alignHFactor;
			}
			mWidth += alignWFactor;
			mHeight += alignHFactor;

			// The aligned size stays in mWidth and mHeight, so getFrameSize reports it. The bit
			// rate computed on the first attempt is reused. A second failure sets mEncoderError,
			// which makes signalEndOfStream skip the codec.
			if (!prepareEncoderInternal(mWidth, mHeight)) {
				mEncoderError = true;
				Log.e(getName(), "error, prepare encoder failed.");
			}
		}

		mStarted = true;
	}

	@Override
	public void release() {
		// The codec is released through the superclass first, and then the Surface that fed it.
		super.release();
		if (mSurface != null) {
			mSurface.release();
			mSurface = null;
		}
	}

	@Override
	public void signalEndOfStream() throws MediaCodecException {
		try {
			if (!mEncoderError) {
				mEncoder.signalEndOfInputStream();
			}
		} catch (IllegalStateException error) {
			// 编码器不在执行状态时忽略
		}
	}

	private int calcBitRate() {
		// Computed in float and truncated by the cast; mWidth, mHeight and mFrameRate must be set
		// beforehand.
		return (int) (BPP * mFrameRate * mWidth * mHeight);
	}

	/** 通过帧计数计算帧的pts */
	private static long evaluateFrameIndexDuration(long frameNumberIndex, int frameRate){
		// Multiplying before dividing keeps precision in integer math; frame 1 at 30 fps gives
		// 1,000,000/30 = 33,333 µs. frameRate must not be zero.
		return 1000_000L * frameNumberIndex / frameRate;
	}

	public int getBitRate() {
		return mBitRate;
	}

	public int getBitRateMode() {
		return mBitRateMode;
	}

	/**
	 * COLOR_FormatSurface here means Surface input mode, where buffer input is ignored.
	 */
	public int getEncoderUsingColorFormat() {
		return mColorFormatUsed;
	}

	public int getFrameRate() {
		return mFrameRate;
	}

	@Override
	public Size getFrameSize() {
		return new Size(mWidth, mHeight);
	}

	public int getHeight() {
		return mHeight;
	}

	@Override
	public String getName() {
		return "VideoEncode";
	}

	public Surface getSurface() {
		return mSurface;
	}

	public int getWidth() {
		return mWidth;
	}

	/**
	 * Takes effect only at the next prepareEncoder; a negative value restores the computed bit
	 * rate.
	 */
	public VideoEncoder setBitRate(int bitRate) {
		mBitRate = bitRate;
		return this;
	}

	public void setBitRateMode(int bitRateMode) {
		this.mBitRateMode = bitRateMode;
	}

	/**
	 * Also scales calcBitRate and the PTS step of buffer-mode frames.
	 */
	public void setFrameRate(int frameRate) {
		this.mFrameRate = frameRate;
	}

	/**
	 * Must be set before prepareEncoder, which may round it to a multiple of 16 on retry.
	 */
	public VideoEncoder setHeight(int height) {
		mHeight = height;
		return this;
	}

	public VideoEncoder setWidth(int width) {
		mWidth = width;
		return this;
	}
}
