/*
 * Runs one shared Android looper thread that owns a MediaPlayerControlHandler for the player
 * passed to init. Callers call init to store the player and start the thread, then getHandler,
 * which blocks until run has built the handler; exit posts a quit onto that loop and joins. It
 * also forwards human segmentation progress to an optional callback.
 */
package com.cydalin.jni;

import android.os.Looper;
import android.util.Log;

public class MediaPlayerControlThread extends Thread {
  private static final String TAG = MediaPlayerControlThread.class.getSimpleName();
  private static MediaPlayerControlThread INSTANCE = null;
  public NativeMediaPlayer mMediaPlayer;
  public MediaPlayerControlHandler mHandler;
  private final Object mSyncObj = new Object();

  public static MediaPlayerControlThread getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new MediaPlayerControlThread();
    }
    return INSTANCE;
  }

  private MediaPlayerControlThread() {
  }

  /**
   * Clears queued messages first so the posted quit runs next on the loop thread, where myLooper
   * is this thread's looper; join then waits for loop to return. Without a handler nothing
   * happens.
   */
  public synchronized void exit() {
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler.post(() -> {
        try {
          Looper.myLooper().quit();
        } catch (Exception e) {
          Log.e(TAG, "Looper.myLooper().quit Exception : " + e.toString());
        }
      });
      try {
        join();
      } catch (InterruptedException e) {
        e.printStackTrace();
        Thread.currentThread().interrupt();
      }
      mHandler = null;
      if (INSTANCE == this) {
        INSTANCE = null;
      }
    }
  }

  /**
   * Waits on mSyncObj until run sets the handler, but only while the thread is alive, so before
   * start or after the loop ends it may return null.
   */
  public MediaPlayerControlHandler getHandler() {
    if (mHandler == null) {
      synchronized (mSyncObj) {
        while (isAlive() && mHandler == null) {
          try {
            mSyncObj.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
          }
        }
      }
    }
    return mHandler;
  }

  public void init(NativeMediaPlayer mediaPlayer) {
    synchronized (this) {
      mMediaPlayer = mediaPlayer;
      if (!isAlive()) {
        start();
      }
    }
  }

  private OnHumanSegProgressCallback onHumanSegProgressCallback;

  public void onHumanSegProgress(long id, int progress) {
    if (onHumanSegProgressCallback != null) {
      onHumanSegProgressCallback.onHumanSegProgress(id, progress);
    }
  }

  @Override
  public void run() {
    Looper.prepare();
    mHandler = new MediaPlayerControlHandler(this, mMediaPlayer);
    synchronized (mSyncObj) {
      mSyncObj.notifyAll();
    }
    Looper.loop();
  }

  public void setOnHumanSegProgressCallback(
      OnHumanSegProgressCallback onHumanSegProgressCallback) {
    this.onHumanSegProgressCallback = onHumanSegProgressCallback;
  }

  public interface OnHumanSegProgressCallback {
    void onHumanSegProgress(long trackId, int progress);
  }
}
