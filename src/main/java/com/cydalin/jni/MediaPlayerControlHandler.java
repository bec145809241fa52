package com.cydalin.jni;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydalin.mid.base.Rational;

/**
 * Runs the player commands that NativeMediaPlayer queues, on the control thread: 51 play, 52
 * pause, 53 stop, 54 seek to arg1 (arg2 0 also redraws), 55 forward, 56 backward, 57 release,
 * 58 redraw, 59 load the timeline in arg1, 60 zoom, 61 resize the main window to arg1 x arg2.
 */
public class MediaPlayerControlHandler extends Handler {
    /**
     * Built on the control thread, so it handles messages on that thread's looper.
     */
    public MediaPlayerControlHandler(MediaPlayerControlThread thread, NativeMediaPlayer player) {
        super(Looper.myLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 51:
                NativeMediaPlayer.nativePlay();
                break;
            case 52:
                NativeMediaPlayer.nativePause();
                break;
            case 53:
            case 57:
                NativeMediaPlayer.nativeStop();
                break;
            case 54:
                NativeMediaPlayer.nativeSeek(msg.arg1);
                if (msg.arg2 == 0) {
                    NativeMediaPlayer.nativeUpdate(true, false);
                }
                break;
            case 55:
                NativeMediaPlayer.nativeForward();
                break;
            case 56:
                NativeMediaPlayer.nativeBackward();
                break;
            case 58:
                NativeMediaPlayer.nativeUpdate(true, false);
                break;
            case 59:
                NativeMediaPlayer.nativeSetTimeLine(msg.arg1);
                break;
            case 60:
                NativeMediaPlayer.nativeSetZoom((Rational) msg.obj);
                break;
            case 61:
                NativeMediaPlayer.nativeSetMainWindow(msg.arg1, msg.arg2);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
