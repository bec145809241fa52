package com.cydalin.stub;

import com.cydalin.jni.NativeMediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the engine's player: draws nothing, but plays the loaded timeline at 30 frames a
 * second, reporting each frame through NativeMediaPlayer.onProgress and the end as
 * PLAYER_MSG_FINISH.
 */
@Implements(value = NativeMediaPlayer.class, isInAndroidSdk = false)
public class ShadowNativeMediaPlayer {
    private static volatile long sTimeline = -1;
    private static volatile long sPosition;
    private static Thread sPlayback;

    @Implementation
    protected static synchronized long nativeSetTimeLine(long timeline) {
        halt();
        sTimeline = timeline;
        sPosition = 0;
        return 0;
    }

    @Implementation
    protected static long nativeSeek(long frame) {
        sPosition = frame;
        NativeMediaPlayer.onProgress(frame);
        return 0;
    }

    @Implementation
    protected static synchronized long nativePlay() {
        halt();
        long end = NativeEngine.frames(sTimeline) - 1;
        sPlayback = new Thread(() -> {
            NativeMediaPlayer.mediaPlayerStatusCallBack(NativeMediaPlayer.PLAYER_MSG_PLAYING);
            try {
                for (long frame = sPosition; frame <= end; frame++) {
                    Thread.sleep(1000 / 30);
                    sPosition = frame;
                    NativeMediaPlayer.onProgress(frame);
                }
            } catch (InterruptedException e) {
                return;
            }
            NativeMediaPlayer.mediaPlayerStatusCallBack(NativeMediaPlayer.PLAYER_MSG_FINISH);
        }, "StubPlayer");
        sPlayback.start();
        return 0;
    }

    @Implementation
    protected static long nativePause() {
        if (halt()) {
            NativeMediaPlayer.mediaPlayerStatusCallBack(NativeMediaPlayer.PLAYER_MSG_PAUSE);
        }
        return 0;
    }

    @Implementation
    protected static long nativeStop() {
        if (halt()) {
            NativeMediaPlayer.mediaPlayerStatusCallBack(NativeMediaPlayer.PLAYER_MSG_STOP);
        }
        return 0;
    }

    @Implementation
    protected static int nativeGetFps() {
        return 30;
    }

    private static synchronized boolean halt() {
        Thread playback = sPlayback;
        sPlayback = null;
        if (playback == null || !playback.isAlive()) {
            return false;
        }
        playback.interrupt();
        return true;
    }
}
