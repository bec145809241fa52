package com.belrofen.video.module.edit.ui.preview.resource;

import com.cydalin.mid.base.RectF;

/**
 * The crop of a picked resource, in fractions of its size: the NLE's RectF, copied as a bean.
 */
public class CropRect extends RectF {

    public CropRect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public CropRect() {
        super();
    }

    public CropRect copyBean() {
        CropRect copy = new CropRect(x, y, width, height);
        copy.formatX = formatX;
        copy.formatY = formatY;
        return copy;
    }
}
