package com.cydalin.mid.media;

import com.cydalin.mid.base.ICopying;

/**
 * Extra layer transform carried by a clip and copied with it.
 */
public class LayerTransformParam implements ICopying<LayerTransformParam> {
    @Override
    public LayerTransformParam copy() {
        return new LayerTransformParam();
    }
}
