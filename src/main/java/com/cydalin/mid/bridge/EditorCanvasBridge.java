package com.cydalin.mid.bridge;

import com.cydalin.jni.NativeClipComposite;
import com.cydalin.mid.base.EditorCanvas;
import com.cydalin.mid.base.IEditorCanvas;
import com.cydalin.mid.base.Size;

/**
 * Carries the canvas to the project's native root: its size becomes the project size and its
 * colour the background colour. The other canvas values are kept here as last written.
 */
public class EditorCanvasBridge implements IEditorCanvas {
    private NativeClipComposite mRoot;
    private EditorCanvas mCanvas;
    private Size mSize;
    private int mColor;
    private float mBlur;
    private String mBackgroundImg;
    private int mMode = -1;

    public void bridge(EditorCanvas canvas) {
        mCanvas = canvas;
    }

    /**
     * Takes the bridged canvas's values as the starting state.
     */
    public void init() {
        if (mCanvas == null) {
            return;
        }
        mSize = mCanvas.getSize() == null ? null : mCanvas.getSize().copy();
        mColor = mCanvas.getBackgroundColor();
        mBlur = mCanvas.getBlur();
        mBackgroundImg = mCanvas.getBackgroundImg();
        mMode = mCanvas.getBackgroundMode();
    }

    /**
     * Pushes the current size and colour to the root.
     */
    public void setRoot(NativeClipComposite root) {
        mRoot = root;
        if (mSize != null) {
            setSize(mSize);
        }
        setBackgroundColor(mColor);
    }

    @Override
    public Size getSize() {
        return mSize;
    }

    @Override
    public void setSize(Size value) {
        mSize = value;
        if (mRoot != null && value != null) {
            mRoot.setProjectSize(value.mWidth, value.mHeight);
        }
    }

    @Override
    public int getBackgroundColor() {
        return mColor;
    }

    @Override
    public void setBackgroundColor(int value) {
        mColor = value;
        if (mRoot != null) {
            mRoot.setBackgroundColor(value);
        }
    }

    @Override
    public float getBlur() {
        return mBlur;
    }

    @Override
    public void setBlur(float value) {
        mBlur = value;
    }

    @Override
    public String getBackgroundImg() {
        return mBackgroundImg;
    }

    @Override
    public void setBackgroundImg(String backgroundImg) {
        mBackgroundImg = backgroundImg;
    }

    @Override
    public int getBackgroundMode() {
        return mMode;
    }

    @Override
    public int setBackgroundMode(int mode) {
        mMode = mode;
        return mode;
    }
}
