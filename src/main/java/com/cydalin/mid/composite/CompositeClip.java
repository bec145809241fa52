package com.cydalin.mid.composite;

import com.cydalin.mid.base.Clip;

/**
 * A clip that groups other clips into one layer on the timeline; its children live in its
 * CompositeClipBridge.
 */
public class CompositeClip extends Clip<CompositeClip> {

    public CompositeClip(int id) {
        super(id);
    }

    public CompositeClip(int id, String path) {
        super(id, path);
    }

    private CompositeClip(CompositeClip src) {
        super(src);
    }

    @Override
    public void InitClip(CompositeClip src) {
    }

    @Override
    public CompositeClip copy() {
        return new CompositeClip(this);
    }

    @Override
    public void release() {
    }
}
