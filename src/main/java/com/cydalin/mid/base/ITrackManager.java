/*
 * Adds tracks by level and reads them by index or as a whole list; only the list getter is
 * annotated, as tracks at index 3, and it has no setter.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

import java.util.List;

/**
 * The tracks of a project, ordered as Track compares.
 */
@DiffInterface
public interface ITrackManager {
    Track addTrack(int level);

    int getTrackCount();

    Track getTrack(int index);

    @DiffPropertyAccessor(name = "tracks", type = AccessorType.Get, index = 3)
    List<Track> getTracks();
}
