/*
 * Links one Track to a DataSourceBridge at a fixed level: mute is read from the track, and
 * visibility is looked up in the data source by the track's level.
 */
package com.cydalin.mid.bridge;

import com.cydalin.mid.base.ITrack;
import com.cydalin.mid.base.Track;

public class TrackBridge implements ITrack {
    private final int mLevel;
    private final DataSourceBridge mDataSourceBridge;
    private Track mTrack;

    public TrackBridge(DataSourceBridge dataSourceBridge, int level) {
        mDataSourceBridge = dataSourceBridge;
        mLevel = level;
    }

    /**
     * Must be called before getMute or getShow, since mTrack starts out null. Throws
     * IllegalArgumentException when the track's level differs from the level fixed at
     * construction.
     */
    public void bridge(Track track) {
        if (mLevel != track.getLevel()) {
            throw new IllegalArgumentException("Invalid Track");
        }
        this.mTrack = track;
    }

    @Override
    public boolean getMute() {
        return mTrack.getMute();
    }

    @Override
    public boolean getShow() {
        return mDataSourceBridge.getEnable(mTrack.getLevel());
    }

    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setShow(boolean show) {
    }
}
