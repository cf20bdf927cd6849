/*
 * Shows how a class's accuracy results for one homework or exam are spread. A header gives the
 * lowest, mean and highest accuracy, four bars give how many people fall in each accuracy range,
 * and a line gives finished out of assigned. onCreate reads the summary and counts from the
 * intent, then binds the header through HeadViewHolder. countRanges fills count0 to count3 and
 * total before initView draws the bars from them, so that order must hold.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.AccuracyRangeStatitic;
import com.bramevel.domain.beans.jsonreceive.ClassRoomExamAccuracySummary;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.LinearGradientView;
import com.bramevel.ui.view.dimannotation.DimAnnotationView;

import java.util.List;
import java.util.Locale;

public class ActivityEvaluationDistribution extends BaseFragmentActivity {

    /**
     * Holds the header views. Its constructor binds them to the given header view and hides the
     * ll_distribution section.
     */
    class HeadViewHolder {
        @InjectView(R.id.lgView)
        LinearGradientView lgView;
        @InjectView(R.id.tv_eva_high)
        TextView tv_eva_high;
        @InjectView(R.id.tv_eva_medium)
        TextView tv_eva_medium;
        @InjectView(R.id.tv_eva_low)
        TextView tv_eva_low;
        @InjectView(R.id.tv_eva_name)
        DimAnnotationView tv_eva_name;
        @InjectView(R.id.ll_distribution)
        LinearLayout ll_distribution;
        @InjectView(R.id.left_weight)
        View left_weight;
        @InjectView(R.id.right_weight)
        View right_weight;

        HeadViewHolder(View headView) {
            ButterKnife.inject(this, headView);
            ll_distribution.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.header)
    View header;
    @InjectView(R.id.rang_weight0)
    View rang_weight0;
    @InjectView(R.id.rang_weight1)
    View rang_weight1;
    @InjectView(R.id.rang_weight2)
    View rang_weight2;
    @InjectView(R.id.rang_weight3)
    View rang_weight3;
    @InjectView(R.id.tv_rang0)
    TextView tv_rang0;
    @InjectView(R.id.tv_rang1)
    TextView tv_rang1;
    @InjectView(R.id.tv_rang2)
    TextView tv_rang2;
    @InjectView(R.id.tv_rang3)
    TextView tv_rang3;
    @InjectView(R.id.lg_rang0)
    View lg_rang0;
    @InjectView(R.id.lg_rang1)
    View lg_rang1;
    @InjectView(R.id.lg_rang2)
    View lg_rang2;
    @InjectView(R.id.lg_rang3)
    View lg_rang3;

    @InjectView(R.id.tv_done_num)
    TextView tv_done_num;//完成人数
    private String fragmentName;
    private int teaType;//作业类型 ：作业和考试
    private int assignedCount;
    private int finishedCount;
    HeadViewHolder headViewHolder;
    ClassRoomExamAccuracySummary summary;
    List<AccuracyRangeStatitic> ranges;
    /**
     * Per-range counts for ids 0 to 3, plus their sum. A count stays 0 when its id is missing from
     * the summary; initView reads all of them.
     */
    int count0, count1, count2, count3;
    int total;

    /**
     * Marks the gradient from min to max accuracy, prints the three values, and sizes the left and
     * right spacers by the gaps around the mean. For example, min 40, mean 70 and max 90 give
     * weights 30 and 20.
     */
    private void bindHeader(HeadViewHolder holder, ClassRoomExamAccuracySummary summary) {

        holder.tv_eva_name.setDimData(summary.getReviewSummaryName(), null);

        double min = summary.getMinAccuracy();
        double middle = summary.getMeanAccuracy();
        double max = summary.getMaxAccuracy();

        // Casting truncates, so 72.9 becomes 72 on the gradient while the text below still shows
        // the full value.
        holder.lgView.setRegion((int) min, (int) max);

        // %s prints the double's own string form, so 72.0 shows as "72.0%" and the locale does not
        // change it.
        holder.tv_eva_low.setText(String.format(Locale.getDefault(), "%s%%", min));
        holder.tv_eva_medium.setText(String.format(Locale.getDefault(), "%s%%", middle));
        holder.tv_eva_high.setText(String.format(Locale.getDefault(), "%s%%", max));

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.left_weight.getLayoutParams();
        double left = middle - min;
        // A zero gap, where the mean equals min, would leave the spacer no space, so weight 1 is
        // used instead. The right side below does the same.
        param.weight = left == 0 ? 1 : (float) (left);
        holder.left_weight.setLayoutParams(param);

        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.right_weight.getLayoutParams();
        double right = max - middle;
        param1.weight = right == 0 ? 1 : (float) (right);
        holder.right_weight.setLayoutParams(param1);
    }

    @Override
    protected String getActionTitle() {
        // teaType 1 picks the homework string. Any other value picks the exam string, including
        // the default 0 when no TEATYPE extra was sent.
        return getString(teaType == 1 ? R.string.tea_homework : R.string.tea_exam) + fragmentName + getString(R.string.distribution);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_distribution);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // summary must be present, because the ranges and the header are read from it straight
        // away below.
        summary = intent.getParcelableExtra("ClassRoomExamAccuracySummary");
        if (intent.hasExtra("TEATYPE")) {
            teaType = intent.getIntExtra("TEATYPE", 1);
        }
        if (intent.hasExtra("TEATYPE")) {
            fragmentName = intent.getStringExtra("fragmentName");
        }
        // When either count is sent, both are read, and a missing one defaults to 0.
        if (getIntent().hasExtra("FinishedCount") || getIntent().hasExtra("AssignedCount")) {
            finishedCount = getIntent().getIntExtra("FinishedCount", 0);
            assignedCount = getIntent().getIntExtra("AssignedCount", 0);
        }
        ranges = summary.getAccuracyRangeStatitics();
        headViewHolder = new HeadViewHolder(header);
        bindHeader(headViewHolder, summary);
        countRanges();
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.distribution));
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindRangeRow(count0, rang_weight0, tv_rang0, lg_rang0, R.drawable.drawable_distribution_0_25);
        bindRangeRow(count1, rang_weight1, tv_rang1, lg_rang1, R.drawable.drawable_distribution_25_50);
        bindRangeRow(count2, rang_weight2, tv_rang2, lg_rang2, R.drawable.drawable_distribution_50_75);
        bindRangeRow(count3, rang_weight3, tv_rang3, lg_rang3, R.drawable.drawable_distribution_75_100);

        // With no assigned count the finished line is hidden. Otherwise the first five characters
        // of the formatted text take the hint color.
        if (assignedCount <= 0) {
            tv_done_num.setVisibility(View.GONE);
        } else {
            SpannableString ss = new SpannableString(getString(R.string.d_done_num, finishedCount, assignedCount));
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.hint_text_color_04));
            ss.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_done_num.setText(ss);
        }
    }

    /**
     * Splits one row between a leading spacer and a colored bar by the row's share of total. With
     * total 20 and dataCount 5 the spacer gets weight 75 and the bar 25; with total 0 the spacer
     * gets 100 and the bar 0.
     */
    void bindRangeRow(int dataCount, View rangColorWeightLeft, TextView tvCount, View rangColorWeight, int backgroundId) {
        LinearLayout.LayoutParams param0 = (LinearLayout.LayoutParams) rangColorWeightLeft.getLayoutParams();
        param0.weight = total == 0 ? 100.0f : ((total - dataCount) * 100.0f) / total;
        rangColorWeightLeft.setLayoutParams(param0);

        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) rangColorWeight.getLayoutParams();
        param1.weight = total == 0 ? 0f : ((dataCount) * 100.0f) / total;
        rangColorWeight.setLayoutParams(param1);

        tvCount.setText(getString(R.string.people_num, dataCount));
        // For a zero count, INVISIBLE hides the label but keeps its space in the layout.
        tvCount.setVisibility(dataCount > 0 ? View.VISIBLE : View.INVISIBLE);
        // When one range holds every counted entry, its bar takes that range's own drawable as
        // background.
        if (total > 0 && dataCount == total) {
            rangColorWeight.setBackgroundResource(backgroundId);
        }
    }

    /**
     * Copies each range's count into the field for its id. Ids outside 0 to 3 are ignored, and a
     * repeated id keeps its last count. total is summed only at the end, so bindRangeRow must not
     * run before this.
     */
    void countRanges() {
        for (AccuracyRangeStatitic range : ranges) {
            switch (range.getId()) {
                case 0:
                    count0 = range.getCount();
                    break;
                case 1:
                    count1 = range.getCount();
                    break;
                case 2:
                    count2 = range.getCount();
                    break;
                case 3:
                    count3 = range.getCount();
            }
        }
        total = count0 + count1 + count2 + count3;
    }
}
