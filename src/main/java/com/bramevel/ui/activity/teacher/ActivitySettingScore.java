/*
 * Lets a teacher choose an exam's total score of 100, 120 or 150 for the questions held in the
 * application's cart, and set a score for each run of same-type questions. onCreate reads the exam
 * type and paper name from the intent, and initView groups the cart into runs and hands them to
 * AdapterSettingScore. The adapter reports back through checkScore, which enables the save text.
 * savePaper checks that the group scores add up to the total and offers a choice of save only or
 * arrange. saveExam sends the request built by buildScore and then either closes the question-set
 * flow or opens the arrange screen with the new exam id.
 */
package com.bramevel.ui.activity.teacher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionCategoryTypeGroup;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.event.NewSetSuccessEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonsend.CategoryScore;
import com.bramevel.domain.beans.jsonsend.SaveTeacherExamApiRequest;
import com.bramevel.domain.beans.jsonsend.TestScore;
import com.bramevel.ui.adapter.AdapterSettingScore;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Registered with the adapter as its listener so that the adapter can switch the save text on and
 * off.
 */
public class ActivitySettingScore extends BaseFragmentActivity implements
        AdapterSettingScore.OnScoreCheckListener {

    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.iv_add)
    ImageView iv_add;
    @InjectView(R.id.iv_subtract)
    ImageView iv_subtract;
    @InjectView(R.id.tv_save_paper)
    TextView tv_save_paper;

    @InjectView(R.id.lv_set_score)
    ListView lvSetScore;

    String paperName;
    int examType;

    /**
     * Only ever 100, 120 or 150, because updateScoreView moves it one step along that ladder and
     * reads it back from tvScore.
     */
    private int totalScore = 100;
    /**
     * Holds the number of cart questions in categories 29, 46 and 47 only, which is the same as
     * the sum of the three counters below. Questions of any other category are not counted.
     */
    private int totalQuestionCount = 0;
    private int category29Count = 0;
    private int category46Count = 0;
    private int category47Count = 0;
    private AdapterSettingScore scoreAdapter;

    private MotkApplication motkApp;

    // Splits the group's total score across categories 29, 46 and 47 by their question counts
    private void addCategoryScores(ArrayList<CategoryScore> categories,
            QuestionCategoryTypeGroup group) {

        // Each category gets the group total times its own count, divided by totalQuestionCount,
        // taken as the difference of rounded-down running shares so the parts add up to the group
        // total. For example, 30 * 2 / 6 = 10. With no such question there is nothing to split.
        if (totalQuestionCount == 0) {
            return;
        }
        // For example, with a total of 10 and one question in each category, the running shares
        // are 10*1/3=3, 10*2/3=6 and 10*3/3=10, which gives parts of 3, 3 and 4 that still add up
        // to 10.
        int total = group.getCategoryTotalScore();
        int share29 = total * category29Count / totalQuestionCount;
        int share46 = total * (category29Count + category46Count) / totalQuestionCount;
        int share47 = total * (category29Count + category46Count + category47Count) / totalQuestionCount;
        // A category with no questions is left out of the list rather than being sent with a score
        // of 0.
        if (category29Count > 0) {
            CategoryScore categoryScore = new CategoryScore();
            categoryScore.setCategoryId(29);
            categoryScore.setCategoryTotalScore(share29);
            categories.add(categoryScore);
        }

        if (category46Count > 0) {
            CategoryScore categoryScore = new CategoryScore();
            categoryScore.setCategoryId(46);
            categoryScore.setCategoryTotalScore(share46 - share29);
            categories.add(categoryScore);
        }

        if (category47Count > 0) {
            CategoryScore categoryScore = new CategoryScore();
            categoryScore.setCategoryId(47);
            categoryScore.setCategoryTotalScore(share47 - share46);
            categories.add(categoryScore);
        }

    }

    private void setupAdapter() {
        // The cart must hold at least one question, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        ArrayList<QuestionSelect> selects = motkApp.getCartQuestionList();
        ArrayList<QuestionCategoryTypeGroup> groups = new ArrayList<>();

        int oldCategoryId = selects.get(0).getQuestionCategoryId();
        QuestionCategoryTypeGroup oldGroup = new QuestionCategoryTypeGroup(oldCategoryId,
                selects.get(0).getQuestionCategoryName());
        groups.add(oldGroup);
        // Every question, the first included, passes through countQuestion exactly once, so the
        // counters cover the whole cart.
        countQuestion(selects.get(0));

        int lastGroupStartIndex = 0;

        // Only consecutive questions are grouped. Filtered types A, A, B, A give three groups of
        // 2, 1 and 1, so a type that comes back later starts a new group.
        for (int i = 1; i < selects.size(); i++) {

            QuestionSelect q = selects.get(i);
            int categoryId = q.getQuestionCategoryId();

            // The comparison uses filtered ids, so different category ids that filter to the same
            // value share a group, and that group keeps the id and name of its first question.
            if (QuestionSelect.filter(categoryId) != QuestionSelect
                    .filter(oldCategoryId)) {

                // 不同题型的


                groups.get(groups.size() - 1).setQuestionCount(i - lastGroupStartIndex);

                // Marks where the new run starts, so that the next boundary or the final fix-up
                // below can size it.
                lastGroupStartIndex = i;

                oldCategoryId = categoryId;
                QuestionCategoryTypeGroup newGroup = new QuestionCategoryTypeGroup(categoryId,
                        selects.get(i).getQuestionCategoryName());
                groups.add(newGroup);
            }

            countQuestion(selects.get(i));
        }

        // 设置最后一组的题数
        if (lastGroupStartIndex == 0) {
            // The start index stays 0 only when no boundary was found; then oldGroup is the only
            // group and holds the whole cart. Otherwise the last group runs from its start to the
            // end, so 5 questions with a last start of 3 gives 2.
            oldGroup.setQuestionCount(selects.size());
        } else {
            QuestionCategoryTypeGroup newGroup = groups.get(groups.size() - 1);
            newGroup.setQuestionCount(selects.size() - lastGroupStartIndex);
        }


        // The activity is passed twice, once as the context and once as the score-check listener.
        scoreAdapter = new AdapterSettingScore(this, this);
        scoreAdapter.setCategories(groups);
        scoreAdapter.setTotalScore(totalScore);
        lvSetScore.setAdapter(scoreAdapter);

    }

    /**
     * examId is the Integer returned by the save call. The exam type and paper name are passed
     * along unchanged from this screen's own intent.
     */
    private void navigateToArrange(int examId) {
        Intent intent = new Intent(this, ActivityArrangeWE.class);
        intent.putExtra("TEATYPE", examType);
        intent.putExtra("paperId", examId);
        intent.putExtra("paperName", paperName);
        startActivity(intent);
    }

    /**
     * Posts NewSetSuccessEvent, then closes the earlier screens of the question-set flow that are
     * tracked by ActivityStack, leaves this screen, and finally empties the shared cart.
     */
    private void finishAfterSave() {
        EventBus.getDefault().post(new NewSetSuccessEvent());
        ActivityStack.getInstance().finishActivities(ActivityNewQuestionSet.class);
        ActivityStack.getInstance().finishActivities(
                ActivitySearchSelectQuestion.class);
        ActivityStack.getInstance().finishActivities(
                ActivityNewSetPreview.class);
        ActivityStack.getInstance().finishActivities(ActivityHomeworkExpla.class);
        ActivityStack.getInstance().finishActivities(
                ActivityTeaExerciseContents.class);

        onBackPressed();

        motkApp.clearCartQuestion();
    }

    private void initView() {
        // Starts disabled; only checkScore turns it on, once the adapter reports that the scores
        // are filled.
        tv_save_paper.setEnabled(false);
        setTitle(R.string.set_score);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupAdapter();

        // This is the same re-check that updateScoreView triggers after a total change, run here
        // once with the starting total of 100.
        scoreAdapter.onInputFinished((EditText) null);
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.set_score);
    }

    /**
     * Only categories 29, 46 and 47 reach the increment of totalQuestionCount; every other id
     * returns first and is not counted anywhere.
     */
    void countQuestion(QuestionSelect question) {

        switch (question.getQuestionCategoryId()) {
            case 29:
                category29Count++;
                break;
            case 47:
                category47Count++;
                break;
            case 46:
                category46Count++;
                break;
            default:
                return;
        }

        totalQuestionCount++;
    }

    /**
     * Moves the total one step on the 100, 120, 150 ladder and updates the arrows. For example,
     * going up at 120 shows 150 and greys out and disables the add arrow, while going down shows
     * 100 and does the same to the subtract arrow.
     */
    void updateScoreView(boolean up) {
        switch (totalScore) {
            case 100:
                // Going down at 100, or up at 150, leaves the text unchanged, so the read-back
                // below keeps the total where it is.
                if (!up) {
                    break;
                }
                iv_subtract.setEnabled(true);
                iv_add.setImageResource(R.drawable.arrow_up_blue);
                iv_subtract.setImageResource(R.drawable.arrow_down_blue);
                tvScore.setText(String.valueOf(120));
                break;
            case 120:
                tvScore.setText(up ? (150 + "") : (100 + ""));
                iv_add.setEnabled(!up);
                iv_add.setImageResource(up ? R.drawable.arrow_up_gray
                        : R.drawable.arrow_up_blue);
                iv_subtract
                        .setImageResource(!up ? R.drawable.arrow_down_gray
                                : R.drawable.arrow_down_blue);
                iv_subtract.setEnabled(up);
                break;
            case 150:
                if (up) {
                    break;
                }
                iv_add.setEnabled(true);
                iv_add.setImageResource(R.drawable.arrow_up_blue);
                iv_subtract.setImageResource(R.drawable.arrow_down_blue);
                tvScore.setText(String.valueOf(120));
                break;
        }
        // The total is taken back from the displayed text, which makes tvScore the single source
        // of the new value.
        totalScore = Integer.parseInt(tvScore.getText().toString());
        scoreAdapter.setTotalScore(totalScore);
        // After the adapter gets the new total, it re-checks the scores, which can switch the save
        // text on or off through checkScore.
        scoreAdapter.onInputFinished((EditText) null);
    }

    @OnClick(R.id.iv_add)
    void add() {
        updateScoreView(true);
    }

    @OnClick(R.id.iv_subtract)
    void subtract() {
        updateScoreView(false);
    }

    /**
     * requestCode 1 means save only and 2 means save then arrange; with any other code the save is
     * sent but nothing follows on success.
     */
    void saveExam(final int requestCode) {

        SaveTeacherExamApiRequest saveTeacherExamApiRequest = new SaveTeacherExamApiRequest();
        // UserId has to hold a decimal integer, or Integer.parseInt throws NumberFormatException
        // before any request is sent.
        saveTeacherExamApiRequest.setUserId(Integer.parseInt(UserId));
        BookVersion bookVersion = SpUtil.getTeacherBookVersion(this);
        // If no teacher book version is stored, 0 is sent as the book version id.
        saveTeacherExamApiRequest.setBookVersionId(bookVersion != null ? bookVersion.getBookVersionId() : 0);
        saveTeacherExamApiRequest.setExamType(examType);
        // The question ids come from the intent's "idList" extra and not from the cart, so the two
        // are expected to describe the same questions.
        saveTeacherExamApiRequest.setQuestionIds(getIntent()
                .getIntArrayExtra("idList"));
        saveTeacherExamApiRequest.setTeacherExamName(paperName);

        TestScore score = buildScore();
        saveTeacherExamApiRequest.setExamScore(score);

        ApiClient.createApi(HomeTeacherApi.class)
                .getSaveTeacherExam(this, saveTeacherExamApiRequest)
                .subscribe(new ApiSubscriber<Integer>(true,
                        false, this) {
                    @Override
                    protected void onSuccess(Integer created) {
                        if (requestCode == 1) {// save only
                            finishAfterSave();
                        } else if (requestCode == 2) {// arrange
                            navigateToArrange(created);
                        }
                    }
                });

    }

    /**
     * Adds up the group scores held by the adapter. Groups of 40 and 60 count as full when the
     * total is 100, but not when it is 120.
     */
    boolean isScoreFull() {
        int sum = 0;
        for (QuestionCategoryTypeGroup g : scoreAdapter.getCategories()) {
            sum += g.getCategoryTotalScore();
        }

        return totalScore == sum;
    }

    @OnClick(R.id.tv_save_paper)
    void savePaper() {

        // The result is computed once, before the dialog is built, so it decides both the message
        // and which buttons the dialog offers.
        final boolean full = isScoreFull();

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
                this);
        builder.setMessage(full ? R.string.hint_save_exam : R.string.score_inconformity);

        if (full) {
            builder.setNegativeButton(R.string.only_save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // saveExam only starts the asynchronous request, so the dialog closes
                            // right away and the finish or navigation happens later in onSuccess.
                            saveExam(1);
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.arrange_as_exam,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    saveExam(2);
                                    dialog.dismiss();

                                }
                            });
        } else {
            // When the scores do not match the total, the only button closes the dialog and
            // nothing is saved.
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        Dialog dialog = builder.create();
        // Tapping outside the dialog cancels it without saving.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * A group whose filtered id is 29 is broken back into categories 29, 46 and 47 by
     * addCategoryScores, using the counts from the whole cart. Every other group is sent with its
     * own id and score.
     */
    TestScore buildScore() {

        TestScore score = new TestScore();

        ArrayList<CategoryScore> categories = new ArrayList<>();
        for (QuestionCategoryTypeGroup g : scoreAdapter.getCategories()) {

            int filtered = QuestionSelect.filter(g.getCategoryId());
            if (filtered == 29) {
                addCategoryScores(categories, g);
            } else {
                CategoryScore cs = new CategoryScore();
                cs.setCategoryId(g.getCategoryId());
                cs.setCategoryTotalScore(g.getCategoryTotalScore());
                categories.add(cs);
            }

        }

        // setTotleScore is used as the request type names it, and it receives the total currently
        // shown on screen.
        score.setTotleScore(totalScore);
        score.setCategoryScores(categories);

        return score;
    }

    @Override
    public void checkScore(boolean filled) {
        // Called by the adapter after each check, and it is the only place where the save text
        // gets enabled.
        tv_save_paper.setEnabled(filled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_score);
        // Views must be injected before initView, since initView and setupAdapter use
        // tv_save_paper and lvSetScore straight away.
        ButterKnife.inject(this);

        if (getIntent().hasExtra("TEATYPE")) {
            // The default of 1 is never reached because of the hasExtra check; without the extra,
            // examType keeps its field default of 0.
            examType = getIntent().getIntExtra("TEATYPE", 1);
        }

        if (getIntent().hasExtra("paperName")) {
            // Without this extra, paperName stays null and is sent that way as the exam name.
            paperName = getIntent().getStringExtra("paperName");
        }


        // Has to be assigned before initView, because setupAdapter reads the cart through motkApp.
        motkApp = (MotkApplication) getApplication();

        initView();
    }
}
