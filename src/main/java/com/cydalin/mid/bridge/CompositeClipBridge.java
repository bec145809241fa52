package com.cydalin.mid.bridge;

import com.cydalin.jni.NativeClipComposite;
import com.cydalin.jni.NativeClipFactory;
import com.cydalin.jni.NativeCompositeClip;
import com.cydalin.jni.NativeMediaClip;
import com.cydalin.mid.base.Clip;

/**
 * Ties a composite clip to a native composite, which holds the native clips of its children.
 */
public class CompositeClipBridge extends ClipBridge<NativeCompositeClip> {
    private final NativeClipComposite mRoot;

    public CompositeClipBridge(NativeCompositeClip compositeClip, int clipId, NativeClipComposite root) {
        super(compositeClip, clipId);
        mRoot = root;
    }

    /**
     * Builds a native media clip for the child from its path, level, trim, position and
     * transform, and puts it into this composite.
     */
    public void addClip(Clip clip) {
        NativeMediaClip nativeClip = NativeClipFactory.createNativeMediaClip(clip.getPath());
        MediaClipBridge bridge = new MediaClipBridge(nativeClip, clip.getMid());
        bridge.bridge(clip);
        bridge.setLevel(clip.getLevel());
        bridge.setTrimRange(clip.getTrimRange());
        bridge.setPosition(clip.getPosition());
        bridge.setTransformScale(clip.getTransformScale());
        bridge.setTransformCenter(clip.getTransformCenter());
        bridge.setTransformAngle(clip.getTransformAngle());
        addClipBridge(bridge);
    }

    public void addClipBridge(ClipBridge clip) {
        mRoot.addClip(clip.getNativeClip());
    }

    /**
     * Detaching releases the child's native clip.
     */
    public void removeClipBridge(ClipBridge clip) {
        if (clip == null) {
            return;
        }
        mRoot.removeClip(clip.getNativeClip());
    }
}
