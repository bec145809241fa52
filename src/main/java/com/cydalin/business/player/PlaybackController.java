/*
 * Wraps a NativeMediaPlayer bound to a TextureView and forwards its callbacks to one
 * PlaybackListener and one volume callback. bindTextureView must run first, because it creates the
 * player and installs the forwarding callbacks. Until then every control method does nothing and
 * getCurrentTime returns -1. The timeline field holds a play end shared by setPlayEnd and the
 * progress callback, which pauses and seeks back to that end once playback reaches it. The
 * listener fields are read at each event, so they can be set before or after binding.
 */
package com.cydalin.business.player;

import android.view.TextureView;

import com.cydalin.jni.NativeMediaPlayer;

import java.lang.ref.WeakReference;

public class PlaybackController {
    public long timeline;
    public NativeMediaPlayer mediaPlayer;
    /**
     * Held weakly so this controller does not keep the view alive.
     */
    public WeakReference<TextureView> textureView;
    public PlaybackListener listener;
    public NativeMediaPlayer.OnVolumeCallBack volumeCallBack;


    public void bindTextureView(TextureView textureView) {
        this.textureView = new WeakReference<>(textureView);
        // The parameter still holds the view strongly here, so get() cannot return null at this
        // point.
        mediaPlayer = new NativeMediaPlayer(this.textureView.get());
        mediaPlayer.setOnPlayListener(new NativeMediaPlayer.OnPlayListener() {
            @Override
            public void onMotionStatusChanged(int status, double x, double y, double w, double h, double a) {
                if (listener != null) {
                    listener.onMotionStatusChanged(status, x, y, w, h, a);
                }
            }

            @Override
            public void onPlayProgress(NativeMediaPlayer nativeMediaPlayer, long curTime, long duration) {
                // The listener is read on each callback, so a later setListener takes effect
                // without rebinding, and fps is asked of the player at every progress tick.
                if (listener != null) {
                    listener.onProgress(curTime, duration);
                    listener.onCurFps(mediaPlayer.getNLEFps());
                }
                // Stop at the configured play end and park the playhead there
                if (timeline > 0 && curTime >= timeline) {
                    // timeline defaults to 0, which means no play end is set and playback runs on.
                    mediaPlayer.pause();
                    // The narrowing cast keeps only the low 32 bits, so the seek lands exactly on
                    // the play end only while that value fits in an int.
                    seek((int) timeline);
                }
            }

            @Override
            public void onPlayStatusChanged(NativeMediaPlayer nativeMediaPlayer, long status) {
                if (listener != null) {
                    listener.onStatusChanged(status);
                }
            }
        });

        // Wraps the volumeCallBack field instead of passing it, so setVolumeCallBack can swap or
        // clear it after binding.
        mediaPlayer.setOnVolumeCallBack(new NativeMediaPlayer.OnVolumeCallBack() {
            @Override
            public void onVolumeChanged(long volume) {
                if (volumeCallBack != null) {
                    volumeCallBack.onVolumeChanged(volume);
                }
            }
        });
    }


    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void setPlayEnd(long timeline) {
        // The end point is stored even before bindTextureView, so the progress check uses it.
        this.timeline = timeline;
        if (mediaPlayer != null) {
            // The native player is also given the end point, in addition to the Java-side check in
            // onPlayProgress.
            mediaPlayer.playEnd(timeline);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (textureView != null) {
            textureView = null;
        }
    }

    public void seek(int timeline) {

        if (mediaPlayer != null) {
            // Passes true as the second argument on every seek, including the one that parks the
            // playhead at the play end.
            mediaPlayer.seek(timeline, true);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void setTimeline(long timeline) {

        new StringBuilder().append(" setTimeline ").append(timeline)
                .append(" nativePlay").append(mediaPlayer == null ? " null" : " not null");
        if (mediaPlayer != null) {
            mediaPlayer.setTimeline(timeline);
        }
    }

    public void update() {
        if (mediaPlayer != null) {
            mediaPlayer.update();
        }
    }

    public long getCurrentTime() {
        // -1 tells callers that no player is bound yet.
        return mediaPlayer != null ? mediaPlayer.getCurrentTimeLine() : -1;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setVolumeCallBack(NativeMediaPlayer.OnVolumeCallBack volumeCallBack) {
        this.volumeCallBack = volumeCallBack;
    }

    public interface PlaybackListener {
        void onProgress(long progress, long duration);
        void onStatusChanged(long status);
        void onCurFps(int fps);
        void onMotionStatusChanged(int type, double x, double y, double w, double h, double a);
    }
}
