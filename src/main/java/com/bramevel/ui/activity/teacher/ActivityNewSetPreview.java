/*
 * Shows the questions in the application's question cart as a preview list, and lets the teacher
 * tick or untick them, name the set and save it. onCreate reads the exam type from the intent and
 * the cart count. initView then builds the adapter, the dialog and the listeners before
 * loadCartQuestions fills the adapter from the local question database. QuestionCartChange events
 * update the count text, the select-all box and which buttons are enabled. clickSave either opens
 * a dialog that stores the set on the server (type 1) or moves on to score setting (type 2).
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.beans.jsonreceive.BookVersion;
import com.bramevel.common.event.NewSetSuccessEvent;
import com.bramevel.common.event.QuestionCartChange;
import com.bramevel.common.event.course.FavorEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CertifyApi;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.SaveTeacherExamApiRequest;
import com.bramevel.ui.adapter.AdapterQuestionPreview;
import com.bramevel.ui.base.ActivityQuestPreview;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.tracking.EventTracker;
import com.bramevel.util.DateUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.QuestionCategoryComparator2;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * [新套卷]选择试题预览页面
 */
public class ActivityNewSetPreview extends ActivityQuestPreview {

    @InjectView(R.id.et_set_name) EditText et_set_name;
    @InjectView(R.id.tv_save_newset) TextView tv_save_newset;
    @InjectView(R.id.lv_preSet) ListView lv_preSet;
    @InjectView(R.id.ll_bottom_preview) LinearLayout ll_bottom_preview;
    @InjectView(R.id.bottom_line) View bottomLine;
    @InjectView(R.id.total_num) CheckBox total_num;
    @InjectView(R.id.btn_clear) TextView btnClear;
    /**
     * Current number of questions in the cart, refreshed by each QuestionCartChange event.
     */
    private int cartQuestionNum;
    /**
     * Cart size when the page opened; the select-all box compares the current count against it.
     */
    private int initialQuestionNum;
    private CommonDialog saveDialog;
    private MotkApplication motkApp;
    private AdapterQuestionPreview questionAdapter;
    /**
     * Set from the TEATYPE extra. It stays 0 when the extra is absent, and clickSave acts only on
     * 1 or 2.
     */
    int examType;
    private UserInfoModel userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newset_preview);
        ButterKnife.inject(this);

        if (getIntent()
                .hasExtra("TEATYPE")) {
            examType = getIntent().getIntExtra("TEATYPE", 1);
        }

        // Cached user info; fillDefaultSetName reads its course type and course to build the
        // default name.
        userInfo = SpUtil.getUserInfo(this);

        motkApp = (MotkApplication) getApplication();
        // Read before initView, which prints this count in the select-all box. Both counters start
        // equal, so the box begins checked.
        cartQuestionNum = motkApp.getCartQuestionNum();
        initialQuestionNum = cartQuestionNum;

        // initView must run first because it creates questionAdapter, which loadCartQuestions
        // fills.
        initView();
        loadCartQuestions(

        );
    }

    /**
     * Fetches user info when the cached copy lacks course type or course. On success with course
     * data it is cached and used for the default name. Any other response leaves the name untouched.
     */
    private void loadUserInfo(String userId) {

        GetUserInfoModel param = new GetUserInfoModel();
        // The session user id is sent as a number, while the userId argument is passed as the info
        // id.
        param.setUserId(Integer.parseInt(UserId));
        param.setUserInfoId(userId);
        ApiClient.createApi(CertifyApi.class)
                .getUserInfo(this, param)
                .defaultIfEmpty(new UserInfoModel())
                .subscribe(new ApiSubscriber<UserInfoModel>(true, false, this) {
                    @Override
                    protected void onSuccess(UserInfoModel userInfoModel) {

                        if (userInfoModel != null && userInfoModel.getCourseType() != null
                                && userInfoModel.getCourse() != null) {
                            // Only a model carrying both course type and course is accepted.
                            // fillDefaultSetName then takes its naming branch and does not call
                            // loadUserInfo again.
                            userInfo = userInfoModel;
                            fillDefaultSetName();
                            SpUtil.saveUserInfo(getApplicationContext(), userInfoModel);
                        }
                    }
                });
    }

    private View.OnClickListener createAnalyzeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the analysis page for the current cart; the cast holds because
                // getCartQuestionIds builds an ArrayList.
                Intent intent = new Intent(ActivityNewSetPreview.this, ActivityTeaSetAnalyze.class);
                intent.putExtra("TEATYPE", examType);
                intent.putIntegerArrayListExtra("idList", (ArrayList<Integer>) getCartQuestionIds());
                intent.putExtra("fromNewSetPreview", true);
                startActivity(intent);
            }
        };
    }

    /**
     * result is the paper id returned by saveExam; the name is read from the text field again at
     * this point.
     */
    private void openArrangePaper(int result) {
        Intent intent = new Intent(this, ActivityArrangeWE.class);
        intent.putExtra("TEATYPE", examType);
        intent.putExtra("paperId", result);
        intent.putExtra("paperName", et_set_name.getText()
                .toString());
        startActivity(intent);
    }

    private void loadCartQuestions() {
        motkApp = (MotkApplication) getApplication();
        int[] cartQuestionIdList = motkApp.getCartQuestionIdList();
        ArrayList<QuestionDetail> list = new ArrayList<QuestionDetail>();

        QuestionDetalDao dao = new QuestionDetalDao(getApplicationContext());
        // Each cart id is looked up in the local database, and the list is then sorted with
        // QuestionCategoryComparator2. The preview order therefore follows that comparator, not
        // the cart order.
        for (int questionId : cartQuestionIdList) {
            list.add(dao.queryForQuestionid(questionId));
        }
        Collections.sort(list, new QuestionCategoryComparator2(getApplicationContext()));
        questionAdapter.setQuestions(list);
        questionAdapter.notifyDataSetChanged();

    }

    /**
     * The positive button saves as type 2 and then opens arrangement with the new paper id. The
     * negative button saves as type 1 and finishes through onSaveSucceeded.
     */
    private void createSaveDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitleRes(R.string.tip);
        builder.setMessage(R.string.hint_save_homework);
        builder.setPositiveButton(R.string.t_arrangement_homework, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                saveExam(2);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveExam(1);
                dialog.dismiss();
            }
        });

        saveDialog = builder.create();
        saveDialog.setCanceledOnTouchOutside(true);
    }

    private void bindListeners() {
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        et_set_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only while the cart has questions and the name is non-empty; the
                // cart-change handler applies the same rule when the count changes.
                tv_save_newset.setEnabled((cartQuestionNum != 0) && !StringUtils.isEmpty(et_set_name.getText()
                        .toString()));
            }
        });
    }

    private void onSaveSucceeded() {
        showMsg(getString(R.string.save_success));
        EventBus.getDefault()
                .post(new NewSetSuccessEvent());
        // The cart is cleared only after the success event has been posted.
        motkApp.clearCartQuestion();
        // ActivityArrangeOnline is started only when it is not already on the activity stack, so
        // no second instance is opened.
        if (!ActivityStack.getInstance()
                .containsActivity(ActivityArrangeOnline.class)) {
            startActivity(new Intent(this, ActivityArrangeOnline.class));
        }
    }

    private void updateSaveButtonText() {
        // Any examType other than 1 or 2 keeps the button's layout text and logs no event.
        switch (examType) {
            case 1:
                tv_save_newset.setText(R.string.save);
                // Tracking is posted to the view's message queue, so it runs after this call
                // returns rather than during initView.
                tv_save_newset.post(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.track("TEA_SAVE_QUESTIONSET", ActivityNewSetPreview.this);
                    }
                });
                break;
            case 2:
                tv_save_newset.setText(R.string.getbackpwd_next);
                tv_save_newset.post(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.track("TEA_SET_SCORE", ActivityNewSetPreview.this);
                    }
                });
                break;
        }
    }

    private void initView() {

        // Both counts are equal at this point, so the box is shown checked and disabled.
        total_num.setText(Html.fromHtml(String.format(getString(R.string.question_preview_content_new), cartQuestionNum, initialQuestionNum)));

        total_num.setChecked(cartQuestionNum == initialQuestionNum);
        total_num.setEnabled(false);

        setTitle(examType == 1 ? R.string.preview_set : R.string.preveiw_exam_set);

        updateSaveButtonText();
        setRightBtnBackground(getString((examType ==
                        1) ? R.string.workset_analyze : R.string.exam_analyze),
                0, true);
        setRightOnClickListener(createAnalyzeListener());

        // A blank 50dp footer leaves that much empty space below the last question.
        View lastItem = new View(getApplicationContext());
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(50, getResources()));
        lastItem.setLayoutParams(param);
        lv_preSet.addFooterView(lastItem);
        questionAdapter = new AdapterQuestionPreview(this, this);
        questionAdapter.setTabType(examType);
        questionAdapter.setDisplayFlags(true, true);
        lv_preSet.setAdapter(questionAdapter);
        createSaveDialog();
        bindListeners();
        // Called after bindListeners, so setting the name here already triggers afterTextChanged,
        // which sets the save button's state.
        fillDefaultSetName();

        // The listener is attached after the initial setChecked, so opening the page does not call
        // checkAll. Later, only a tick, never an untick, selects every question.
        total_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckAll) {
                if (isCheckAll) questionAdapter.checkAll(true);
            }
        });
    }


    @Override
    protected String getActionTitle() {
        return null;
    }

    /**
     * Collects each cart entry's question id by index. SparseArray keeps its keys in ascending
     * order, so the list follows that key order.
     */
    List<Integer> getCartQuestionIds() {
        List<Integer> list = new ArrayList<Integer>();
        int size = motkApp.getCartQuestion()
                .size();
        SparseArray<QuestionSelect> sparseArray = motkApp.getCartQuestion();
        for (int i = 0; i < size; i++) {
            list.add(sparseArray.valueAt(i)
                    .getQuestionID());
        }

        return list;
    }

    /**
     * type picks the follow-up (1 finishes, 2 arranges) and is separate from examType, which is
     * what gets sent. Without a stored book version, 0 is sent as its id. Only the ids the adapter
     * reports as selected are saved.
     */
    void saveExam(final int type) {
        SaveTeacherExamApiRequest request = new SaveTeacherExamApiRequest();
        request.setUserId(Integer.parseInt(UserId));
        BookVersion bookVersion = SpUtil.getTeacherBookVersion(this);
        request.setBookVersionId(bookVersion != null ? bookVersion.getBookVersionId() : 0);
        request.setExamType(examType);
        request.setQuestionIds(questionAdapter.getSelectedIds());
        request.setTeacherExamName(et_set_name.getText()
                .toString());
        ApiClient.createApi(HomeTeacherApi.class)
                .saveTeacherExam(this, request)
                .subscribe(new ApiSubscriber<Integer>(true, false, this) {
                    @Override
                    protected void onSuccess(Integer result) {
                        if (type == 1) onSaveSucceeded();
                        else if (type == 2) openArrangePaper(result);
                    }
                });
    }

    void fillDefaultSetName() {

        // With course data, the name is the course type name, the course name and the current date
        // joined without separators. Without it, the info is fetched, and this method runs again
        // on success.
        if (userInfo.getCourseType() != null && userInfo.getCourse() != null) {
            StringBuilder builder = new StringBuilder(userInfo.getCourseType().getCourseTypeName());
            builder.append(userInfo.getCourse().getName());
            String date = DateUtils.getChineseDateTimeNow();
            builder.append(date);
            et_set_name.setText(builder.toString());
            et_set_name.clearFocus();
        } else {
            loadUserInfo(UserId);
        }
    }


    @Override
    public boolean checkQuestion(int position, QuestionDetail question, boolean isChecked) {
        // A tick adds a QuestionSelect built from the question to the cart; an untick removes the
        // question by id.
        if (isChecked) {
            QuestionSelect questionSelect = new QuestionSelect();
            questionSelect.setQuestionID(question.getQuestionId());
            questionSelect.setQuestionCategoryId(question.getQuestionCategoryId());
            questionSelect.setQuestionCategoryName(question.getQuestionCategoryName());
            questionSelect.setQuestionLevelId(question.getQuestionLevel());
            motkApp.addQuestion2Cart(questionSelect);
        } else {
            motkApp.removeCartQuestion(question.getQuestionId());
        }

        // The analysis button is enabled only while the cart still holds at least one question.
        setRightBtnEnabled(motkApp.getCartQuestionNum() > 0);

        // Always reports true, whichever branch ran.
        return true;
    }

    @OnClick(R.id.tv_save_newset)
    void clickSave() {
        // Type 1 saves through the dialog. Type 2 saves nothing here and passes the name and
        // selected ids on to score setting.
        if (examType == 1) {
            saveDialog.show();
        } else if (examType == 2) {
            Intent intent = new Intent(this, ActivitySettingScore.class);
            intent.putExtra("TEATYPE", examType);
            intent.putExtra("paperName", et_set_name.getText()
                    .toString());
            intent.putExtra("idList", questionAdapter.getSelectedIds());
            startActivity(intent);
        }
    }

    public void onEventMainThread(QuestionCartChange cartChange) {
        cartQuestionNum = cartChange.getQuestionNum();
        tv_save_newset.setEnabled((cartQuestionNum != 0) && !StringUtils.isEmpty(et_set_name.getText()
                .toString()));

        // Example: 10 questions at start and 8 now gives text with 8 and 10, and the box is
        // unchecked and enabled so a tick can reselect all. Back at 10, the box turns checked and
        // disabled again.
        total_num.setText(Html.fromHtml(String.format(getString(R.string.question_preview_content_new), cartQuestionNum, initialQuestionNum)));
        total_num.setChecked(cartQuestionNum == initialQuestionNum);
        total_num.setEnabled(cartQuestionNum != initialQuestionNum);

        //检查里面若没有试题
        btnClear.setEnabled(cartQuestionNum != 0);
    }

    public void onEventMainThread(FavorEvent favorEvent) {
        // Keeps each question's favourite mark in the list in step with favour changes reported by
        // the event.
        questionAdapter.toggleCollect(favorEvent.getQuestionId(), favorEvent.isFavor);
    }

    @OnClick(R.id.btn_clear)
    public void onViewClicked() {
        // Unticks every question through the adapter.
        questionAdapter.checkAll(false);
    }

    @Override
    public void toDetail(int position, int questionId) {
        // The detail page receives every question id the adapter holds, together with the tapped
        // position.
        ArrayList<Integer> idList = questionAdapter.getQuestionIds();
        Intent intent = new Intent(this, ActivityHomeworkExpla.class);
        intent.putExtra("Point", position);
        intent.putExtra("From", 5);
        intent.putExtra("ISPREVIEW", true);
        intent.putIntegerArrayListExtra("IDLIST", idList);
        intent.putExtra("TEATYPE", examType);
        startActivity(intent);
    }
}
