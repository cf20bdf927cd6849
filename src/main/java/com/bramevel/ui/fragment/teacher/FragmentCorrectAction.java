/*
 * A single grading page on which a teacher marks one student's answer to one sub-question as
 * right, half right or wrong. `newInstance` packs all identifiers into the arguments;
 * `onCreateView` binds views, reads them back, sizes the answer area and fills in the student,
 * page counter and answer view. A grading tap updates the buttons at once, saves through the API,
 * and on success updates the local database and posts events that refresh the result and advance
 * to the next page. The selected state of `correctOpen` is the shared flag for whether the grading
 * panel is hidden; toggling it slides the panel and posts `CanMoveEvent`. EventBus handlers keep
 * the review button and the answer images in step with changes made in other screens.
 */
package com.bramevel.ui.fragment.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.PersonInfo;
import com.bramevel.common.beans.QuestionOptionGroupCorrectResultModel;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.common.event.CanMoveEvent;
import com.bramevel.common.event.CorrectCommentEvent;
import com.bramevel.common.event.MoveCorrectActionNextEvent;
import com.bramevel.common.event.SaveCorrectPicEvent;
import com.bramevel.common.event.UpdateCorrectResult;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.CorrectResultModelDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.SaveQuestionCorrectResultRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.activity.practsolonline.ActivityVoiceNote;
import com.bramevel.ui.view.AnswerViewFactory;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.UserManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Listens to its own views' clicks and to image taps inside the answer view, which open the image
 * player.
 */
public class FragmentCorrectAction extends Fragment implements View.OnClickListener, AnswerViewFactory.AnswerItemClickListener {
    @InjectView(R.id.top_view)
    View topView;
    @InjectView(R.id.correct_open)
    ImageView correctOpen;
    @InjectView(R.id.stu_face)
    ImageView stuFace;
    @InjectView(R.id.stu_name)
    TextView stuName;
    @InjectView(R.id.tv_nowpage)
    TextView nowPage;
    @InjectView(R.id.tv_allpage)
    TextView allPage;
    @InjectView(R.id.hide_layout)
    LinearLayout hideView;
    @InjectView(R.id.all_layout)
    LinearLayout allLayout;
    @InjectView(R.id.ll_stu_answer)
    LinearLayout llStuAnswer;
    @InjectView(R.id.tv_tea_review)
    TextView tvTeaReview;
    @InjectView(R.id.answer_fl)
    FrameLayout answerFl;
    @InjectView(R.id.tv_auto_correted)
    TextView tvAutoCorreted;
    @InjectView(R.id.right)
    View right;
    @InjectView(R.id.half_right)
    View halfRight;
    @InjectView(R.id.wrong)
    View wrong;
    @InjectView(R.id.tea_correct_bar)
    View llCorrectBar;
    @InjectView(R.id.tv_answer_subjective)
    TextView answerSubjective;

    /**
     * True only between `onCreateView` and `onDestroyView`. `setUserVisibleHint` can arrive while
     * no views are bound, so it checks this first.
     */
    private boolean viewCreated;
    private QuestionOptionGroupCorrectResultModel correctResult;
    private long conversationId;
    private PersonInfo personInfo;
    private int questionId;
    private int studentExamId;
    private int examVirtualSetId;
    private int studentId;
    private int currentIndex;
    private int pageCount;
    private int parentIndex;
    private int childIndex;
    private boolean isMulti;
    private MotkApplication app;

    /**
     * Distances recorded by `slideOut` and reused by `slideIn`, so a view slides back from exactly
     * where it went. Every view other than `correctOpen` shares `otherViewOffset`.
     */
    private int correctOpenOffset;
    private int otherViewOffset;

    /**
     * Stores every value in the arguments bundle so it survives fragment recreation. Each key must
     * match the one read in `readArguments`, including the spelling `IS_MULIT`.
     */
    public static FragmentCorrectAction newInstance(QuestionOptionGroupCorrectResultModel result,
                                                    long conversationId, PersonInfo personInfo, int questionId, int studentExamId,
                                                    int examVirtualSetId, int studentId, int currentIndex, int pageCount, int parentIndex,
                                                    int childIndex, boolean isMulti) {
        FragmentCorrectAction action = new FragmentCorrectAction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("result_data", result);
        bundle.putLong("INTERACTION_CONVERSATION_ID", conversationId);
        bundle.putParcelable("person_info", personInfo);
        bundle.putInt("question_id", questionId);
        bundle.putInt("StudentExamId", studentExamId);
        bundle.putInt("examVirtualSetId", examVirtualSetId);
        bundle.putInt("studentId", studentId);
        bundle.putInt("current_index", currentIndex);
        bundle.putInt("all_page", pageCount);
        bundle.putInt("PARENT_INDEX", parentIndex);
        bundle.putInt("CHILD_INDEX", childIndex);
        bundle.putBoolean("IS_MULIT", isMulti);
        action.setArguments(bundle);
        return action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_correct_stu_answer, null);
        // Views must be bound before the listeners and height adjustment below. The arguments must
        // be read before `bindData` uses them.
        ButterKnife.inject(this, rootView);
        readArguments();
        bindClickListeners();
        adjustAnswerHeight();
        viewCreated = true;
        app = (MotkApplication) getActivity().getApplication();
        bindData();
        // `onCreateView` can run several times for one instance while `onDestroy` runs once. The
        // check avoids a second registration when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void slideOut(final View slideView) {
        // Parent height minus the view's top moves the view's top edge to the parent's bottom. For
        // example, a parent of 800 px with the view at top 600 gives 200.
        int distance = ((ViewGroup) slideView.getParent()).getHeight() - slideView.getTop();
        if (slideView.equals(correctOpen)) {
            correctOpenOffset = distance;
        } else {
            otherViewOffset = distance;
        }
        // Animates `translationY` from 0 to that distance over 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideView, "translationY", new float[]{0, distance});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // the toggle button snaps back while the panel stays hidden
                if (slideView.equals(correctOpen)) {
                    correctOpen.setTranslationY(0);
                    hideView.setVisibility(View.GONE);
                }
            }

        });
        animator.setDuration(400);
        animator.start();

    }

    private void slideIn(final View slideView) {
        // If `slideOut` never ran for this view kind, the stored offset is 0 and the animation
        // goes from 0 to 0.
        int distance = slideView.equals(correctOpen) ? correctOpenOffset : otherViewOffset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(slideView, "translationY", new float[]{distance, 0});
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

                // Needed because the end of `slideOut` had set `hideView` to `GONE`; without it
                // the panel would animate while invisible.
                slideView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.setDuration(400);
        animator.start();

    }

    /**
     * An empty title yields just the student-answer label. A non-empty title must contain `/`,
     * since its index starts the span.
     */
    private SpannableString buildAnswerTitle(String title) {

        if (TextUtils.isEmpty(title)) {
            return new SpannableString(getString(R.string.student_answer));
        } else {
            // The styled range runs from the slash to the end of the prefix, before the appended
            // label. For `"2 / 3  "` (length 7) the span covers indexes 2 to 7, that is `"/ 3  "`.
            int pageStart = title.indexOf("/");
            int pageEnd = title.length();
            title += getString(R.string.student_answer);

            // only the "parent / child" index prefix is styled
            SpannableString spannableString = new SpannableString(title);
            // The `true` flag makes the size 14 dp rather than 14 px.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), pageStart,
                    pageEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.hint_text_color_04)), pageStart,
                    pageEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }

    private void readArguments() {
        // A key absent from the bundle leaves the default: null for parcelables, 0 for numbers,
        // false for the boolean.
        correctResult = getArguments().getParcelable("result_data");
        conversationId = getArguments().getLong("INTERACTION_CONVERSATION_ID");
        personInfo = getArguments().getParcelable("person_info");
        questionId = getArguments().getInt("question_id");
        studentExamId = getArguments().getInt("StudentExamId");
        examVirtualSetId = getArguments().getInt("examVirtualSetId");
        studentId = getArguments().getInt("studentId");
        currentIndex = getArguments().getInt("current_index");
        pageCount = getArguments().getInt("all_page");
        parentIndex = getArguments().getInt("PARENT_INDEX");
        childIndex = getArguments().getInt("CHILD_INDEX");
        isMulti = getArguments().getBoolean("IS_MULIT");

    }

    private void toggleHideLayout() {
        // The toggle's selected state is flipped first and then read. "Selected" means the panel
        // is being hidden.
        correctOpen.setSelected(!correctOpen.isSelected());
        if (correctOpen.isSelected()) {

            slideOut(correctOpen);
            slideOut(hideView);
        } else {

            slideIn(correctOpen);
            slideIn(hideView);
        }
        // Posts true while the panel is shown and false while it is hidden, telling listeners
        // whether moving is allowed.
        EventBus.getDefault().post(new CanMoveEvent(!correctOpen.isSelected()));
    }

    private void adjustAnswerHeight() {

        // Height equals screen height minus 50 dp, minus the visible frame's top, minus 168 dp.
        // For example, at density 3 on a 1920 px screen with top 72: 1920 − 150 − 72 − 504 = 1194
        // px.
        int top = DisplayUtil.dpToPx(50, getResources());
        Rect rect = DisplayUtil.getVisibleFrame(getActivity());
        int bottom = DisplayUtil.dpToPx(168, getResources());
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getActivity());
        answerFl.getLayoutParams().height = displayMetrics.heightPixels
                - top - rect.top - bottom;
        answerFl.requestLayout();
    }

    private void bindData() {
        nowPage.setText(getString(R.string.cur_index, currentIndex));
        allPage.setText(getString(R.string.count, pageCount));
        // A positive conversation id means a review already exists, so the "reviewed" background
        // is shown. The `CorrectCommentEvent` handler applies the same rule.
        tvTeaReview.setBackgroundResource(conversationId > 0 ? R.drawable.reviewed_selector : R.drawable.review_selector);
        String indexStr = "";
        if (isMulti) {
            // The parent/child index prefix appears only for multi-part questions. An empty string
            // makes `buildAnswerTitle` show just the label.
            indexStr = parentIndex + " / " + childIndex + "  ";
        }
        if (personInfo != null) {
            String userName;
            if (TextUtils.isEmpty(personInfo.getUserName())) {
                userName = getString(R.string.has_no_name);
            } else {
                userName = personInfo.getUserName();
            }
            // Names longer than four characters are cut to their first four plus `"..."`. A
            // six-character name shows as four characters and the dots.
            if (userName.length() > 4) {
                userName = userName.substring(0, 4) + "...";
            }
            stuName.setText(userName);

            // Loads the avatar into the round face view, showing the default image until the load
            // finishes. `fit` and `centerCrop` size the bitmap to the view before the circle crop.
            RequestCreator creator = Picasso.with(getActivity()).load(StringUtils.getSizedImageUrl(personInfo.getUserFace(), 3));
            creator.placeholder(R.drawable.ic_user_def);
            creator.fit();
            creator.centerCrop();
            creator.transform(new CropCircleTransformation());
            creator.into(stuFace);
        } else {
            stuName.setText(getString(R.string.has_no_name));
            // Without person info, the default avatar gets the same circular treatment.
            RequestCreator creator = Picasso.with(getActivity()).load(R.drawable.ic_user_def);
            creator.fit();
            creator.centerCrop();
            creator.transform(new CropCircleTransformation());
            creator.into(stuFace);
        }
        answerSubjective.setText(buildAnswerTitle(indexStr));
        if (correctResult != null) {
            // Correct type 1 shows the auto-corrected label and hides the grading bar. Any other
            // type shows the bar and preselects the stored result.
            boolean tick = correctResult.getCorrectType() == 1;
            tvAutoCorreted.setVisibility(tick ? View.VISIBLE : View.GONE);
            llCorrectBar.setVisibility(tick ? View.GONE : View.VISIBLE);
            if (!tick) {
                updateCorrectButtons(correctResult.getCorrectResultType());
            }
            SubQuestionDao subQuestionDao = new SubQuestionDao(getActivity());
            // The right answer is read from the local database by option-group id and handed to
            // the answer view as its analysis text.
            String analysis = subQuestionDao.getRightAnswer(correctResult.getQuestionOptionGroupId());
            View answerView = AnswerViewFactory.getInstance(getActivity()).createAnswerView(correctResult.getQuestionDisplayTypeId(), correctResult.getUserAnswer(), analysis, FragmentCorrectAction.this);
            // `-1` and `-2` are `MATCH_PARENT` width and `WRAP_CONTENT` height.
            llStuAnswer.addView(answerView, new ViewGroup.LayoutParams(-1, -2));
        }
    }

    private void updateCorrectButtons(int resultType) {
        // 1 selects right, 3 selects half right, 2 selects wrong. Case 2 returns after selecting
        // `wrong`; cases 1 and 3 fall through to clear it. Any other value leaves all three
        // buttons as they were.
        switch (resultType) {
            case 1:
                right.setSelected(true);
                halfRight.setSelected(false);
                break;
            case 2:
                right.setSelected(false);
                halfRight.setSelected(false);
                wrong.setSelected(true);
                return;
            case 3:
                right.setSelected(false);
                halfRight.setSelected(true);
                break;
            default:
                return;
        }
        wrong.setSelected(false);
    }

    private void bindClickListeners() {
        correctOpen.setOnClickListener(this);
        topView.setOnClickListener(this);
        right.setOnClickListener(this);
        halfRight.setOnClickListener(this);
        wrong.setOnClickListener(this);
        tvAutoCorreted.setOnClickListener(this);
        tvTeaReview.setOnClickListener(this);
    }

    private void updateHideLayout() {
        // Applies the toggle's state to the panel without animation and re-posts `CanMoveEvent`,
        // so the flag matches the page now on screen.
        hideView.setVisibility(correctOpen.isSelected() ? View.GONE : View.VISIBLE);
        EventBus.getDefault().post(new CanMoveEvent(!correctOpen.isSelected()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once views exist. A hint delivered before `onCreateView` is ignored here and
        // covered by `bindData`.
        if (isVisibleToUser && viewCreated) {
            updateHideLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in `onCreateView`.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before the views are released, so a later visibility hint does not touch the
        // null fields.
        viewCreated = false;
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_view:
                // When the panel is hidden, a tap on the top area does nothing. Otherwise it falls
                // through to the `correct_open` case and hides the panel.
                if (correctOpen.isSelected()) {
                    return;
                }
            case R.id.correct_open:
                toggleHideLayout();
                break;
            case R.id.tv_auto_correted:
                // An auto-corrected answer has nothing to grade, so the label only asks for the
                // next page.
                EventBus.getDefault().post(new MoveCorrectActionNextEvent(questionId));
                break;
            case R.id.tv_tea_review:
                openVoiceNote();
                break;
            case R.id.right:
                // The buttons change before the request completes. `saveCorrectResult` restores
                // the stored result if the save fails.
                updateCorrectButtons(1);
                saveCorrectResult(1);
                break;
            case R.id.half_right:
                updateCorrectButtons(3);
                saveCorrectResult(3);
                break;
            case R.id.wrong:
                updateCorrectButtons(2);
                saveCorrectResult(2);
                break;
        }
    }

    private void openVoiceNote() {
        Intent intent = new Intent(getActivity(), ActivityVoiceNote.class);
        // Extras consumed by `ActivityVoiceNote`. The conversation id lets it open an existing
        // review.
        intent.putExtra("FROM", 6);
        intent.putExtra("QUESTION", questionId);
        intent.putExtra("EXAMID", examVirtualSetId);
        intent.putExtra("STUDENTUSERID", studentId);
        intent.putExtra("TYPE", 1);
        intent.putExtra("INTERACTION_CONVERSATION_ID", conversationId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(ArrayList<EditData> mEditDataList, int mSelectId) {
        Intent intent = new Intent(getActivity(), ActivityNoteImgPlay.class);
        ArrayList<String> mImgPathList = new ArrayList<>();
        ArrayList<Integer> mImgIdList = new ArrayList<>();
        int position = 0;
        int size = 0;
        for (EditData editData : mEditDataList) {
            if (editData.getType() == 1 && editData.imagePath != null) {

                mImgPathList.add(editData.imagePath);
                mImgIdList.add(editData.attachmentId);
                if (mSelectId == editData.attachmentId) {
                    position = size;
                }
                size++;
            }
        }
        // The paths go as a `String` array; the ids go as an `ArrayList<Integer>` in the same
        // order.
        String[] imgPathArr = new String[mImgPathList.size()];
        mImgPathList.toArray(imgPathArr);
        intent.putExtra("IMGLIST", imgPathArr);
        intent.putExtra("IMGIDLIST", mImgIdList);
        intent.putExtra("IMGPOSITION", position);
        intent.putExtra("correct", true);
        intent.putExtra("StudentId", studentId);
        intent.putExtra("StudentExamId", studentExamId);
        intent.putExtra("QUESTION_ID", questionId);
        intent.putExtra("QuestionOptionGroupId", correctResult.getQuestionOptionGroupId());
        startActivity(intent);
    }

    public void onEventMainThread(CorrectCommentEvent event) {
        // Only the page showing the same question and student reacts. The new conversation id
        // updates the button and the local record.
        if (event.reviewRes.getQuestionID() == questionId && event.studentId == studentId) {
            conversationId = event.reviewRes.getInteractionConversationId();
            tvTeaReview.setBackgroundResource(conversationId > 0 ? R.drawable.reviewed_selector : R.drawable.review_selector);
            new CorrectResultModelDao(app).updateCorrectComment(examVirtualSetId, questionId, studentId, conversationId);
        }
    }

    public void onEventMainThread(SaveCorrectPicEvent event) {
        // All four ids must match, so other pages ignore the event.
        if (event.getQuestionId() == questionId && event.getStudentId() == studentId && event.getStudentExamId() == studentExamId && event.getQuestionOptionGroupId() == correctResult.getQuestionOptionGroupId()) {
            llStuAnswer.removeAllViews();
            SubQuestionDao subQuestionDao = new SubQuestionDao(getActivity());
            String analysis = subQuestionDao.getRightAnswer(correctResult.getQuestionOptionGroupId());
            // Swaps every standalone occurrence of the original picture id in the stored answer
            // for the new id. The digit lookarounds stop partial matches: replacing 12 in
            // `"112,12"` changes only the second number.
            String params = correctResult.getUserAnswer().replaceAll("(?<!\\d)" + event.getOrignPictureId() + "(?!\\d)", String.valueOf(event.getPictureId()));
            View answerView = AnswerViewFactory.getInstance(getActivity()).createAnswerView(correctResult.getQuestionDisplayTypeId(), params,
                    analysis, FragmentCorrectAction.this);
            llStuAnswer.addView(answerView, new ViewGroup.LayoutParams(-1, -2));

        }
    }

    protected void saveCorrectResult(final int correctResultType) {
        // Without a result or student, nothing is sent and the already-updated buttons stay as
        // they are.
        if (correctResult == null || personInfo == null) {
            return;
        }
        // The endpoint URL is the base path followed by the option-group id.
        String url = API.getSaveQuestionCorrectResult() + correctResult.getQuestionOptionGroupId();
        SaveQuestionCorrectResultRequest request = new SaveQuestionCorrectResultRequest();
        request.setUserId(Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID()));
        request.setQuestionId(questionId);
        request.setQuestionOptionGroupId(correctResult.getQuestionOptionGroupId());
        request.setStudentExamId(studentExamId);
        request.setStudentId(studentId);
        request.setCorrectResult(correctResultType);
        CorrectHWApi correctHWApi = ApiClient.createApi(CorrectHWApi.class);
        // The host activity must implement `LoadingView`, both for the call and for the
        // subscriber.
        correctHWApi.getSaveQuestionCorrectResult((LoadingView) getActivity(),
                request, url).subscribe(new ApiSubscriber<ApiResult>(true, false, (LoadingView) getActivity()) {

            @Override
            protected void onFailure(Throwable e) {
                // The response arrives asynchronously, so the buttons are touched only while the
                // activity is still alive.
                Activity activity = FragmentCorrectAction.this.getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Restores the buttons to the result held in `correctResult`.
                updateCorrectButtons(correctResult.getCorrectResultType());
            }

            @Override
            protected void onSuccess(ApiResult result) {
                // Writes the new type to the local database first, then broadcasts the updated
                // model. Only after that does it ask for the next page.
                StudentCorrectResultModel model = new CorrectResultModelDao(app).updateCorrectResultType(examVirtualSetId,
                        questionId, studentId, correctResult.getQuestionOptionGroupId(), correctResultType);
                EventBus.getDefault().post(new UpdateCorrectResult(model));
                EventBus.getDefault().post(new MoveCorrectActionNextEvent(questionId));
            }
        });
    }
}
