/*
 * Only getClips and getTransitions carry annotations, at indices 1 and 2, so the diff compares the
 * clip and transition lists. addClip, removeClip and getClipBy are plain operations outside it.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;
import com.cydalin.mid.transition.ClipTransition;

import java.util.List;

/**
 * The clips of a project, kept in mid order, and the transitions between them.
 */
@DiffInterface
public interface IClipManager {
    boolean addClip(Clip clip, ClipLayoutParam param);

    void removeClip(Clip clip, boolean isRefreshTimeLineUi);

    Clip getClipBy(int mid);

    @DiffPropertyAccessor(name = "clips", type = AccessorType.Get, index = 1)
    List<Clip> getClips();

    @DiffPropertyAccessor(name = "transitions", type = AccessorType.Get, index = 2)
    List<ClipTransition> getTransitions();
}
