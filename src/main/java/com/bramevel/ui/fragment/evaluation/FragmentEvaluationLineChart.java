/*
 * Shows one user's evaluation score history for a course as a line chart over a seven-day window
 * that can be paged back as far as 90 days ago and forward up to today. onCreateView binds views,
 * styles the chart and sets the window, then loadCourseData requests history for startDate to
 * endDate. The result flows through onHistoryLoaded, which resets the range state, maps scores
 * onto the grade axis and groups them by day, and postRefreshChart redraws on the UI thread.
 * chartReady is false while a request is pending and true after refreshChart, and the week and
 * zoom buttons ignore clicks until then.
 */
package com.bramevel.ui.fragment.evaluation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.reviewsummary.ReviewSummaryApi;
import com.bramevel.domain.beans.jsonreceive.EvaluationHistoryResultModel;
import com.bramevel.domain.beans.jsonsend.EvaluationHistoryRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.view.charting.charts.BarLineChartBase;
import com.bramevel.ui.view.charting.charts.CustomLineChart;
import com.bramevel.ui.view.charting.marker.MyMarkerView;
import com.bramevel.ui.view.charting.utils.XLabels;
import com.bramevel.ui.view.charting.utils.ValueFormatter;
import com.bramevel.ui.view.charting.data.ChartEntry;
import com.bramevel.ui.view.charting.data.ChartHighlight;
import com.bramevel.ui.view.charting.data.ChartData;
import com.bramevel.ui.view.charting.data.LineDataSet;
import com.bramevel.ui.view.linechart.event.DaySelectEvent;
import com.bramevel.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评分折线图
 */
public class FragmentEvaluationLineChart extends FragmentBaseEvaluation {

    /**
     * 分数阈值
     */
    private static final int[] SCORE_THRESHOLDS = {0, 40, 60, 70, 85, 95, 150};

    /**
     * 评分标签对应的纵坐标值: E D C B A A+
     */
    private static final int[] LABEL_VALUES = {0, 20, 40, 60, 80, 100, 120, 140};

    @InjectView(R.id.line_evaluation)
    CustomLineChart mLineChart;
    @InjectView(R.id.tv_ten)
    TextView tvTen;
    @InjectView(R.id.tv_thirty)
    TextView tvThirty;
    @InjectView(R.id.tv_sixty)
    TextView tvSixty;
    @InjectView(R.id.ll_day_select)
    LinearLayout llDaySelect;

    @InjectView(R.id.tv_last_week)
    TextView tvLastWeek;
    @InjectView(R.id.tv_next_week)
    TextView tvNextWeek;

    /**
     * Keyed by history date minus its first five characters; each value holds that day's points in
     * arrival order. resetRange replaces it before every grouping.
     */
    private Map<String, List<ChartHighlight>> historyByDate;
    private ArrayList<String> dateLabels;
    /**
     * Every point of the current window, in arrival order, handed to the chart as one list.
     */
    private List<ChartHighlight> pointList = new ArrayList<>();
    /**
     * Window bounds and limits are date strings compared with compareTo in shiftWeek, so they must
     * share one fixed-width format to order correctly.
     */
    private String startDate;
    private String endDate;
    private String minDate;
    private String maxDate;

    /**
     * y-axis range; resetRange sets it to 0..140.
     */
    private int yMin;
    private int yMax;

    /**
     * True only between the end of refreshChart and the next loadCourseData.
     */
    private boolean chartReady = false;

    /**
     * 将分数 (最高150) 映射为纵坐标值
     */
    private float scoreToValue(double score) {
        if (score > 150) {
            score = 150;
        }
        // Scans bands from the top. The band from threshold i-1 to threshold i spans 20 axis units
        // starting at LABEL_VALUES[i], so a score on a threshold lands exactly on a grade line.
        // Example: 72 lies in 70..85 and gives 80 + 2*20/15 ≈ 82.67. 150 gives 120 + 55*20/55 =
        // 140, and 0 gives 20.
        for (int i = SCORE_THRESHOLDS.length - 1; i >= 1; i--) {
            if (score == SCORE_THRESHOLDS[i - 1]) {
                return LABEL_VALUES[i];
            }
            if (score > SCORE_THRESHOLDS[i - 1]) {
                double slice = (score - SCORE_THRESHOLDS[i - 1]) * 20
                        / (double) (SCORE_THRESHOLDS[i] - SCORE_THRESHOLDS[i - 1]);
                return (float) (slice + LABEL_VALUES[i]);
            }
        }
        // Reached only for negative scores, which are pinned to the E line.
        return 20;
    }

    private ChartHighlight buildPoint(EvaluationHistoryResultModel.EvaluationHistoryModel history,
                                      int historyVal) {
        ChartHighlight point = new ChartHighlight();
        point.yValue = scoreToValue(history.getScore());
        point.date = history.getHistoryDate();
        point.meritName = history.getOrderMeritName();
        // xValue is always 0 here; the point carries its date instead.
        point.xValue = 0;
        return point;
    }

    private String gradeLabel(float value) {
        // Exact float matches are possible because thresholds map to exact label values. Only the
        // six grade lines get a letter; 0, 140 and every other value get an empty label.
        if (value == 20) {
            return " E";
        }
        if (value == 40) {
            return " D";
        }
        if (value == 60) {
            return " C";
        }
        if (value == 80) {
            return " B";
        }
        if (value == 100) {
            return " A";
        }
        if (value == 120) {
            return "A+";
        }
        return "";
    }

    private void onHistoryLoaded(EvaluationHistoryResultModel result) {
        // A null result leaves the previous window's points in place and only redraws.
        if (result == null) {
            postRefreshChart();
            return;
        }
        List<EvaluationHistoryResultModel.EvaluationHistoryModel> list = result.getEvaluationHistorys();
        // Reset happens before the empty check, so an empty result draws an empty window rather
        // than the old one.
        resetRange();
        if (list == null || list.size() == 0) {
            postRefreshChart();
            return;
        }
        groupByDate(list);
        postRefreshChart();
    }

    private void addPoint(ChartHighlight point) {
        pointList.add(point);
        // Raises yMax to the top label value if a point lies above the current maximum.
        if (point.yValue > yMax) {
            yMax = LABEL_VALUES[LABEL_VALUES.length - 1];
        }
    }

    private void groupByDate(List<EvaluationHistoryResultModel.EvaluationHistoryModel> list) {
        // Groups consecutive entries with the same day key, so input must be date-ordered. If a
        // day reappears after another day, put replaces its earlier bucket, though every point
        // still reaches pointList.
        List<ChartHighlight> dayBucket = new ArrayList<>();
        String lastDate = null;
        for (EvaluationHistoryResultModel.EvaluationHistoryModel model : list) {
            ChartHighlight point = buildPoint(model, 5 - model.getOrderMeritId());
            // substring(5) throws if a date is shorter than five characters.
            String revDate = model.getHistoryDate().substring(5);
            addPoint(point);
            if (lastDate != null && !lastDate.equals(revDate)) {
                historyByDate.put(lastDate, dayBucket);
                dayBucket = new ArrayList<>();
            }
            dayBucket.add(point);
            lastDate = revDate;
        }
        // Flushes the last day's bucket; skipped when the list was empty.
        if (lastDate != null) {
            historyByDate.put(lastDate, dayBucket);
        }
    }

    private int stepValue(int max, int min) {
        // One y label per 20 units: 0..140 gives 7, and the 0..20 fallback gives 1.
        return (max - min) / 20;
    }

    private ArrayList<LineDataSet> buildDataSets(ArrayList<ChartEntry> baseValues) {
        LineDataSet lineDataSet = new LineDataSet(baseValues, "");
        lineDataSet.setColor(getResources().getColor(R.color.line_chart)); // 折线颜色
        lineDataSet.setCircleColor(getResources().getColor(R.color.line_chart)); // 折点颜色
        lineDataSet.setLineWidth(2f); // 折线粗细
        lineDataSet.setCircleSize(4f); // 折点大小
        lineDataSet.setCircleHoleColor(getResources().getColor(R.color.line_chart)); // 折点内圆颜色
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setHighLightColor(getResources().getColor(R.color.line_chart)); // 选中时洋红线颜色
        lineDataSet.setHighlightSize(130); // 选中点大小
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        return dataSets;
    }

    private void fillChartData(ArrayList<ChartEntry> baseValues) {
        // A yMax of -1 falls back to a 0..20 axis.
        if (yMax == -1) {
            yMin = LABEL_VALUES[0];
            yMax = LABEL_VALUES[1];
        }
        mLineChart.getYLabels().setLabelCount(stepValue(yMax, yMin));
        mLineChart.setYRange(yMin, yMax,true);
        // Alternates yMin and yMax per date label (0, 140, 0, 140, … over seven days), so the
        // drawn dataset spans the full y range at every x.
        for (int i = 0; i < dateLabels.size(); i++) {
            baseValues.add(i % 2 == 0 ? new ChartEntry(yMin, i) : new ChartEntry(yMax, i));
        }
        // The real score points reach the chart separately through these setters, not through
        // baseValues.
        mLineChart.setTotalLable(dateLabels);
        mLineChart.setTotalPoints(pointList.size());
        mLineChart.setAllPointList(pointList);
    }

    private void shiftWeek(boolean forward) {
        // Ignored until a load has finished drawing.
        if (!chartReady)
            return;
        if (dateLabels != null) {
            dateLabels.clear();
        }
        // Each branch moves the window by one seven-day block and rebuilds seven labels in date
        // order, oldest first.
        if (forward) {
            startDate = StringUtils.getDateBefore(endDate, -1);
            endDate = StringUtils.getDateBefore(startDate, -6);
            for (int i = 0; i <= 6; i++) {
                String dayLabel = StringUtils.getDayLabelBefore(startDate, -i);
                dateLabels.add(dayLabel);
            }
        } else {
            endDate = StringUtils.getDateBefore(startDate, 1);
            startDate = StringUtils.getDateBefore(endDate, 6);
            for (int i = 6; i >= 0; i--) {
                String dayLabel = StringUtils.getDayLabelBefore(endDate, i);
                dateLabels.add(dayLabel);
            }
        }

        // Next stays enabled while endDate is before maxDate (today); last stays enabled while
        // startDate is after minDate (90 days ago).
        tvNextWeek.setEnabled(maxDate.compareTo(endDate) > 0);
        tvLastWeek.setEnabled(startDate.compareTo(minDate) > 0);

        if (chartReady) {
            // Clears any highlight and zoom before reloading the new window.
            mLineChart.highlightValue(null);
            mLineChart.fitScreen();
            loadCourseData();
        }
    }

    public static FragmentEvaluationLineChart newInstance(int theOtherId) {
        FragmentEvaluationLineChart fragment = new FragmentEvaluationLineChart();
        Bundle bundle = new Bundle();
        // The id is stored in the arguments bundle under "TheOtherId".
        bundle.putInt("TheOtherId", theOtherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void postRefreshChart() {
        // Skipped when the fragment is detached. The inner null check covers views already reset
        // by onDestroyView.
        if (!isAdded())
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLineChart != null)
                    refreshChart();
            }
        });
    }

    private void initDateRange() {
        // The initial window is the last seven days ending today. Today is also the forward limit,
        // so next week starts disabled.
        maxDate = endDate = StringUtils.getToday();
        startDate = StringUtils.getDateDaysAgo(6);
        dateLabels = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            String dayLabel = StringUtils.getDayLabelDaysAgo(i);
            dateLabels.add(dayLabel);
        }
        minDate = StringUtils.getDateDaysAgo(90);
        tvNextWeek.setEnabled(false);
    }

    private void setupChart() {
        mLineChart.setDrawGridBackground(false); // 不画网格背景
        mLineChart.setDrawYValues(false); // 表盘不画y值
        mLineChart.setDrawVerticalGrid(true); // 画x轴网格
        mLineChart.setBorderPositions(new BarLineChartBase.BorderPosition[] {
                BarLineChartBase.BorderPosition.BOTTOM });
        mLineChart.setDescription("");
        mLineChart.setNoDataText("");
        mLineChart.setDoubleTapToZoomEnabled(false);
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
        mLineChart.setMarkerView(mv);

        // Y labels show grade letters through gradeLabel instead of numbers.
        mLineChart.getYLabels().setFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return gradeLabel(value);
            }
        });
        mLineChart.getXLabels().setPosition(XLabels.XLabelPosition.BOTTOM); // 把日期画在下面
        mLineChart.setBorderColor(getResources().getColor(R.color.help_gray));
        mLineChart.setDrawBorder(false); // 不画边框
    }

    private void resetRange() {
        // Also makes historyByDate non-null before groupByDate writes into it.
        yMin = LABEL_VALUES[0];
        yMax = LABEL_VALUES[7];
        historyByDate = new HashMap<>();
        pointList = new ArrayList<>();
    }

    private void refreshChart() {
        // Shown again after loadCourseData hid it. The day map, axis range, labels and points are
        // all set before setData, and only then does chartReady allow button clicks.
        mLineChart.setVisibility(View.VISIBLE);
        ArrayList<ChartEntry> values = new ArrayList<>();
        mLineChart.setModeListPerDay(historyByDate);
        fillChartData(values);
        ArrayList<LineDataSet> dataSets = buildDataSets(values);

        ChartData data = new ChartData(dateLabels, dataSets);
        mLineChart.setData(data);
        mLineChart.getXLabels().setDrawLabels(true);
        chartReady = true;
        mLineChart.animateChart(1000);
        mLineChart.fitScreen();
    }

    @OnClick({ R.id.tv_next_week, R.id.tv_last_week })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_next_week:
            shiftWeek(true);
            break;
        case R.id.tv_last_week:
            shiftWeek(false);
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluatioin_line, null);
        // Views must be bound before setupChart and initDateRange touch them.
        ButterKnife.inject(this, view);
        setupChart();
        initDateRange();
        // Loads only when the course is already set; otherwise this method requests nothing.
        if (courseAndBook != null) {
            loadCourseData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views, so later posted refreshes see mLineChart as null and skip
        // drawing.
        ButterKnife.reset(this);
    }

    public void onEventMainThread(DaySelectEvent event) {
        // Clears the selection on all three range buttons.
        tvTen.setSelected(false);
        tvThirty.setSelected(false);
        tvSixty.setSelected(false);
    }

    @Override
    protected void loadCourseData() {
        if (!isAdded())
            return;
        // Hides the chart and clears chartReady, so buttons ignore clicks until the result is
        // drawn.
        mLineChart.setVisibility(View.INVISIBLE);
        chartReady = false;
        // parseInt throws NumberFormatException if the stored user id is not numeric.
        String userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        EvaluationHistoryRequest request = new EvaluationHistoryRequest();
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setCourseId(courseAndBook.getCourseId());
        request.setUserId(Integer.parseInt(userId));
        request.setTheOtherId(theOtherId);
        // The host activity must implement LoadingView, or these casts throw. A successful result
        // goes to onHistoryLoaded.
        ApiClient.createApi(ReviewSummaryApi.class).getEvaluationHistorySummaryByDay((LoadingView)getActivity(), request)
                .subscribe(new ApiSubscriber<EvaluationHistoryResultModel>(true, getUserVisibleHint(), (LoadingView)getActivity()) {
                    @Override
                    protected void onSuccess(EvaluationHistoryResultModel result) {
                        onHistoryLoaded(result);
                    }
                });
    }

    @OnClick(R.id.tv_ten)
    public void toTen() {
        if (!chartReady)
            return;
        mLineChart.highlightValue(null);
        // fitScreen resets the zoom first, so the 6.15 factor applies to the full view and does
        // not build on the current zoom.
        mLineChart.fitScreen();
        mLineChart.zoom(6.15f, 0, 0, 0);
        mLineChart.refreshViewPort();
        tvTen.setSelected(true);
        tvThirty.setSelected(false);
        tvSixty.setSelected(false);
    }

    @OnClick(R.id.tv_thirty)
    public void toThirty() {
        if (!chartReady)
            return;
        mLineChart.highlightValue(null);
        // Same reset-then-zoom pattern as toTen, with a factor of 2.
        mLineChart.fitScreen();
        mLineChart.zoom(2f, 0f, 0f, 0f);
        mLineChart.refreshViewPort();
        tvTen.setSelected(false);
        tvThirty.setSelected(true);
        tvSixty.setSelected(false);
    }

    @OnClick(R.id.tv_sixty)
    public void toSixty() {
        if (!chartReady)
            return;
        mLineChart.highlightValue(null);
        // This preset is just the unzoomed full view, so no zoom call follows.
        mLineChart.fitScreen();
        tvTen.setSelected(false);
        tvThirty.setSelected(false);
        tvSixty.setSelected(true);
    }
}
