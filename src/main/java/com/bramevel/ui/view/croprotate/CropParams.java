package com.bramevel.ui.view.croprotate;

/** Options of a crop: an aspect ratio, a bounding size or a fixed size (0 = unset). */
public class CropParams {
    public int aspectX;
    public int aspectY;
    public int boundWidth;
    public int boundHeight;
    public int fixedWidth;
    public int fixedHeight;
}
