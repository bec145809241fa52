package com.cydalin.mid.bridge;

import com.cydalin.jni.NativeClipComposite;

import java.util.List;

/**
 * The native root timeline of a project, which holds the native clips of its top-level bridges.
 */
public class DataSourceBridge {
    private final NativeClipComposite mRoot;

    public DataSourceBridge(NativeClipComposite root) {
        mRoot = root;
    }

    public NativeClipComposite getRoot() {
        return mRoot;
    }

    public void addClipBridge(ClipBridge clipBridge) {
        if (clipBridge == null) {
            return;
        }
        mRoot.addClip(clipBridge.getNativeClip());
    }

    /**
     * Detaches the bridge's native clip from the root, which also releases it.
     */
    public void removeClipBridge(ClipBridge clipBridge) {
        if (clipBridge == null) {
            return;
        }
        mRoot.removeClip(clipBridge.getNativeClip());
    }

    /**
     * Releases the listed native clips (none for null) and empties the root.
     */
    public void clear(List<Long> clipRefs) {
        mRoot.removeAllClip(clipRefs);
    }

    public boolean getEnable(int level) {
        return mRoot.getEnable(level);
    }

    public void update() {
        mRoot.update();
    }
}
