/*
 * Hosts two tabs of FragmentIntelligentGroup, intelligent groups and custom groups, in a manage
 * mode or a publish mode chosen by the IS_MANAGE extra. The static starters set that extra; the
 * publish starter also sets the knowledge point id and name that each tab's fragment receives.
 * onCreate reads the mode, sets the title, attaches a TeacherClassSelector to the header and hands
 * the titles and fragments to TabPagerHelper. getCover exposes the dark cover view to other code.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.group.FragmentIntelligentGroup;
import com.bramevel.ui.view.classselect.TeacherClassSelector;
import com.bramevel.ui.view.indicator.TabPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 智能作业分组：管理分组或选择分组布置作业
 */
public class ActivityIntelligentGroup extends BaseFragmentActivity {

    @InjectView(R.id.vp_intelligent_homework)
    ViewPager vpIntelligentHomework;
    @InjectView(R.id.indicator_intelligent_homework)
    MagicIndicator indicatorIntelligentHomework;
    @InjectView(R.id.v_group_dark_cover)
    View cover;

    @InjectView(R.id.rl_head)
    RelativeLayout rlHead;

    private boolean isManageMode;

    @InjectView(R.id.v_tea_class_bg)
    View vTeaClassBg;

    /**
     * Manage mode puts no knowledge point in the intent, so onCreate reads 0 and null for it.
     */
    public static void startForManage(Context context) {
        Intent intent = new Intent(context, ActivityIntelligentGroup.class);
        intent.putExtra("IS_MANAGE", true);
        context.startActivity(intent);
    }

    /**
     * knowledgeTypeId is stored under knowledge_point_id, the key onCreate reads back.
     */
    public static void startForPublish(Context context, int knowledgeTypeId, String knowledgeName) {
        Intent intent = new Intent(context, ActivityIntelligentGroup.class);
        intent.putExtra("IS_MANAGE", false);
        intent.putExtra("knowledge_point_id", knowledgeTypeId);
        intent.putExtra("KNOWLEDGE_NAME", knowledgeName);
        context.startActivity(intent);
    }

    /**
     * Depends on isManageMode, so it gives the right title only after onCreate has read the extra.
     */
    @Override
    protected String getActionTitle() {
        return getString(isManageMode ? R.string.manage_group : R.string.choose_group);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    public View getCover() {
        return cover;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_homework);
        ButterKnife.inject(this);

        isManageMode = getIntent().getBooleanExtra("IS_MANAGE", false);
        int knowledgeTypeId = getIntent().getIntExtra("knowledge_point_id", 0);
        String knowledgeName = getIntent().getStringExtra("KNOWLEDGE_NAME");

        setTitleJustTitle(getActionTitle());
        TeacherClassSelector classSelector = new TeacherClassSelector(this, rlHead, vTeaClassBg);

        // In publish mode the class selector's arrow is hidden.
        if (!isManageMode) {
            classSelector.hideArrow();
        }


        // titles and fragments match by index: tab 0 is the intelligent group and tab 1 the custom
        // group. Each fragment factory gets false for the first tab and true for the second.
        int[] titles = {R.string.intelligent_group, R.string.custom_group};

        Fragment[] fragments;
        if (isManageMode) {
            fragments = new Fragment[]{
                    FragmentIntelligentGroup.newManageInstance(false),
                    FragmentIntelligentGroup.newManageInstance(true)
            };
        } else {
            fragments = new Fragment[]{
                    FragmentIntelligentGroup.newInstance(false, knowledgeTypeId, knowledgeName),
                    FragmentIntelligentGroup.newInstance(true, knowledgeTypeId, knowledgeName),
            };
        }

        // Wires the indicator and the pager to the two fragments through the support fragment
        // manager.
        TabPagerHelper.setup(
                this,
                this.getSupportFragmentManager(),
                this.indicatorIntelligentHomework,
                this.vpIntelligentHomework,
                titles,
                fragments
        );
    }
}
