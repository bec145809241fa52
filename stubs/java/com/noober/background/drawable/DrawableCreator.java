// Stand-in for BackgroundLibrary (JitPack only, not served): builds GradientDrawables and text ColorStateLists.
package com.noober.background.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

public class DrawableCreator {
    public enum Shape {
        /**
         * Only the rectangle exists in this stub, while the library's Shape also offers oval, line
         * and ring.
         */
        Rectangle(GradientDrawable.RECTANGLE);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public enum Gradient {
        /**
         * Only the linear gradient exists in this stub, while the library's Gradient also offers
         * radial and sweep.
         */
        Linear(GradientDrawable.LINEAR_GRADIENT);

        final int value;

        Gradient(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private float[] cornerRadii;
        private Gradient gradient;
        private int gradientAngle;
        private int[] gradientColors;
        private int strokeColor;
        private float strokeWidth;
        private Integer pressedTextColor;
        private Integer checkedTextColor;
        private Integer unPressedTextColor;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /** Corners in clockwise order from the top left. */
        public Builder setCornersRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setGradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        /** Degrees as in a gradient drawable's XML: 0 runs left to right, 90 bottom to top, 270 top to bottom. */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        /** Colours without setGradient give a linear gradient. */
        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setPressedTextColor(int color) {
            pressedTextColor = color;
            return this;
        }

        public Builder setCheckedTextColor(int color) {
            checkedTextColor = color;
            return this;
        }

        public Builder setUnPressedTextColor(int color) {
            unPressedTextColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (gradientColors != null) {
                drawable.setGradientType((gradient == null ? Gradient.Linear : gradient).value);
                drawable.setOrientation(orientation(gradientAngle));
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }

        /** Pressed, then checked, then the un-pressed colour for every other state; unset ones are skipped. */
        public ColorStateList buildTextColor() {
            List<int[]> states = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            if (pressedTextColor != null) {
                states.add(new int[]{android.R.attr.state_pressed});
                colors.add(pressedTextColor);
            }
            if (checkedTextColor != null) {
                states.add(new int[]{android.R.attr.state_checked});
                colors.add(checkedTextColor);
            }
            if (unPressedTextColor != null) {
                states.add(new int[]{});
                colors.add(unPressedTextColor);
            }
            int[] colorArray = new int[colors.size()];
            for (int i = 0; i < colorArray.length; i++) {
                colorArray[i] = colors.get(i);
            }
            return new ColorStateList(states.toArray(new int[0][]), colorArray);
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360 / 45) {
                case 1: return GradientDrawable.Orientation.BL_TR;
                case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3: return GradientDrawable.Orientation.BR_TL;
                case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5: return GradientDrawable.Orientation.TR_BL;
                case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
