/*
 * Declares a track's mute and show switches as two diffed boolean properties, mMute at index 1 and
 * mShow at index 2, each with a Get and a Set accessor sharing that name and index.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

/**
 * The switches of a track, implemented by Track and TrackBridge.
 */
@DiffInterface
public interface ITrack {
    @DiffPropertyAccessor(name = "mMute", type = AccessorType.Get, index = 1)
    boolean getMute();

    @DiffPropertyAccessor(name = "mMute", type = AccessorType.Set, index = 1)
    void setMute(boolean mute);

    @DiffPropertyAccessor(name = "mShow", type = AccessorType.Get, index = 2)
    boolean getShow();

    @DiffPropertyAccessor(name = "mShow", type = AccessorType.Set, index = 2)
    void setShow(boolean show);

}
