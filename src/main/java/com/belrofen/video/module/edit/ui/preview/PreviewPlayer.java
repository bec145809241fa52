/*
 * Keeps one PlaybackController from PlaybackControllerFactory and passes its callbacks on to any
 * number of listeners held as weak references. Each controller callback updates shared fields
 * where needed and posts the event to the main looper. The listener list is only added to, removed
 * from and iterated inside runnables posted there, so its changes and dispatches run in posting
 * order on one thread. loadClip hands a clip id and seek index to the controller, and reset stops
 * and releases the controller and drops the listeners. releaseClip frees the native clip through
 * NativeClipFactory, which status 106 also triggers when no source index is set.
 */
package com.belrofen.video.module.edit.ui.preview;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.cydalin.business.player.PlaybackController;
import com.cydalin.business.player.PlaybackControllerFactory;
import com.cydalin.jni.NativeClipFactory;
import com.cydalin.mid.utils.CollectionUtils;
import com.ws.libs.app.AppManager;

import util.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreviewPlayer {
    public final String className = getClass().getName();
    public final PlaybackController player;
    public static PreviewPlayer instance;
    /**
     * Bound to the main looper in the constructor; every listener-list change and every dispatch
     * is posted through it.
     */
    public Handler mainHandler;
    /**
     * Created on the first addListener call, so it stays null until a listener is registered; weak
     * references let listeners be collected without unregistering, and cleared entries are skipped
     * during dispatch but stay in the list.
     */
    public ArrayList<WeakReference<PlaybackController.PlaybackListener>> listeners;
    /**
     * -1 means no clip; loadClip sets it and releaseClip puts it back to -1, and hasClip and
     * releaseClip both test it.
     */
    public long clipId = -1L;
    /**
     * Last status code the controller reported; volatile so the write made in the controller
     * callback is seen by isPaused and reset on other threads.
     */
    public volatile long status;
    /**
     * Index passed to the last loadClip, or -1 after construction or reset; while it is -1, status
     * 106 posts a clip release.
     */
    public int sourceIndex = -1;
    /**
     * Set when status 100 arrives and cleared by resetState.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);

    public static PreviewPlayer getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new PreviewPlayer();
        }
        return instance;
    }

    public PreviewPlayer() {
        player = PlaybackControllerFactory.create();
        // Clears the controller callbacks; setPlayerListener installs the real one later.
        player.setListener(null);
        player.setVolumeCallBack(null);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void addListener(PlaybackController.PlaybackListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>(3);
        }
        // Adds only when ListUtils.indexOf gives a negative index, so registering the same
        // listener again leaves one entry.
        int index = ListUtils.indexOf(listeners, listener);
        if (index < 0) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    private void removeListener(PlaybackController.PlaybackListener listener) {
        int index = ListUtils.indexOf(listeners, listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    private void clearListeners() {
        if (listeners != null) {
            // Removes from the tail so no remaining element shifts during the loop.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.remove(i);
            }
        }
    }

    public void setDisplay(TextureView textTexture) {
        player.bindTextureView(textTexture);
    }

    public void setPlayerListener(PlaybackController.PlaybackListener listener) {
        if (player == null) return;
        // A null listener only detaches the controller callback; listeners already in the list
        // stay there and get events again once a non-null listener is set.
        if (listener == null) {
            player.setListener(null);
            return;
        }
        // The addition is posted, so it lands after any earlier posted removal or clear and runs
        // on the thread that dispatches.
        if (mainHandler != null)
            mainHandler.post(() -> addListener(listener));
        // Each call installs a fresh callback that replaces the previous one on the controller; it
        // dispatches to the whole list, not just the listener passed here.
        player.setListener(new PlaybackController.PlaybackListener() {
            @Override
            public void onProgress(long progressFrame, long totalFrame) {
                if (mainHandler != null)
                    mainHandler.post(() -> dispatchProgress(progressFrame, totalFrame));
                // With no top activity the player is paused from inside the callback right away,
                // while the progress event itself still reaches listeners later on the main
                // thread.
                if (AppManager.getTopActivity() == null) {
                    //在后台或切换Activity时强制停止
                    stop();
                }
            }

            @Override
            public void onCurFps(int fps) {
                if (mainHandler != null) {
                    mainHandler.post(() -> dispatchCurFps(fps));
                }
            }

            @Override
            public void onStatusChanged(long newStatus) {
                // The field is written before the event is posted, so readers of status see the
                // new value before listeners are told.
                status = newStatus;
                if (100L == status) {
                    completed.set(true);
                }

                // The release is posted rather than run here so releaseClip executes on the main
                // thread; when loadClip has set a source index nothing is released at this point.
                if (106L == status && sourceIndex == -1) {
                    //基于素材预览，播放器释放的时候，需要释放clip
                    new Handler(Looper.getMainLooper()).post(() -> releaseClipOnMain());
                }

                if (mainHandler != null) {
                    mainHandler.post(() -> dispatchStatus(newStatus));
                }
            }

            @Override
            public void onMotionStatusChanged(int tl_id, double rect_left, double rect_top, double rect_right, double rect_bottom, double progress) {
                if (mainHandler != null) {
                    mainHandler.post(() -> dispatchMotionStatus(tl_id, rect_left, rect_top, rect_right, rect_bottom, progress));
                }
            }

            private void releaseClipOnMain() {
                releaseClip();
            }

            private void dispatchCurFps(int fps) {
                // Each dispatcher uses the same guard and loop: nothing is sent when
                // CollectionUtils.isEmpty reports the list empty, and references whose listener
                // was collected are passed over.
                if (CollectionUtils.isEmpty(listeners))
                    return;

                for (WeakReference<PlaybackController.PlaybackListener> listenerWf : listeners) {
                    PlaybackController.PlaybackListener listener = listenerWf.get();
                    if (listener != null) {
                        listener.onCurFps(fps);
                    }
                }
            }

            private void dispatchProgress(long progressFrame, long totalFrame) {
                if (CollectionUtils.isEmpty(listeners))
                    return;

                for (WeakReference<PlaybackController.PlaybackListener> listenerWf : listeners) {
                    PlaybackController.PlaybackListener listener = listenerWf.get();
                    if (listener != null)
                        listener.onProgress(progressFrame, totalFrame);
                }
            }

            private void dispatchStatus(long newStatus) {
                if (CollectionUtils.isEmpty(listeners))
                    return;

                for (WeakReference<PlaybackController.PlaybackListener> listenerWf : listeners) {
                    PlaybackController.PlaybackListener listener = listenerWf.get();
                    if (listener != null)
                        listener.onStatusChanged(newStatus);
                }
            }

            private void dispatchMotionStatus(int tl_id, double rect_left, double rect_top, double rect_right, double rect_bottom, double progress) {
                if (CollectionUtils.isEmpty(listeners))
                    return;

                for (WeakReference<PlaybackController.PlaybackListener> listenerWf : listeners) {
                    PlaybackController.PlaybackListener listener = listenerWf.get();
                    if (listener != null)
                        listener.onMotionStatusChanged(tl_id, rect_left, rect_top, rect_right, rect_bottom, progress);
                }
            }
        });
    }

    public void unregisterListener(PlaybackController.PlaybackListener listener) {
        // The removal is posted, so it takes effect after any earlier posted addition; with
        // mainHandler null nothing is removed.
        if (mainHandler != null) {
            mainHandler.post(() -> removeListener(listener));
        }
    }

    public void reset() {
        // The source index is cleared and playback stopped before the controller is released;
        // listener clearing is posted and so runs after this method returns, and the clip is freed
        // only if the last reported status was 106.
        sourceIndex = -1;
        resetState();

        player.release();
        if (mainHandler != null) {
            mainHandler.post(()-> clearListeners());
        }
        if (106L == status) {
            releaseClip();
        }
    }

    public void releaseClip() {
        // The guard and the reset to -1 make a second call, from reset or from the posted release,
        // do nothing.
        if (clipId > -1) {
            NativeClipFactory.releaseClip(clipId);
            clipId = -1;
        }
    }

    public void resetState() {
        completed.set(false);
        // Calls the controller's stop, not this class's stop method.
        if (player != null)
            player.stop();
    }

    public void loadClip(long clipId, int index) {
        // Negative ids are ignored, and the stored clip id and index are left untouched.
        if (player == null || clipId < 0) return;
        this.clipId = clipId;
        sourceIndex = index;
        // When getCurrentTime equals the clip id the timeline is not set again and only a seek
        // happens; for example, loadClip(7, 3) with getCurrentTime returning 7 just calls seek(3).
        if (player.getCurrentTime() == clipId) {
            player.seek(index);
            return;
        }
        player.setTimeline(clipId);
        player.seek(index);
    }

    public void replay(int startTime) {
        if (player != null) {
            player.pause();
            player.seek(startTime);
        }
    }

    public void pause() {
        if (player != null)
            player.update();
    }

    public void stop() {
        if (player != null)
            player.pause();
    }

    public void syncPosition() {
        // Passes the timeline duration from PreviewEditController to seekTo, which hands it to the
        // controller's setPlayEnd.
        int duration = PreviewEditController.getInstance().getTimelineDuration();
        seekTo(duration);
    }

    public void seekTo(int currentPosition) {
        if (player != null)
            player.setPlayEnd(currentPosition);
    }

    public boolean isPaused() {
        // True only while the last status code is 104.
        return status == 104L;
    }

    public boolean hasClip() {
        return clipId >= 0;
    }
}
