/*
 * Turns the engine's irregular progress reports into a UI progress that ticks by one on its own
 * thread about 30 times a second. run reports each value to the callback and sleeps between ticks;
 * notifyNleProgress, called with engine progress, pulls the counter back into step and ends
 * ticking at the duration; cancel stops the loop by flag and interrupt.
 */
package com.cydalin.jni;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 将nle的进度回调转换为按帧推进的ui进度
 */
class MediaPlayerProgressRunnable implements Runnable {

  private final OnCustomUiProgressCallback mCallback;
  private volatile long mNleProgress;
  private final AtomicLong mUiProgress;
  private final long mMaxProgress;
  private Thread mThread;
  private volatile boolean isCanceled;
  private final String TAG = "NativeMediaPlayer,1718" + this;
  private final int mFps;
  private static final int EXCEED_FRAME = 2;
  private volatile boolean isFirstCallbackAfterPlay = true;

  public MediaPlayerProgressRunnable(
      OnCustomUiProgressCallback callback, long currentNleProgress,
      long durationTime) {
    mCallback = callback;
    mUiProgress = new AtomicLong(currentNleProgress);
    mMaxProgress = durationTime;
    mFps = 30;
  }

  public void cancel() {
    isCanceled = true;
    Thread thread = mThread;
    if (thread != null) {
      thread.interrupt();
      mThread = null;
    }
  }

  /**
   * Engine values within 2 of the counter are ignored; beyond that, the first report after
   * construction jumps the counter to the engine value, and later reports only push it forward by
   * 2, never back. For example, with the counter at 100, a later report of 105 gives 102.
   */
  public void notifyNleProgress(long progress) {
    mNleProgress = progress;
    if (progress < mUiProgress.get() - EXCEED_FRAME) {
      if (isFirstCallbackAfterPlay) {
        mUiProgress.set(progress);
      }
    } else if (progress > mUiProgress.get() + EXCEED_FRAME) {
      if (isFirstCallbackAfterPlay) {
        mUiProgress.set(progress);
      } else {
        mUiProgress.addAndGet(EXCEED_FRAME);
      }
    }
    if (progress >= mMaxProgress) {
      Log.e("1718test", "notifyNleProgress: 最后一帧 == " + mMaxProgress + ", pro == " + progress);
      mUiProgress.getAndSet(mMaxProgress);
      cancel();
      if (mCallback != null) {
        mCallback.onCustomUiProgress(mMaxProgress, false);
      }
    }
    isFirstCallbackAfterPlay = false;
  }

  @Override public void run() {
    mThread = Thread.currentThread();
    //1帧多少ms
    final int frameDuration = 1000 / mFps;
    try {
      long slowInterval = 0, cursor = 0;
      // With 30 fps the frame is 33 ms and 1000 % 30 leaves 10 ms, so slowInterval is 3 and cursor
      // 0; every third counter value sleeps 34 ms, making 20 x 33 + 10 x 34 = 1000 ms per 30
      // ticks.
      final int slowFpsNormalAfter = 1000 % mFps;
      if (slowFpsNormalAfter != 0) {
        slowInterval = mFps / slowFpsNormalAfter;
        cursor = mFps % slowFpsNormalAfter;
      }

      while (!isCanceled) {
        Thread thread = mThread;
        if (thread == null
            || thread.isInterrupted()
            || mUiProgress.get() > mMaxProgress) {
          return;
        }

        if (mCallback != null) {
          mCallback.onCustomUiProgress(mUiProgress.get(), false);
        }

        //如果余下那部分无法均分，则采用固定变慢的方式
        long interval = frameDuration;
        if (slowInterval != 0) {
          long current = mUiProgress.get() % mFps;
          interval += (current % slowInterval == 0 && current < mFps - cursor ? 1 : 0);
        }
        Thread.sleep(interval);
        mUiProgress.incrementAndGet();
      }
    } catch (InterruptedException e) {
      String interruptInfo = "nle == " + mNleProgress + ", ui == " + mUiProgress.get();
      if (!isCanceled && mNleProgress < mUiProgress.get() && mCallback != null) {
        mCallback.onCustomUiProgress(mUiProgress.get(), true);
      }
      Thread.currentThread().interrupt();
    }
  }

  public interface OnCustomUiProgressCallback {
    void onCustomUiProgress(long customProgressMs, boolean isSeek);
  }
}
