package com.cydalin.core.render;

/**
 * One draw request handed to the GL thread: the texture to draw and its size.
 */
public class RenderNode {
    public int mTextureId;
    public int mWidth;
    public int mHeight;
}
