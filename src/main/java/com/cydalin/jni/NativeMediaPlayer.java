/*
 * Bridges a native media player to an Android TextureView, turning UI calls into Handler messages
 * for MediaPlayerControlThread and passing native callbacks back out. The constructor ties the
 * view's SurfaceTexture to RenderManager, and the surface monitor then creates the native player
 * and sends window sizes. Static methods receive native status, motion, volume and progress
 * callbacks and forward them to the static listeners, so all instances share those listeners and
 * the frame state. While the status is PLAYING, a MediaPlayerProgressRunnable on the IO dispatcher
 * turns native progress into listener progress reports; any other status cancels it.
 */
package com.cydalin.jni;

import android.graphics.SurfaceTexture;
import android.os.Message;
import android.util.Log;
import android.view.TextureView;

import com.cydalin.core.ISurfaceMonitor;
import com.cydalin.core.render.RenderManager;
import com.cydalin.mid.base.Rational;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public class NativeMediaPlayer {
    private static final String TAG = NativeMediaPlayer.class.getSimpleName();

    /**
     * Static, so the most recent setOnPlayListener call on any instance replaces the listener for
     * every player.
     */
    private static OnPlayListener mOnPlayListener;
    private static OnVolumeCallBack mOnVolumeCallBack;
    /**
     * Frame position kept on the Java side: stop sets it to -1, a finished status sets it to -2,
     * and seek, forward, backward and onProgress move it.
     */
    private static long currentFrameIndex;
    private static long currentTimeline = -1;
    /**
     * Last frame passed to playEnd, or -1 if playEnd has not been called; the progress runnable
     * takes it as its end bound.
     */
    private static long sPlayEndFrame = -1;
    /**
     * Set once when the class loads and never changed afterwards.
     */
    private static final long progressReportTime = System.currentTimeMillis();

    /**
     * Time of the last accepted seek, used by seek to drop a repeat of the same frame within 20
     * ms.
     */
    private long seekTime = -1;

    public interface OnPlayListener {
        void onPlayStatusChanged(NativeMediaPlayer player, long status);
        void onMotionStatusChanged(int type, double value1, double value2, double value3, double value4, double frameRate);
        void onPlayProgress(NativeMediaPlayer player, long playPtr, long endTime);
    }

    public interface OnVolumeCallBack{
        void onVolumeChanged(long volume);
    }

    public static final int PLAYER_MSG_NONE = 0;

    public static final int PLAYER_MSG_LOAD = 100;
    public static final int PLAYER_MSG_SEEK = 101;
    public static final int PLAYER_MSG_SEEK_PLAYING = 102;
    public static final int PLAYER_MSG_PAUSE = 103;
    public static final int PLAYER_MSG_PLAYING = 104;
    public static final int PLAYER_MSG_UPDATE = 105;
    public static final int PLAYER_MSG_STOP = 106;
    public static final int PLAYER_MSG_FINISH = 107;
    public static final int PLAYER_MSG_FORWARD = 108;
    public static final int PLAYER_MSG_BACKWARD = 109;
    public static final int PLAYER_MSG_PROGRESS = 110;
    public static final int PLAYER_MSG_AUDIOVOLUME = 111;
    public static final int PLAYER_MSG_SKIPFRAMES = 113;
    public static final int PLAYER_MSG_ERROR = 114;
    public static final int PLAYER_MSG_EXPORT_FRAME = 115;
    public static final int PLAYER_MSG_SHOW_FRAME_READY = 116;
    public static final int PLAYER_MSG_MAX = 117;

    public static native long nativeSetMainWindow(int width, int height);
    public static native long nativeUpdate(boolean force, boolean isCheckHDR);
    public static native int nativeGetFps();
    private static native long nativeRelease();

    public static native long nativePlay();
    public static native long nativePause();
    public static native long nativeStop();
    public static native long nativeForward();
    public static native long nativeBackward();
    public static native void nativeSetZoom(Rational rational);
    public static native long nativeSeek(long timePoint);
    public static native long nativeSetTimeLine(long timePoint);
    public static native void nativeEnableHDRPlayer(boolean state);
    public static native boolean nativeIsHDRPlayer();

    @Deprecated
    public static native long nativeGetTotalFrameCount();
    @Deprecated
    public static native long nativeGetCurTotalFrameCount(long playMode);
    @Deprecated
    public static native long nativeGetCurrentFrameIndex();


    private static MediaPlayerProgressRunnable sCustomProgressRunnable;
    private static native void nativeCreateMediaPlayer(NativeMediaPlayer mediaPlayer);

    /**
     * A PLAYING status builds a new runnable, starting at currentFrameIndex clamped to 0 (so -2
     * after a finish or -1 after stop starts at 0), and runs it on the IO dispatcher; any other
     * status cancels the current runnable.
     */
    private static void disposeUpdateProgress(boolean isPlaying){
        if(isPlaying){
            sCustomProgressRunnable = new MediaPlayerProgressRunnable((playingIndex, finish) -> {
                // When the runnable signals it is finished, the frame it reached is sent as a seek
                // message with arg2 0, the same form seek uses when updatePlayer is true.
                if(finish){
                    //记录当前帧并发送跳转消息
                    currentFrameIndex = playingIndex;
                    Message msg = Message.obtain();
                    msg.what = 54;
                    // The int cast truncates frame indexes beyond the int range.
                    msg.arg1 = (int) playingIndex;
                    msg.arg2 = 0;
                    try {
                        MediaPlayerControlThread.getInstance().getHandler().sendMessage(msg);
                    }catch (Exception e){e.printStackTrace();}
                }else{
                    if(mOnPlayListener == null){
                        return;
                    }
                    //上报播放进度
                    if((progressReportTime + 30L) < System.currentTimeMillis()
                            || playingIndex >= sPlayEndFrame){
                        mOnPlayListener.onPlayProgress(null, playingIndex, -1);
                    }
                }
            }, currentFrameIndex < 0 ? 0 : currentFrameIndex, sPlayEndFrame);
            ExecutorsKt.asExecutor(Dispatchers.getIO()).execute(sCustomProgressRunnable);
        }else{
            //暂停，停止frame的通知
            if(sCustomProgressRunnable != null){
                sCustomProgressRunnable.cancel();
            }
        }
    }

    /**
     * Always returns false, whatever nativeIsHDRPlayer would say.
     */
    public static boolean isHDRplayer(){
        return false;
    }

    public static void onNLEFrameAvailable() {
        RenderManager.getInstance().requestUpdate();
    }

    /**
     * Called with status codes such as the PLAYER_MSG_ constants; the listener receives null as
     * the player because this method is static.
     */
    public static void mediaPlayerStatusCallBack(long status) {
        if (mOnPlayListener != null) {
            mOnPlayListener.onPlayStatusChanged(null, status);
        }
        if (NativeMediaPlayer.PLAYER_MSG_FINISH == status) {
            //播放结束时，当前帧索引置为-2
            currentFrameIndex = -2;
        }
        disposeUpdateProgress(NativeMediaPlayer.PLAYER_MSG_PLAYING == status);
    }

    public static void motionStatusCallback(int position, double value1, double value2, double value3, double value4, double frameRate) {
        if (mOnPlayListener != null) {
            mOnPlayListener.onMotionStatusChanged(position, value1, value2, value3, value4, frameRate);
        }
    }

    public static void mediaPlayerVolumeCallBack(long volume) {
        if (mOnVolumeCallBack != null) {
            mOnVolumeCallBack.onVolumeChanged(volume);
        }
    }

    /**
     * Native progress updates the shared frame index first, so getCurrentFrameIndex reflects it
     * even when no runnable is active.
     */
    public static void onProgress(long playPtr){
        currentFrameIndex = playPtr;
        if(sCustomProgressRunnable != null){
            sCustomProgressRunnable.notifyNleProgress(playPtr);
        }
    }

    /**
     * RenderManager calls this monitor once it is registered: surface creation makes the native
     * player and sends the window size, and a resize sends the new size and asks for a redraw.
     */
    private final ISurfaceMonitor mSurfaceMonitor = new ISurfaceMonitor() {
        @Override
        public void onSurfaceCreated(int width, int height) {
            nativeCreateMediaPlayer(NativeMediaPlayer.this);
            updateMainWindow(width, height);
        }

        @Override
        public void onSurfaceUpdate() {

        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            updateMainWindow(width, height);
            RenderManager.getInstance().requestUpdate();
        }

        @Override
        public void onSurfaceDestroy() {
        }
    };

    private WeakReference<TextureView> mPlayerView;
    private final boolean mPlaying = false;

    /**
     * Only a weak reference to the view is kept. If the texture is already available, the surface
     * is handed to RenderManager at once; the listener below covers surfaces that become available
     * later and size changes.
     */
    public NativeMediaPlayer(TextureView view) {
        mPlayerView = new WeakReference<>(view);
        prepare();
        if (mPlayerView.get() == null) {
            Log.e(TAG, "NativeMediaPlayer: mPlayerView is null");
            return;
        }
        if (mPlayerView.get().isAvailable()) {
            SurfaceTexture surfaceTexture = mPlayerView.get().getSurfaceTexture();
            RenderManager.getInstance().registerSurfaceMonitor(mSurfaceMonitor);
            RenderManager.getInstance().surfaceCreated(surfaceTexture, mPlayerView.get().getWidth(), mPlayerView.get().getHeight());
        }
        {
            // Reached even when the reference has been cleared after the null check, in which case
            // get() returns null here.
            mPlayerView.get().setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    RenderManager.getInstance().registerSurfaceMonitor(mSurfaceMonitor);
                    RenderManager.getInstance().surfaceCreated(surface, width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    RenderManager.getInstance().surfaceChanged(surface, width, height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false tells the TextureView not to release the SurfaceTexture
                    // itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
        // Binds the control thread to this player after the surface setup, which may already have
        // sent messages through its handler.
        MediaPlayerControlThread.getInstance().init(this);
    }

    private void prepare() {
        RenderManager.getInstance().prepare();
    }

    public boolean isReady() {
        return RenderManager.getInstance().isReady();
    }

    /**
     * Errors from getting the handler or sending are printed and swallowed, so callers cannot tell
     * whether a message was queued.
     */
    private void sendEmptyMessageSafely(int code){
        try {
            MediaPlayerControlThread.getInstance().getHandler().sendEmptyMessage(code);
        }catch (Exception e){e.printStackTrace();}
    }

    private void sendMessageSafely(Message msg){
        try {
            MediaPlayerControlThread.getInstance().getHandler().sendMessage(msg);
        }catch (Exception e){e.printStackTrace();}
    }

    public void update() {
        try {
            sendEmptyMessageSafely(58);
        } catch (Exception e) {
            //忽略
        }
    }

    public void updateMainWindow(int width, int height) {
        sendMessageSafely(Message.obtain(MediaPlayerControlThread.getInstance().getHandler(), 61, width, height));
    }

    /**
     * Stores the end frame before sending the message, so a progress runnable created by a later
     * PLAYING status stops at this frame.
     */
    public void playEnd(long endTime){
        sPlayEndFrame = endTime;
        sendEmptyMessageSafely(51);
    }

    /**
     * Cancels progress reporting on the Java side before queueing the pause, so no further
     * progress reports come from the runnable that was playing.
     */
    public void pause() {
        disposeUpdateProgress(false);
        sendEmptyMessageSafely(52);
    }

    /**
     * Resets both the frame and timeline state to -1, which a following PLAYING status turns into
     * a start at frame 0.
     */
    public void stop() {
        disposeUpdateProgress(false);
        currentFrameIndex = -1;
        currentTimeline = -1;
        sendEmptyMessageSafely(53);
    }

    /**
     * The local index moves by one frame immediately; the native player moves only when the
     * control thread handles the message.
     */
    public void forward() {
        currentFrameIndex++;
        sendEmptyMessageSafely(55);
    }

    public void backward() {
        currentFrameIndex--;
        sendEmptyMessageSafely(56);
    }

    public void zoom(Rational rational) {
        Message message = Message.obtain();
        message.what = 60;
        message.obj = rational;
        sendMessageSafely(message);
    }

    /**
     * For example, seeking to frame 120 twice within 10 ms sends only the first request; a
     * different frame, or the same frame 20 ms later, goes through.
     */
    public void seek(long currentPosition, boolean updatePlayer) {
        if(
            //20毫秒内对相同帧的重复跳转直接忽略
            currentFrameIndex == currentPosition
            && (System.currentTimeMillis() - seekTime) < 20
        ){
            return;
        }
        {
            seekTime = System.currentTimeMillis();
            currentFrameIndex = currentPosition;

            //移除尚未处理的跳转消息
            MediaPlayerControlThread.getInstance().getHandler().removeMessages(54);
            Message msg = Message.obtain();
            msg.what = 54;
            msg.arg1 = (int) currentPosition;
            // arg2 carries updatePlayer as 0 for true and 1 for false.
            msg.arg2 = updatePlayer ? 0 : 1;
            sendMessageSafely(msg);
            seekTime = System.currentTimeMillis();
        }
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }

    public void setOnVolumeCallBack(OnVolumeCallBack onVolumeCallBack) {
        mOnVolumeCallBack = onVolumeCallBack;
    }
    public long getCurrentFrameIndex() {
        return currentFrameIndex;
    }

    /**
     * The timeline value is stored as given but sent as an int, so values beyond the int range
     * reach the control thread truncated.
     */
    public void setTimeline(long timeline) {
        currentTimeline = timeline;
        Message msg = Message.obtain();
        msg.what = 59;
        msg.arg1 = (int) timeline;
        sendMessageSafely(msg);
    }

    public long getCurrentTimeLine() {
        return currentTimeline;
    }

    /**
     * Pauses and asks for an update before switching HDR mode; after release has cleared
     * mPlayerView this does nothing.
     */
    public void enableHDRPlayer(boolean status) {
        if (mPlayerView != null) {
            this.pause();
            this.update();
            nativeEnableHDRPlayer(status);
        }
    }

    /**
     * Clears the view reference after queueing the release message, which also turns later
     * enableHDRPlayer calls into no-ops.
     */
    public void release() {
        sendEmptyMessageSafely(57);
        mPlayerView = null;
    }

    public int getNLEFps(){
        return nativeGetFps();
    }
}
