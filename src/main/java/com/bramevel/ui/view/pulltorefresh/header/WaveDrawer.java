/*
 * Draws a set of filled, scrolling waves into a host view's canvas. Waves are added with addWave
 * and laid out once, on the first setSize. Each draw call then shifts every wave by its speed and
 * rebuilds its path. All waves share the vertical baseline offsetY, which setProgress moves
 * between limits given by setBounds. While started, draw keeps the animation going by scheduling
 * the host's next invalidate itself.
 */
package com.bramevel.ui.view.pulltorefresh.header;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveDrawer {

    private Paint paint;

    private int width;
    private int height;

    /**
     * Baseline shared by every wave; updatePoints reads it each frame, so a setProgress call shows
     * on the next draw.
     */
    private float offsetY;
    /**
     * Set in reset from the largest amplitude ratio times height; setProgress uses it to pull both
     * ends of the baseline range inward.
     */
    private float offsetStep;
    private float maxOffset;
    private float baseOffset;

    private boolean sized = false;
    private boolean running = false;

    /**
     * Largest amplitude ratio passed to addWave so far.
     */
    private float maxAmplitude = 0;

    private List<Wave> waves;
    private View view;

    WaveDrawer(View v) {
        view = v;
        init();
    }

    private void init() {
        waves = new ArrayList<Wave>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs once from the first setSize: puts the baseline at 0, derives offsetStep and lays out
     * every wave's points from the current width.
     */
    private void reset() {
        offsetY = 0;
        offsetStep = maxAmplitude * height;
        for (Wave w : waves) {
            w.layout();
        }
    }

    /**
     * The color argument is a resource id resolved through the view's resources. Add waves before
     * the first setSize, since only that call lays them out; returns this for chaining.
     */
    WaveDrawer addWave(float speed, float amplitudeRatio, float wavelengthRatio, int color) {
        maxAmplitude = maxAmplitude > amplitudeRatio ? maxAmplitude : amplitudeRatio;
        waves.add(new Wave(speed, amplitudeRatio, wavelengthRatio, view.getResources().getColor(color)));
        return this;
    }

    void pause() {
        stop();
    }

    /**
     * Maps ratio linearly onto the baseline: 0 gives maxOffset - offsetStep and 1 gives offsetStep
     * / 2 + baseOffset. Example: maxOffset 200, offsetStep 20 and baseOffset 10 give 180 at ratio
     * 0, 105 at 0.5 and 20 at 1.
     */
    void setProgress(float ratio) {
        offsetY = (maxOffset - offsetStep) - (maxOffset - offsetStep - offsetStep / 2.0f - baseOffset) * ratio;
    }

    void setBounds(float bottomOffsetMax, float bottomOffsetCur) {
        maxOffset = bottomOffsetMax;
        baseOffset = bottomOffsetCur;
    }

    void setSize(int w, int h) {
        height = h;
        width = w;
        // Only the first call lays out the waves. Later size changes update width and height,
        // which buildPath uses for the bottom edge, but keep the existing points.
        if (!sized) {
            sized = true;
            reset();
        }
    }

    void draw(Canvas canvas) {

        long start = System.currentTimeMillis();

        // Waves paint in the order they were added, so later waves cover earlier ones.
        for (Wave w : waves) {
            w.draw(canvas, paint);
        }

        long end = System.currentTimeMillis();
        // While running, schedule the next frame about 16 ms after this one started.
        if (running) {
            if ((end - start) < 16) {
                view.postInvalidateDelayed(16 - (end - start));
            } else {
                view.invalidate();
            }
        }
    }

    public void start() {
        // Only the first call after a stop posts an invalidate; after that, frames are scheduled
        // from draw.
        if (!running) {
            running = true;
            view.invalidate();
        }
    }

    /**
     * The next draw no longer schedules another frame, which ends the loop.
     */
    public void stop() {
        running = false;
    }

    /**
     * One wave: a row of points a quarter wavelength apart, alternating baseline, baseline +
     * amplitude, baseline, baseline - amplitude. The points are joined by quadratic curves and
     * filled down to the view's bottom.
     */
    private class Wave {
        private List<WavePoint> points;

        private Path path;

        private float speed;
        private float phase;
        /**
         * Distance moved since the last snap back in resetPhase.
         */
        private float elapsed;
        private float amplitude;
        private float amplitudeRatio;
        private float wavelength;
        private float wavelengthRatio;

        private int color;

        Wave(float speed, float amplitudeRatio, float wavelengthRatio, int color) {
            this.speed = speed;
            this.amplitudeRatio = amplitudeRatio;
            this.wavelengthRatio = wavelengthRatio;
            this.color = color;
            points = new ArrayList<WavePoint>();
            path = new Path();
        }

        private void addPoint(int i) {
            float x, y;
            // Point 0 starts one wavelength left of x 0, so the wave still covers the left edge
            // while a positive speed moves it right.
            x = i * wavelength / 4 - wavelength;
            switch (i % 4) {
                case 0:
                case 2:
                    y = WaveDrawer.this.offsetY;
                    break;
                case 1:
                    y = WaveDrawer.this.offsetY + amplitude;
                    break;
                case 3:
                    y = WaveDrawer.this.offsetY - amplitude;
                    break;
                default:
                    y = 0;
                    break;
            }
            points.add(new WavePoint(x, y));
        }

        /**
         * Shifts every point by speed and refreshes y from the current baseline. Once elapsed
         * reaches a wavelength, the points snap back. The y pattern repeats every four points, so
         * point i+4 after the snap sits where point i was and the curve looks unchanged.
         */
        private void updatePoints() {

            for (int i = 0, n = points.size(); i < n; i++) {
                points.get(i).x += speed;

                switch (i % 4) {
                    case 0:
                    case 2:
                        points.get(i).y = WaveDrawer.this.offsetY;
                        break;
                    case 1:
                        points.get(i).y = WaveDrawer.this.offsetY + amplitude;
                        break;
                    case 3:
                        points.get(i).y = WaveDrawer.this.offsetY - amplitude;
                        break;
                }
            }

            if (elapsed >= wavelength) {
                elapsed = 0;
                resetPhase();
            }
        }

        private void resetPhase() {
            phase = -wavelength;
            for (int i = 0; i < points.size(); i++) {
                points.get(i).x = i * wavelength / 4 - wavelength;
            }
        }

        /**
         * Needs layout to have filled the points, so draw must not run before the first setSize.
         * Each quadTo uses an odd point as control and the next even point as end. With the odd
         * point count from layout, i ends on the last point; the path drops from there to the
         * bottom, runs to x 0 and closes back to point 0.
         */
        private void buildPath() {
            path.rewind();
            int i = 0;
            path.moveTo(points.get(0).x, points.get(0).y);
            while (i < points.size() - 2) {
                path.quadTo(points.get(i + 1).x, points.get(i + 1).y, points.get(i + 2).x, points.get(i + 2).y);//二次方程曲线连接
                i += 2;
            }
            path.lineTo(points.get(i).x, WaveDrawer.this.height);
            path.lineTo(0, WaveDrawer.this.height);//绘制闭合曲线,即从起始点至(0,mViewHeight)
            path.close();
        }

        void layout() {
            amplitude = WaveDrawer.this.width * amplitudeRatio;
            wavelength = WaveDrawer.this.width * wavelengthRatio;

            // Wavelengths needed to cover the width, plus about one. Example: width 1000 and
            // wavelengthRatio 0.5 give wavelength 500; 2 + 0.5 rounds to 3, so 4*3+5 = 17 points
            // span x -500 to 1500.
            int n = (int) Math.round((double) (WaveDrawer.this.width / wavelength) + 0.5);

            points.clear();
            for (int i = 0; i < 4 * n + 5; i++) {
                addPoint(i);
            }
        }

        void draw(Canvas canvas, Paint paint) {
            // Advances before the rebuild, so each frame moves the wave by speed pixels.
            elapsed += speed;
            phase += speed;
            updatePoints();
            buildPath();

            paint.setColor(color);
            canvas.drawPath(path, paint);
        }
    }

    private static class WavePoint {
        float x;
        float y;

        WavePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
