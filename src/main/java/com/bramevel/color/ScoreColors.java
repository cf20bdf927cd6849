/*
 * Maps a score rate to a color resource: below 0.6 gives error_correction_wrong, 0.8 or above
 * gives error_correction_right, anything between gives line_chart.
 */
package com.bramevel.color;

import com.bramevel.R;

public class ScoreColors {
    public static int getScoreColor(float rate) {
        int color;
        if (rate < 0.6f) {
            color = R.color.error_correction_wrong;
        } else if (rate >= 0.8f) {
            color = R.color.error_correction_right;
        } else {
            color = R.color.line_chart;
        }
        return color;
    }
}
