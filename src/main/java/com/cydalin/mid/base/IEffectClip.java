package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

import java.util.List;

/**
 * The adjustable properties of an effect clip, implemented by EffectClip and EffectClipBridge.
 */
@DiffInterface
public interface IEffectClip {
    @DiffPropertyAccessor(name = "mProperties", type = AccessorType.Get, index = 1)
    List<EffectProp> getProperties();

    @DiffPropertyAccessor(name = "mProperties", type = AccessorType.Set, index = 1)
    void setProperties(List<EffectProp> list);
}
