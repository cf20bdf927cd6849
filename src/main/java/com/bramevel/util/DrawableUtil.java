package com.bramevel.util;

/** Callers' other name for {@link ShapeBuilderDrawable}'s builder. */
public class DrawableUtil {
    public static class ShapeDrawableBuilder extends ShapeBuilderDrawable.ShapeDrawableBuilder {
    }
}
