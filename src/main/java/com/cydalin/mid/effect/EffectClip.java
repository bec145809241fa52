package com.cydalin.mid.effect;

import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.EffectProp;
import com.cydalin.mid.base.IEffectClip;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect on the timeline (a filter, the background blur, an adjust layer): the effect file in
 * its path and the values of the effect's properties.
 */
public class EffectClip extends Clip<EffectClip> implements IEffectClip {
    private ArrayList<EffectProp> mProperties;

    public EffectClip(int id) {
        super(id);
    }

    public EffectClip(int id, String path) {
        super(id, path);
    }

    public EffectClip(int id, EffectClip src) {
        super(id, src);
        InitClip(src);
    }

    private EffectClip(EffectClip src) {
        super(src);
        InitClip(src);
    }

    /**
     * Each property is copied, so editing a value on the copy leaves the source alone.
     */
    @Override
    public void InitClip(EffectClip src) {
        if (src.mProperties != null) {
            mProperties = new ArrayList<>(src.mProperties.size());
            for (EffectProp prop : src.mProperties) {
                mProperties.add(prop.copy());
            }
        }
    }

    @Override
    public EffectClip copy() {
        return new EffectClip(this);
    }

    @Override
    public List<EffectProp> getProperties() {
        return mProperties;
    }

    @Override
    public void setProperties(List<EffectProp> list) {
        mProperties = list == null ? null : new ArrayList<>(list);
    }

    /**
     * The property of the blur effect whose label names the blur, or null when the effect has none.
     */
    public EffectProp getBlurProp() {
        if (mProperties == null) {
            return null;
        }
        for (EffectProp prop : mProperties) {
            if (prop.mEffectLabel != null && prop.mEffectLabel.toLowerCase().contains("blur")) {
                return prop;
            }
        }
        return null;
    }

    @Override
    public void release() {
    }
}
