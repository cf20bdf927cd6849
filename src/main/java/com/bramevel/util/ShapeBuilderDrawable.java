/*
 * Builds a ShapeDrawable with a plain or rounded rectangle and a solid anti-aliased fill. A shape
 * method must be called first, because the color methods act on the drawable it creates. Calling a
 * shape method again replaces the drawable and drops the color, and build with no shape returns
 * null.
 */
package com.bramevel.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

public class ShapeBuilderDrawable extends ShapeDrawable {
    private ShapeBuilderDrawable(Shape shape) {
        super(shape);
    }

    /**
     *  Builder to describe a new ShapeBuilderDrawable
     */
    public static class ShapeDrawableBuilder {
        private ShapeBuilderDrawable mDrawable;

        /**
         * Creates a new ShapeBuilderDrawable shaped like a Rectangle
         */
        public ShapeDrawableBuilder rectangle() {
            mDrawable = new ShapeBuilderDrawable(new RectShape());
            return this;
        }


        /**
         * Describes the fill color
         */
        public ShapeDrawableBuilder color(int color) {
            mDrawable.getPaint().setColor(color);
            mDrawable.getPaint().setAntiAlias(true);
            mDrawable.getPaint().setStyle(Paint.Style.FILL);
            return this;
        }
        /**
         * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
         * IllegalArgumentException for text it cannot read.
         */
        public ShapeDrawableBuilder colorHex(String color) {
            mDrawable.getPaint().setColor(Color.parseColor(color));
            mDrawable.getPaint().setAntiAlias(true);
            mDrawable.getPaint().setStyle(Paint.Style.FILL);
           return this;
        }
        /**
         * RoundRectShape reads eight outer radii, two per corner, starting top-left and going
         * clockwise. No inner hole is drawn because the inset and inner radii are null.
         */
        public ShapeDrawableBuilder roundRectangle(float[] radius) {
            mDrawable = new ShapeBuilderDrawable(new RoundRectShape(radius, null, null));
            return this;
        }
        public ShapeBuilderDrawable build() {
            return mDrawable;
        }
    }
}
