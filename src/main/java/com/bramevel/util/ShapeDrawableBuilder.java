package com.bramevel.util;

/** Callers' other name for {@link ShapeBuilderDrawable.ShapeDrawableBuilder}. */
public class ShapeDrawableBuilder extends ShapeBuilderDrawable.ShapeDrawableBuilder {
}
