/*
 * Shows a list of collection filters and reports the one the user picks. onCreate injects views
 * and reads the current filter type from the FILTER_COLLECTION extra. initView then fills llFilter
 * with one row per entry in filterTypes and marks the row whose type matches. Tapping a row with a
 * different type marks it, unmarks the old row by its index in llFilter, and posts a
 * FiltrateLabelEvent with the new type. Any tap then closes the screen, and the row click
 * listeners share filterType and selectedPosition with the row builder.
 */
package com.bramevel.ui.activity.practsolonline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.FiltrateLabelEvent;
import com.bramevel.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

public class ActivityFilterCollection extends BaseActivity {
    /**
     * Parallel to filterLabels: index i of each array describes the same row, so both must keep
     * the same length.
     */
    private static final int[] filterTypes = {
            1, 2, 3
    };
    private static final int[] filterLabels = {
            R.string.filter_all, R.string.filter_note, R.string.filter_photograph
    };

    @InjectView(R.id.ll_filter)
    LinearLayout llFilter;
    private int filterType;
    /**
     * Index in llFilter of the marked row, or -1 if no row's type matched filterType when the rows
     * were built.
     */
    private int selectedPosition = -1;

    @Override
    protected String getActionTitle() {
        return getString(R.string.filter);
    }

    @OnClick(R.id.rl_left)
    public void onClick() {
        onBackPressed();
    }

    static class ViewHolder {
        @InjectView(R.id.tv_condition_name)
        TextView tvConditionName;
        @InjectView(R.id.item_root)
        LinearLayout itemRoot;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private View createFilterItem(final int position) {
        final int type = filterTypes[position];
        View view = getLayoutInflater().inflate(R.layout.item_filter_collection, llFilter, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tvConditionName.setText(filterLabels[position]);
        holder.itemRoot.setSelected(type == filterType);
        if (type == filterType) {
            selectedPosition = position;
        }

        holder.itemRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (filterTypes[position] != filterType) {
                    filterType = filterTypes[position];
                    holder.itemRoot.setSelected(true);

                    if (selectedPosition >= 0) {
                        // Rows are added in position order right after removeAllViews, so the
                        // child at selectedPosition is the previously marked row.
                        llFilter.getChildAt(selectedPosition).setSelected(false);
                        selectedPosition = position;
                    }

                    // Posted only on a change; tapping the already selected row just goes back.
                    EventBus.getDefault().post(new FiltrateLabelEvent(filterType));
                }
                onBackPressed();
            }
        });

        return view;
    }

    private void initView() {
        setTitle(getString(R.string.filter));
        llFilter.removeAllViews();
        for (int i = 0; i < filterTypes.length; i++) {
            llFilter.addView(createFilterItem(i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_collection);

        ButterKnife.inject(this);

        // Without the extra, filterType keeps its default 0, which matches none of 1, 2, 3, so no
        // row starts selected.
        if (getIntent().hasExtra("FILTER_COLLECTION")) {
            filterType = getIntent().getIntExtra("FILTER_COLLECTION", 1);
        }

        initView();
    }
}
