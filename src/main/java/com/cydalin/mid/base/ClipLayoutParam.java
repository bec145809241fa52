package com.cydalin.mid.base;

/**
 * Where a clip goes when it is added: its track level, its position on the timeline and the
 * layout mode that NonLinearEditingDataSource.addClip applies (0 and 3 plain insert, 1 and 2
 * overwrite and push the following clips back, 6 align an effect).
 */
public class ClipLayoutParam {
    public int mLevel;
    public long mPosition;
    public int mLayoutMode;

    public ClipLayoutParam(int level, long position, int layoutMode) {
        mLevel = level;
        mPosition = position;
        mLayoutMode = layoutMode;
    }
}
