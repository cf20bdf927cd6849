package com.bramevel.ui.view.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {

  private final PointF controlPoint1 = new PointF();
  private final PointF controlPoint2 = new PointF();
  private int lastIndex = 0;

  public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
    controlPoint1.x = x1;
    controlPoint1.y = y1;

    controlPoint2.x = x2;
    controlPoint2.y = y2;
  }

  /**
   * One coordinate of a cubic Bezier curve with endpoints a and d; callers pass 0 and 1. At t =
   * 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
   */
  private double cubicBezier(double t, double a, double b, double c, double d) {
    return (1 - t) * (1 - t) * (1 - t) * a + 3 * t * (1 - t) * (1 - t) * b + 3 * t * t * (1 - t) * c + t * t * t * d;
  }

  @Override
  public float getInterpolation(float input) {
    // Sample the x curve in 4096 steps up to t = 1, resuming from the last matched step unless the
    // input went back, as in a new run after a cancel.
    if (input < cubicBezier(lastIndex * 1.f / 4096, 0, controlPoint1.x, controlPoint2.x, 1)) {
      lastIndex = 0;
    }
    for (int i = lastIndex; i <= 4096; i++) {
      double x = cubicBezier(i * 1.f / 4096, 0, controlPoint1.x, controlPoint2.x, 1);
      if (x >= input) {
        lastIndex = i;
        break;
      }
    }
    double y = cubicBezier(lastIndex * 1.f / 4096, 0, controlPoint1.y, controlPoint2.y, 1);
    // Output near the end is snapped to exactly 1 and the sampling index resets, so the next run
    // scans again from step 0.
    if (y > 0.999) {
      y = 1;
      lastIndex = 0;
    }
    return (float) y;
  }
}
