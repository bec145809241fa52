/*
 * Five Get/Set pairs are diffed, at indices 1 to 5, under the names canvasSize, mColor, mBlur,
 * backgroundImg and mode. These names differ from the method names, and values are paired by
 * annotation name, so renaming a method leaves its diff entry unchanged.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

/**
 * The project canvas: size, background colour, image, blur and background mode. Implemented by
 * EditorCanvas and EditorCanvasBridge.
 */
@DiffInterface
public interface IEditorCanvas {
    @DiffPropertyAccessor(name = "canvasSize", type = AccessorType.Get, index = 1)
    Size getSize();

    @DiffPropertyAccessor(name = "canvasSize", type = AccessorType.Set, index = 1)
    void setSize(Size value);

    @DiffPropertyAccessor(name = "mColor", type = AccessorType.Get, index = 2)
    int getBackgroundColor();

    @DiffPropertyAccessor(name = "mColor", type = AccessorType.Set, index = 2)
    void setBackgroundColor(int value);

    /**
     * The canvas blur is a float, while IMediaClip keeps the clip background blur as an int.
     */
    @DiffPropertyAccessor(name = "mBlur", type = AccessorType.Get, index = 3)
    float getBlur();

    @DiffPropertyAccessor(name = "mBlur", type = AccessorType.Set, index = 3)
    void setBlur(float value);

    @DiffPropertyAccessor(name = "backgroundImg", type = AccessorType.Get, index = 4)
    String getBackgroundImg();

    @DiffPropertyAccessor(name = "backgroundImg", type = AccessorType.Set, index = 4)
    void setBackgroundImg(String backgroundImg);

    @DiffPropertyAccessor(name = "mode", type = AccessorType.Get, index = 5)
    int getBackgroundMode();

    /**
     * Unlike the other four setters, this one returns an int, so every implementation has to
     * supply a value.
     */
    @DiffPropertyAccessor(name = "mode", type = AccessorType.Set, index = 5)
    int setBackgroundMode(int mode);
}
