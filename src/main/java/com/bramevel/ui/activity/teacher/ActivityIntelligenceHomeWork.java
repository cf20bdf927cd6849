/*
 * Lets a teacher publish a homework for one knowledge point to a class. The caller's intent
 * supplies the class, the knowledge point and the group list, and the screen shows a default name,
 * a deadline one day ahead and a selectable grid of groups. Selection changes from
 * GroupLevelAdapter come back through onItemClick to refresh the summary text and the finish
 * button. Pressing finish checks the deadline, locks the button through isFinishDisabled and sends
 * an IntelligentHomeworkRequest. On success it posts a BuzhiSuccess event and, two seconds later,
 * closes ActivityIntelligentGroup and this screen; on failure it unlocks the button.
 */
package com.bramevel.ui.activity.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.GroupLevelInfo;
import com.bramevel.common.event.BuzhiSuccess;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.IntelligentHomeworkApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.IntelligentHomeworkRequest;
import com.bramevel.ui.adapter.GroupLevelAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.popupwindow.TimePickerPopup;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.ui.view.recyclerviewclever.SpaceItemDecoration;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityIntelligenceHomeWork extends BaseFragmentActivity implements GroupLevelAdapter.GroupSelectListener {

    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;
    @InjectView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @InjectView(R.id.tv_deadline_date)
    TextView tv_deadline_date;
    @InjectView(R.id.time_arraw)
    ImageView time_arraw;
    @InjectView(R.id.ll_cutoff_time)
    LinearLayout llCutoffTime;
    @InjectView(R.id.tv_we_hint_name)
    TextView tvWeHintName;
    @InjectView(R.id.et_we_name)
    TextView et_we_name;
    @InjectView(R.id.ll_we_name)
    LinearLayout llWeName;
    @InjectView(R.id.sv_container)
    NotifyingScrollView mNotifyingScrollView;
    @InjectView(R.id.tv_arrange_finish)
    Button tv_arrange_finish;
    @InjectView(R.id.tv_selected_group)
    TextView tvSelectedGroup;

    private ArrayList<GroupLevelInfo> groupLevelInfos;
    private ArrayList<Integer> hasAssignedStudentIds = new ArrayList<>();

    private int knowledgePointId; //给哪个知识点布置智能作业
    private String knowledgeName;
    private int classRoomId;
    private String className;
    /**
     * Set from the caller's IS_CUSTOM extra. It picks the group type id sent to the server (1 when
     * true, 0 otherwise) and whether the adapter shows level prefixes.
     */
    private boolean isCustomGroup;

    /**
     * True while a create request is in flight, so further taps on finish send nothing. Only
     * onFailure sets it back, since success closes the screen.
     */
    boolean isFinishDisabled = false;

    private GroupLevelAdapter groupAdapter;

    /**
     * Builds knowledge name + "-智能作业" + month-day, trimming only the knowledge part so the total
     * stays within 25 characters. fixedText is 5 characters, so with a 5-character suffix
     * prefixLen is 25 - 5 - 5 = 15, and a 20-character knowledge name keeps its first 15
     * characters.
     */
    private String buildHomeworkName(String knowledge) {
        String fixedText = "-智能作业";
        String suffix = DateUtils.formatMonthDay(new Date());
        int maxLen = 25;
        int prefixLen = maxLen - suffix.length() - fixedText.length();

        StringBuilder defaultHomeworkName = new StringBuilder();
        String knowledgePrefix = knowledge.length() > prefixLen ? knowledge.substring(0, prefixLen) : knowledge;
        defaultHomeworkName.append(knowledgePrefix).append(fixedText).append(suffix);
        return defaultHomeworkName.toString();
    }

    /**
     * Reads the name and the deadline straight from the views, so the request carries whatever
     * editName or showPicker last wrote. The deadline text has the form yyyy/MM/dd HH:mm and gets
     * ":00" appended for seconds before DateUtil converts it.
     */
    private void createHomework() {
        IntelligentHomeworkRequest request = new IntelligentHomeworkRequest();
        request.setUserId(Integer.parseInt(UserId));
        request.setClassRoomId(classRoomId);
        request.setHomeworkName(et_we_name.getText().toString());
        request.setEndDateTime(DateUtil.formatDateTimeString(getDeadlineText() + ":00"));
        List<Integer> knowledgePointIds = new ArrayList<>();
        knowledgePointIds.add(knowledgePointId);
        request.setKnowledgeId(knowledgePointIds);

        //取当前分组里面选中的那个。
        request.setOrderMeritId(groupAdapter.getSelectedIds());

        // The same selected ids go into both setOrderMeritId and setCustomGroupIds. The group type
        // id separates the custom-group case (1) from the other (0).
        request.setGroupTypeId(isCustomGroup ? 1 : 0);
        request.setCustomGroupIds(groupAdapter.getSelectedIds());

        ApiClient.createApi(IntelligentHomeworkApi.class)
                .createIntelligentHomework(this, request)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        onHomeworkCreated();
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        // Failure unlocks the button so the teacher can retry. refreshFinishButton
                        // still keeps it disabled if no group is selected.
                        isFinishDisabled = false;
                        refreshFinishButton();
                    }
                });

    }

    private void onHomeworkCreated() {
        toastMsg(getString(R.string.arrange_success));
        BuzhiSuccess buzhiSuccess = new BuzhiSuccess();
        buzhiSuccess.setType(1);
        // Posts a BuzhiSuccess with type 1 on the default EventBus, so subscribers elsewhere learn
        // of the publication.
        EventBus.getDefault().post(buzhiSuccess);
        // The 2000 ms delay leaves the success toast visible. After it, ActivityStack finishes the
        // ActivityIntelligentGroup instances and onBackPressed closes this screen.
        tv_arrange_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStack.getInstance().finishActivities(ActivityIntelligentGroup.class);
                onBackPressed();
            }
        }, 2000);
    }

    private String getDeadlineText() {
        return tv_deadline_date.getText().toString();
    }

    /**
     * The date part is now plus 1440 minutes (one day) and the time part is the current HH:mm. At
     * 14:05 the text shows tomorrow's date followed by 14:05.
     */
    private void initDeadline() {
        //默认设置一天后，这个时间点
        SimpleDateFormat dailySdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date v = DateUtil.addMinutes(DateUtil.getNow(), 1440L);

        String dailyTimeString = DateUtil.formatNow(dailySdf);
        tv_deadline_date.setText(
                DateUtil.formatWith(v, "yyyy/MM/dd") + " " + dailyTimeString
        );
    }

    private void initGroupList() {
        groupAdapter = new GroupLevelAdapter(this);
        groupAdapter.setShowLevelPrefix(isCustomGroup);
        recycleView.setAdapter(groupAdapter);
        recycleView.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(ActivityIntelligenceHomeWork.this, 6);
        // The grid has 6 spans, so each item in a full row of three takes 2. Items past the last
        // full row take 6 when alone or 3 each when there are two. With 7 groups lastLineCount is
        // 1: positions 0-5 get 2 and position 6 gets 6. With 8 groups, positions 6 and 7 get 3
        // each. With 9 groups every item gets 2.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            //每行三个，最后一行不足三个时平分整行
            @Override
            public int getSpanSize(int position) {
                int groupCount = groupAdapter.getItemCount();
                int lastLineCount = groupCount % 3;

                if (position < groupCount - lastLineCount) {
                    return 2;
                } else {
                    if (lastLineCount == 1) {
                        return 6;
                    } else {
                        return 3;
                    }
                }
            }
        });
        recycleView.setLayoutManager(manager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this);
        // The decoration is given 3 columns, the number of items per row, not the manager's 6
        // spans.
        spaceItemDecoration.setSpanCount(3);
        recycleView.addItemDecoration(spaceItemDecoration);
        groupAdapter.addGroups(groupLevelInfos);
        groupAdapter.setListener(this);

        // The first summary and button state are set here because onItemClick runs only after a
        // selection change.
        tvSelectedGroup.setText(groupAdapter.getSelectionSummary());
        refreshFinishButton();
    }

    /**
     * Enabled only when no request is in flight and at least one group is selected. It reads
     * groupAdapter, so it must not run before initGroupList has created it.
     */
    private void refreshFinishButton() {
        tv_arrange_finish.setEnabled(!isFinishDisabled && groupAdapter.getSelectedIds().size() > 0);
    }

    private void initView() {
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // knowledgeName must be set by onCreate before this runs, because buildHomeworkName calls
        // length() on it.
        et_we_name.setText(buildHomeworkName(knowledgeName));

        initGroupList();
        setTitle("布置智能作业");
        setRightBtnBackground(className, 0);
        initDeadline();
    }

    /**
     * Returns null; initView sets the title through setTitle instead.
     */
    @Override
    protected String getActionTitle() {
        return null;
    }

    //截止时间不早于当前时间时返回 true
    boolean isDeadlinePassed() {
        // Parses the deadline text back into a Date and returns true while the deadline is now or
        // later. finishSelect treats false as an expired deadline.
        String deadLineText = getDeadlineText();
        Date deadline = DateUtil.parseDateTime(deadLineText);
        Date now = DateUtil.getNow();
        return DateUtil.isNotBefore(deadline, now);
    }

    @OnClick(R.id.ll_we_name)
    void editName() {
        Intent intent = new Intent(this, ActivitySetWorkName.class);
        intent.putExtra("CONTENT", et_we_name.getText().toString());
        // Request code 999 ties the returned name to the matching branch in onActivityResult,
        // which reads it back from the same CONTENT extra.
        startActivityForResult(intent, 999);
    }

    @OnClick(R.id.tv_arrange_finish)
    void finishSelect() {
        // Guards against a second submit while the first request is still pending.
        if (isFinishDisabled) return;
        // A deadline earlier than now shows a tip dialog and stops here. Nothing is sent and the
        // lock stays off.
        if (!isDeadlinePassed()) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setTitleRes(R.string.tip);
            builder.setMessage(getString(R.string.hint_time_pass_homework));
            builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }

        // The lock is set and the button refreshed before the request starts, so the button stays
        // disabled for the whole network call.
        isFinishDisabled = true;
        refreshFinishButton();
        createHomework();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early and never reach super.onActivityResult. A null intent or a
        // missing CONTENT extra leaves the current name unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 999) {
            if (data == null) return;
            String name = data.getStringExtra("CONTENT");
            if (name != null) {
                et_we_name.setText(name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_work);
        // Injection must come before initView, since every init step writes to the bound views.
        ButterKnife.inject(this);
        // Extras must be read before initView, which uses knowledgeName, groupLevelInfos,
        // isCustomGroup and className. Absent int extras default to 0 and IS_CUSTOM defaults to
        // false.
        if (getIntent() != null) {
            groupLevelInfos = getIntent().getParcelableArrayListExtra("GroupLevelInfos");
            classRoomId = getIntent().getIntExtra("CLASS_ID", 0);
            knowledgePointId = getIntent().getIntExtra("knowledge_point_id", 0);
            knowledgeName = getIntent().getStringExtra("KNOWLEDGE_NAME");
            isCustomGroup = getIntent().getBooleanExtra("IS_CUSTOM", false);
            className = getIntent().getStringExtra("CLASS_NAME");
        }
        initView();
    }

    @Override
    public void onItemClick(int position, GroupLevelInfo groupLevelInfo) {
        // Each selection change reported by the adapter refreshes the summary text and re-checks
        // the finish button.
        tvSelectedGroup.setText(groupAdapter.getSelectionSummary());
        refreshFinishButton();
    }

    @OnClick(R.id.ll_cutoff_time)
    void showPicker() {
        // The current deadline text is parsed so the picker can open on it. An empty text passes
        // null instead.
        String curText = tv_deadline_date.getText().toString();

        Date currentDate = !TextUtils.isEmpty(curText) ? DateUtil.parseDateTime(curText) : null;

        final TimePickerPopup timePickerPopup = new TimePickerPopup(this, mNotifyingScrollView, DateUtil.getNow(), currentDate);
        timePickerPopup.setOnConfirmListener(new TimePickerPopup.OnTimeConfirmListener() {
            @Override
            public void onTimeConfirm(String yearMonthDay, String timeStr) {
                // The picked values replace the deadline text, which isDeadlinePassed and
                // createHomework parse later.
                tv_deadline_date.setText(yearMonthDay + " " + timeStr);
            }
        });
        timePickerPopup.show();
    }
}
