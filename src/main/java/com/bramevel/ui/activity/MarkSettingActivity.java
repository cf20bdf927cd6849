/*
 * Shows and saves the marking preferences: auto submit, marking method, click type, mark gap and a
 * set of common point values. onCreate injects the views and registers the listeners, then
 * loadSettings copies the stored values from SpUtil into the widgets. Nothing is written until the
 * confirm button runs onViewClicked. It reads the widgets back, stores each setting under the same
 * keys and returns RESULT_OK. The mark method group's listener keeps the bonus and deduct buttons
 * enabled only while click marking is selected.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.SpUtil;

import java.util.HashSet;
import java.util.Set;

public class MarkSettingActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener{

    @InjectView(R.id.btn_left)
    TextView btnLeft;
    @InjectView(R.id.txt_left)
    TextView txtLeft;
    @InjectView(R.id.rl_left)
    RelativeLayout rlLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.ll_head)
    RelativeLayout llHead;
    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;
    @InjectView(R.id.switch_auto_submit)
    Switch switchAutoSubmit;
    @InjectView(R.id.rb_common_mark)
    RadioButton rbCommonMark;
    @InjectView(R.id.rb_click_mark)
    RadioButton rbClickMark;
    @InjectView(R.id.rg_mark_method)
    RadioGroup rgMarkMethod;
    @InjectView(R.id.rb_bonus_point)
    RadioButton rbBonusPoint;
    @InjectView(R.id.rb_deduct_point)
    RadioButton rbDeductPoint;
    @InjectView(R.id.rg_click_mark)
    RadioGroup rgClickMark;
    @InjectView(R.id.rb_gap_point_five)
    RadioButton rbGapPointFive;
    @InjectView(R.id.rb_gap_one_point_five)
    RadioButton rbGapOnePointFive;
    @InjectView(R.id.rb_gap_one)
    RadioButton rbGapOne;
    @InjectView(R.id.rb_gap_two)
    RadioButton rbGapTwo;
    @InjectView(R.id.rb_gap_three)
    RadioButton rbGapThree;
    @InjectView(R.id.rb_gap_four)
    RadioButton rbGapFour;
    @InjectView(R.id.rb_gap_five)
    RadioButton rbGapFive;
    @InjectView(R.id.rg_mark_gap)
    RadioGroup rgMarkGap;
    @InjectView(R.id.cb_point_zero)
    CheckBox cbPointZero;
    @InjectView(R.id.cb_point_one)
    CheckBox cbPointOne;
    @InjectView(R.id.cb_point_two)
    CheckBox cbPointTwo;
    @InjectView(R.id.cb_point_three)
    CheckBox cbPointThree;
    @InjectView(R.id.cb_point_four)
    CheckBox cbPointFour;
    @InjectView(R.id.cb_point_five)
    CheckBox cbPointFive;
    /**
     * These fields are filled and read only in loadSettings. onViewClicked saves from the widgets
     * instead.
     */
    private boolean autoSubmit;
    private int markMethod;
    private int clickType;
    private float markGap;
    private Set<String> commonPoints;

    @Override
    protected String getActionTitle() {
        return getString(R.string.mark_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_setting);
        ButterKnife.inject(this);
        setLeftOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registered before loadSettings, so checking the stored mark method there can also
        // run updateMarkMethodViews.
        rgMarkMethod.setOnCheckedChangeListener(this);
        cbPointZero.setOnCheckedChangeListener(this);
        cbPointOne.setOnCheckedChangeListener(this);
        cbPointTwo.setOnCheckedChangeListener(this);
        cbPointThree.setOnCheckedChangeListener(this);
        cbPointFour.setOnCheckedChangeListener(this);
        cbPointFive.setOnCheckedChangeListener(this);
        // The checkboxes and the switch share the CompoundButton callback, whose body is empty.
        // Toggling them changes nothing until confirm reads their state.
        switchAutoSubmit.setOnCheckedChangeListener(this);
        loadSettings();
    }

    private void loadSettings() {
        // When nothing is stored, auto submit defaults to true and the gap to 1. The int and
        // string set reads pass no default.
        autoSubmit = SpUtil.getBooleanPref(this,
                "config_auto_submit", true);
        markMethod = SpUtil.getIntPref(this,
                "config_mark_method");
        clickType = SpUtil.getIntPref(this,
                "config_click_type");
        markGap = SpUtil.getFloatPref(this,
                "config_mark_gap", 1f);
        commonPoints = SpUtil.getStringSet(this,
                "config_common_point");
        switchAutoSubmit.setChecked(autoSubmit);
        // A stored method of 1 selects click marking and any other value selects common marking,
        // matching the 1 and 0 written in onViewClicked.
        rgMarkMethod.check(markMethod == 1 ?
                R.id.rb_click_mark : R.id.rb_common_mark);
        if (markMethod == 1) {
            rbBonusPoint.setEnabled(true);
            rbDeductPoint.setEnabled(true);
            // Any click type other than 3 selects the bonus button.
            rgClickMark.check(clickType == 3 ?
                    R.id.rb_deduct_point : R.id.rb_bonus_point);
        } else {
            rbBonusPoint.setEnabled(false);
            rbDeductPoint.setEnabled(false);
        }
        // Exact float comparison works here because saveMarkGap stores only these same literals. A
        // stored value outside the seven, say 2.5, leaves the gap group as the layout set it.
        if (markGap == 0.5f) {
            rgMarkGap.check(R.id.rb_gap_point_five);
        } else if (markGap == 1.5f) {
            rgMarkGap.check(R.id.rb_gap_one_point_five);
        } else if (markGap == 1f) {
            rgMarkGap.check(R.id.rb_gap_one);
        } else if (markGap == 2.0f) {
            rgMarkGap.check(R.id.rb_gap_two);
        } else if (markGap == 3.0f) {
            rgMarkGap.check(R.id.rb_gap_three);
        } else if (markGap == 4.0f) {
            rgMarkGap.check(R.id.rb_gap_four);
        } else if (markGap == 5.0f) {
            rgMarkGap.check(R.id.rb_gap_five);
        }
        // Boxes are only checked here, never cleared, so a value missing from the set keeps the
        // box's layout state. A null set checks nothing.
        if (commonPoints != null) {
            if (commonPoints.contains("0")) {
                cbPointZero.setChecked(true);
            }
            if (commonPoints.contains("1")) {
                cbPointOne.setChecked(true);
            }
            if (commonPoints.contains("2")) {
                cbPointTwo.setChecked(true);
            }
            if (commonPoints.contains("3")) {
                cbPointThree.setChecked(true);
            }
            if (commonPoints.contains("4")) {
                cbPointFour.setChecked(true);
            }
            if (commonPoints.contains("5")) {
                cbPointFive.setChecked(true);
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        SpUtil.setBooleanPref(this, "config_auto_submit",
                switchAutoSubmit.isChecked());
        // With no method button checked, the id is -1, no case matches and neither method nor
        // click type is written. The click type is saved only in click marking mode, so choosing
        // common marking keeps the last stored click type.
        switch (rgMarkMethod.getCheckedRadioButtonId()) {
            case R.id.rb_common_mark:
                SpUtil.setIntPref(this, "config_mark_method", 0);
                break;
            case R.id.rb_click_mark:
                SpUtil.setIntPref(this, "config_mark_method", 1);
                // 3: deduct points, 2: bonus points
                int clickType = rbDeductPoint.isChecked() ? 3 : 2;
                SpUtil.setIntPref(this, "config_click_type", clickType);
                break;
        }
        // saveMarkGap writes nothing when no gap button is checked, and saveCommonPoints writes an
        // empty set when no box is checked. setResult comes before onBackPressed so the result is
        // already set when the back press runs.
        saveMarkGap(rgMarkGap.getCheckedRadioButtonId());
        saveCommonPoints();
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the mark method group is registered with this listener, so no other group reaches
        // it.
        switch (group.getId()) {
            case R.id.rg_mark_method:
                updateMarkMethodViews(checkedId);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Common marking disables and unchecks both click type buttons. Click marking re-enables them
     * and checks one based on the stored click type, not on any unsaved choice on screen. Example:
     * with a stored type of 3, tapping click marking checks the deduct button.
     */
    private void updateMarkMethodViews(int checkedId) {
        int clickType;
        switch (checkedId) {
            case R.id.rb_common_mark:
                rbBonusPoint.setEnabled(false);
                rbDeductPoint.setEnabled(false);
                rbBonusPoint.setChecked(false);
                rbDeductPoint.setChecked(false);
                break;
            case R.id.rb_click_mark:
                rbBonusPoint.setEnabled(true);
                rbDeductPoint.setEnabled(true);
                clickType = SpUtil.getIntPref(this,
                        "config_click_type");
                if (clickType == 3) {
                    rbDeductPoint.setChecked(true);
                } else {
                    rbBonusPoint.setChecked(true);
                }
                break;
        }
    }
    /**
     * Starts from a new empty set so unchecked boxes drop out of the stored value. For example,
     * with zero and two checked it stores {"0","2"}.
     */
    private void saveCommonPoints(){
        Set<String> set = new HashSet<String>();
        if(cbPointZero.isChecked()){
            set.add("0");
        }
        if(cbPointOne.isChecked()){
            set.add("1");
        }
        if(cbPointTwo.isChecked()){
            set.add("2");
        }
        if(cbPointThree.isChecked()){
            set.add("3");
        }
        if(cbPointFour.isChecked()){
            set.add("4");
        }
        if(cbPointFive.isChecked()){
            set.add("5");
        }
        SpUtil.putStringSetPref(this,"config_common_point",set);
    }
    /**
     * Maps the checked gap button back to its float, the reverse of the chain in loadSettings. The
     * default branch returns early, so an unknown id, such as -1 when nothing is checked, leaves
     * the stored gap untouched.
     */
    private void saveMarkGap(int checkedId) {
        float markGap;
        switch (checkedId) {
            case R.id.rb_gap_point_five:
                markGap = 0.5f;
                break;
            case R.id.rb_gap_one_point_five:
                markGap = 1.5f;
                break;
            case R.id.rb_gap_one:
                markGap = 1f;
                break;
            case R.id.rb_gap_two:
                markGap = 2.0f;
                break;
            case R.id.rb_gap_three:
                markGap = 3.0f;
                break;
            case R.id.rb_gap_four:
                markGap = 4.0f;
                break;
            case R.id.rb_gap_five:
                markGap = 5.0f;
                break;
            default:
                return;
        }
        SpUtil.putFloatPref(this, "config_mark_gap", markGap);
    }
}
