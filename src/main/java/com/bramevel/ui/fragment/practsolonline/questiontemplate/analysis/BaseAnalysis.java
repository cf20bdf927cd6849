/*
 * Base fragment for one question's analysis page; it shares data loading, local storage and event
 * handling with concrete subclasses. onCreate reads the arguments written by createFragment,
 * registers on EventBus and opens the DAOs. It then resolves the question from the local store
 * according to from and, in review modes, gets or creates a review record. Server calls for notes,
 * lectures, help requests and missing book questions report back through abstract hooks or
 * EventBus posts. Incoming events are filtered by question id, exam id or page position. Many
 * helpers read questionDetail's id without a null check, so they assume the question was resolved.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.MicroVideo;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.Question;
import com.bramevel.common.beans.jsonreceive.QuestionOptionDo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonreceive.SubjectiveAnswer;
import com.bramevel.common.beans.jsonsend.StuAskRequest;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.common.net.Marker;
import com.bramevel.common.event.MicroVideoEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.PostQuestionStatus;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.common.event.QuestionMenuSelectEvent;
import com.bramevel.common.event.StuAskStatusEvent;
import com.bramevel.common.event.WrongQuestionRemoveEvent;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.db.BaseDao;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.db.OptionDoDao;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.db.QuestionReviewDao;
import com.bramevel.db.SubQuestionDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionDetailListModel;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplaination;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.domain.beans.jsonreceive.TeacherExam;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailListRequestModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionNoteModel;
import com.bramevel.domain.beans.jsonsend.LectureRequest;
import com.bramevel.ui.activity.ActivityVideo;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeAnalysis;
import com.bramevel.ui.activity.practsolonline.ActivityVoiceNote;
import com.bramevel.ui.activity.practsolonline.ActivityWrongQuestionDetail;
import com.bramevel.ui.activity.teacher.ActivityHomeworkExpla;
import com.bramevel.ui.activity.teacher.ActivityMicroVideo;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.fillinblanks.BlankTagHandler2;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.ExifOrientation;
import com.bramevel.util.UserManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.RoundedCornerTransform;
import com.bramevel.util.SpUtil;
import com.bramevel.util.DisplayUtil;
import com.bramevel.color.StringUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses render the page and implement the five abstract hooks; this class handles arguments,
 * DAOs, EventBus registration and the shared requests, and keeps its state in the fields below.
 */
public abstract class BaseAnalysis extends Fragment implements Marker {
    /**
     * Filled by the view injector and set back to null on reset, which is why refreshAskCount
     * checks them before use.
     */
    @InjectView(R.id.tv_ask_count)
    TextView tvAskCount;
    @InjectView(R.id.ll_ask_count)
    View llAskCount;
    @InjectView(R.id.vs_undo_remove)
    ViewStub vsUndoRemove;
    @InjectView(R.id.vs_micro_video)
    ViewStub vsMicroVideo;
    @InjectView(R.id.v_add_ques_mv)
    View vAddQuesMv;
    /**
     * Pager position of this page; viewId + 1 serves as the one-based question number, and viewId
     * keys the remove status in the wrong-question screen.
     */
    protected int viewId;
    protected int teaType;
    protected int pageAll;
    /**
     * Holds the local id when from is 0, 4, 5 or 8 and the server question id otherwise.
     * createFragment and initQuestionDetail must use the same set of from values, or the lookup
     * reads the wrong kind of id.
     */
    protected long questionIdLocat;
    /**
     * Entry-point code from the arguments. It picks the lookup in initQuestionDetail and, together
     * with teaType and the user type, decides which review, ask and micro video features are
     * active.
     */
    protected int from;
    protected int courseMappingId;
    protected int sectionId;
    private int infoId;
    protected int examId;
    protected int teacherExamId;
    protected int studentUserId;
    protected UserInfoModel userInfo;
    protected QuestionDetalDao questionDetailDao;
    protected SubQuestionDao subQuestionDao;
    private OptionDoDao optionDoDao;
    protected QuestionDetail questionDetail;
    protected NotePicInfoDao notePicInfoDao;
    protected QuestionReviewRes questionReview;
    private QuestionReviewDao questionReviewDao;
    protected MicroVideo microVideo;
    protected HtmlImageTagHandler questionView;
    protected MotkApplication app;
    /**
     * Zero until the page is first shown or its view first created; after that, each new showing
     * posts the question status again.
     */
    protected long lastVisibleTime;
    protected QuestionInfoForExplaination explainInfo;
    private String examName;
    /**
     * Null until initReviewView finds it, and still null when the layout has no such view, so each
     * use checks it.
     */
    TextView reviewTextView;
    /**
     * View inflated from vsMicroVideo, kept because a ViewStub can be inflated only once.
     */
    View lectureView;

    /**
     * Same as the full overload with an empty exam name and no Question, so readArguments presets
     * no lecture.
     */
    public static BaseAnalysis createFragment(int viewId, int pageAll,
                                              BaseQuesTion baseQuestion, int from, int teaType, Class c) {
        return createFragment(viewId, pageAll, baseQuestion, from, teaType, c, "", null);
    }

    /**
     * Instantiates c by reflection, so c must be a BaseAnalysis subclass with a public no-argument
     * constructor. Every value readArguments needs goes into the argument Bundle. Any exception
     * inside the try, including a failed cast or a null baseQuestion, falls through to the
     * fallback return.
     */
    public static BaseAnalysis createFragment(int viewId, int pageAll,
                                              BaseQuesTion baseQuestion, int from, int teaType, Class c, String examName, Question question) {
        try {
            BaseAnalysis fragment = (BaseAnalysis) c.newInstance();
            Bundle args = new Bundle();
            args.putInt("TEATYPE", teaType);
            args.putInt("VIEWID", viewId);
            args.putInt("PAGEALL", pageAll);
            // Example: from 4 stores getQuestionIdLocat() and initQuestionDetail resolves it with
            // queryExam; from 6 stores getQuestionID() and it is resolved with queryForQuestionid.
            args.putLong("QUESTIONIDLOCAT", (from == 0 || from == 8 || from == 4 || from == 5) ? baseQuestion.getQuestionIdLocat() : baseQuestion.getQuestionID());
            args.putInt("FROM", from);
            args.putInt("EXAMID", baseQuestion.getExamID());
            args.putInt("TEACHEREXAMID", baseQuestion.getTeachExamID());
            args.putInt("STUDENTUSERID", baseQuestion.getStudentUserID());
            args.putInt("INFOID", baseQuestion.getInfoForExplain());
            args.putInt("COURSEMAPPINGID", baseQuestion.getCouseMappingId());
            args.putInt("SECTIONID", baseQuestion.getChapterSecitonId());
            args.putParcelable("QUESTION", question);
            args.putString("EXAMNAME", examName);
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
        }

        // The fallback carries no arguments, so readArguments leaves every field at zero or null.
        return new FragmentSingleAy();
    }

    /**
     * Receives the first detail fetched by loadQuestionDetail after it is saved locally. That path
     * does not assign the questionDetail field, so subclasses take the value from this argument.
     */
    protected abstract void onQuestionDetailLoaded(QuestionDetail questionDetail);

    protected abstract void onNoteAndCollectLoaded(QuestionNoteAndCollectionStatusResultModel resultModel);

    /**
     * Never given null: an empty server result arrives as an empty list.
     */
    protected abstract void onLecturesLoaded(List<Lecture> lectures);

    /**
     * hasReply is true when the interaction conversation id is above zero.
     */
    protected abstract void onQuestionStatusChanged(boolean hasReply, int unreadCount);

    /**
     * Opens the micro video submit screen for this question and passes the current microVideo,
     * which may be null. The result is delivered to this fragment with request code 11.
     * questionDetail must be resolved here.
     */
    @OnClick(R.id.v_add_ques_mv)
    void addQuesMv() {
        Intent intent = new Intent(getContext(), ActivityMicroVideo.class);
        intent.putExtra("SubmitType", 2);
        // True only when from is 4, teaType is 1 and the category name does not start with 题. In
        // that case IS_OFFLINE is 0 and examId is sent; otherwise IS_OFFLINE is 1 and
        // teacherExamId is sent.
        boolean online = from == 4 && teaType == 1 && !questionDetail.getQuestionCategoryName().startsWith("题");
        intent.putExtra("IS_OFFLINE", online ? 0 : 1);
        intent.putExtra("ExamId", online ? examId : teacherExamId);
        intent.putExtra("QuestionId", questionDetail.getQuestionId());
        // One-based number. from 4 uses the question's own index, so index 2 sends 3; other
        // sources use the page, so viewId 0 sends 1.
        intent.putExtra("QuestionNumber", (from == 4 ? questionDetail.getQuestionIndex() : viewId) + 1);
        intent.putExtra("EXAMNAME", examName);
        intent.putExtra("MICRO_VIDEO", microVideo);
        startActivityForResult(intent, 11);
    }

    public void setCollected(boolean collected) {
        if (questionDetail != null) {
            questionDetail.setCollect(collected);
        }
    }

    /**
     * Every live analysis fragment receives menu events, so only the one whose question id matches
     * acts. Action 2 asks for help, 3 opens the voice note with TYPE 2, and any other value is
     * ignored.
     */
    public void onEventMainThread(QuestionMenuSelectEvent event) {
        if (event.questionId != questionDetail.getQuestionId()) {
            return;
        }

        switch (event.menuAction) {
            case 2:
                onAskMenuSelected();
                break;

            case 3:
                openVoiceNoteAnswer();
                break;
        }
    }

    /**
     * Only broadcasts the id, collect state and explanation flag on EventBus.
     */
    public void postQuestionStatus(int questionId, boolean collected, boolean hasExplanation) {
        EventBus.getDefault().post(new PostQuestionStatus(questionId, collected, hasExplanation));
    }

    /**
     * For user type 1 the button appears only for teaType 1 in from 6 when the analysis text lacks
     * 智慧作业, and its background shows reviewed or not. For user type 2 in from 8 the state is
     * posted as a menu event, the only place unreadCount is used. Other user types do nothing.
     */
    protected void updateReviewButton(boolean reviewed, int unreadCount) {
        if (userInfo.getUserType() == 1) {
            if (teaType != 1 || from != 6 || reviewTextView == null || questionDetail.getQuestionAnylysisContent().contains("智慧作业")) {
                return;
            }
            reviewTextView.setVisibility(View.VISIBLE);
            reviewTextView.setBackgroundResource(reviewed ? R.drawable.reviewed_selector : R.drawable.review_selector);

        } else if (userInfo.getUserType() == 2) {
            if (from != 8 || reviewTextView == null) {
                return;
            }
            EventBus.getDefault().post(QuestionMenuEvent.getMenuReviewEvent(reviewed, questionDetail.getQuestionId(), unreadCount));
        }
    }

    /**
     * Posts the ask menu state as enabled and refreshed, then sends the help request.
     */
    private void onAskMenuSelected() {
        EventBus.getDefault().post(QuestionMenuEvent.getMenuAskEvent(true, true, questionDetail.getQuestionId()));
        askForHelp();
    }

    /**
     * Differs from openVoiceNoteAnswer only in TYPE 1. questionReview must have been created by
     * initQuestionReview, which happens only in the review modes.
     */
    private void openVoiceNoteQuestion() {
        Intent intent = new Intent(getActivity(), ActivityVoiceNote.class);
        intent.putExtra("FROM", from);
        intent.putExtra("QUESTION", questionDetail.getQuestionId());
        intent.putExtra("EXAMID", examId);
        intent.putExtra("STUDENTUSERID", studentUserId);
        intent.putExtra("TYPE", 1);
        intent.putExtra("INTERACTION_CONVERSATION_ID", questionReview.getInteractionConversationId());
        startActivity(intent);
    }

    private void openVoiceNoteAnswer() {
        Intent intent = new Intent(getActivity(), ActivityVoiceNote.class);
        intent.putExtra("FROM", from);
        intent.putExtra("QUESTION", questionDetail.getQuestionId());
        intent.putExtra("EXAMID", examId);
        intent.putExtra("STUDENTUSERID", studentUserId);
        intent.putExtra("TYPE", 2);
        intent.putExtra("INTERACTION_CONVERSATION_ID", questionReview.getInteractionConversationId());
        startActivity(intent);
    }

    /**
     * Sends an ask request for this question and exam as JSON. On success it posts
     * StuAskStatusEvent true, which the matching visible fragment stores as ask status 2, and
     * shows a toast; on finish it posts false.
     */
    protected void askForHelp() {
        String tag = API.getAddStuAsk();
        final BaseUser user = UserManager.getInstance().getUser(getActivity());
        StuAskRequest stuAskRequest = new StuAskRequest();
        stuAskRequest.setUserId(Integer.parseInt(user.getUserID()));
        stuAskRequest.setQuestionId(questionDetail.getQuestionId());
        stuAskRequest.setStudentExamId(examId);
        Gson gson = new Gson();
        // Cancels an earlier ask still under the same tag, so repeated taps leave one request.
        HttpClient.getInstance().cancelByTag(tag);
        HttpClient.getInstance().postQuick(tag, gson.toJson(stuAskRequest), new EventApiPresenter(null, true, tag) {
            @Override
            protected void onSuccess(String response) {
                EventBus.getDefault().post(new StuAskStatusEvent(true, questionDetail.getQuestionId()));
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, app.getString(R.string.help_success)));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                EventBus.getDefault().post(new StuAskStatusEvent(false, questionDetail.getQuestionId()));
            }
        });
    }

    /**
     * User type 1 delegates to the subclass; any other user requests lectures with a count of 3.
     * Skipped when detached, because the request needs the host activity, which must be a
     * BaseFragmentActivity.
     */
    protected void loadLecture() {
        if (getActivity() == null) {
            return;
        }
        if (userInfo.getUserType() == 1) {
            loadTeacherLecture();
        } else {
            final String userId = UserManager.getInstance().getUser(getActivity()).getUserID();
            LectureRequest lectureRequest = new LectureRequest();
            final String tag = "getLecture:" + questionDetail.getQuestionId();
            lectureRequest.setLectureCount(3);
            lectureRequest.setUserId(Integer.parseInt(userId));
            lectureRequest.setQuestionId(questionDetail.getQuestionId());
            ApiClient.createApi(HomeworkExamApi.class)
                    .getQuestionLecture((BaseFragmentActivity) getActivity(), lectureRequest, tag)
                    .subscribe(new ApiSubscriber<List<Lecture>>(false, false, (BaseFragmentActivity) getActivity()) {
                        @Override
                        protected void onSuccess(List<Lecture> data) {
                            if (data == null) {
                                data = new ArrayList<Lecture>();
                            }
                            onLecturesLoaded(data);
                        }

                    });
        }
    }

    /**
     * Fetches note and collect status for this question and the current user, cancelling an
     * earlier request for the same question first. The fields sent depend on the mode and the host
     * activity. The result goes to onNoteAndCollectLoaded and, in review modes, also updates the
     * stored review record.
     */
    protected void loadNoteAndCollect() {
        if (getActivity() == null) {
            return;
        }
        String userId = UserManager.getInstance().getUser(getActivity()).getUserID();

        final String tag = "getNoteAndCollect:" + questionDetail.getQuestionId();
        GetQuestionNoteModel getQuestionNoteModel = new GetQuestionNoteModel();
        getQuestionNoteModel.setUserId(Integer.parseInt(userId));

        if (from == 6) {
            // In from 6 the studentUserId from the arguments is sent as the other id.
            getQuestionNoteModel.setTheOtherId(studentUserId);
        }
        if (getActivity() instanceof ActivityPracticeAnalysis) {
            ActivityPracticeAnalysis ayStuPraticeAnalysis = (ActivityPracticeAnalysis) getActivity();
            // Offline practice also sends the teacher exam and the one-based number, e.g. viewId 4
            // sends 5; online practice sends only the flag.
            getQuestionNoteModel.setIsOffline(ayStuPraticeAnalysis.isOffline ? 1 : 0);
            if (ayStuPraticeAnalysis.isOffline) {
                getQuestionNoteModel.setTeacherExamId(ayStuPraticeAnalysis.TeacherExamId);
                getQuestionNoteModel.setQuestionNumber(viewId + 1);
            }
        }
        if (getActivity() instanceof ActivityHomeworkExpla) {
            ActivityHomeworkExpla activityHomeworkExpla = (ActivityHomeworkExpla) getActivity();
            // A homework explanation host always sends the online flag.
            getQuestionNoteModel.setIsOffline(0);
        }
        getQuestionNoteModel.setQuestionId(questionDetail.getQuestionId());
        getQuestionNoteModel.setUserAnswerSource(ExifOrientation.toRotationCode(from));
        getQuestionNoteModel.setStudentExamId(examId);
        getQuestionNoteModel.setBookVersionId(questionDetail.getBookVersionId());
        HttpClient.getInstance().cancelByTag(tag);
        final Gson gson = new Gson();
        HttpClient.getInstance().postQuick(API.getGetQuestionNote(), gson.toJson(getQuestionNoteModel), new EventApiPresenter((LoadingIndicator) getActivity(), getUserVisibleHint(), tag) {
            @Override
            public void onSuccess(String response) {
                QuestionNoteAndCollectionStatusResultModel resultComment = gson.fromJson(response, QuestionNoteAndCollectionStatusResultModel.class);
                if (resultComment != null) {
                    onNoteAndCollectLoaded(resultComment);
                    // Same review-mode condition as initQuestionReview, so questionReview exists
                    // here; updateReviewStatus also returns early on null.
                    if ((teaType == 1 && from == 6) || from == 8) {
                        updateReviewStatus(resultComment.getInteractionConversationId(), resultComment.getInteractionUnreadCount());
                    }
                }
            }
        });
    }

    /**
     * Copies the server values into the cached review record, tells the subclass, then writes the
     * row. Example: conversation id 0 with unread 3 reports hasReply false and 3 unread. Does
     * nothing outside review modes, where no record was created.
     */
    private void updateReviewStatus(long interactionConversationId, int unreadCount) {
        if (questionReview == null) {
            return;
        }

        questionReview.setUpdateTime(System.currentTimeMillis());
        questionReview.setInteractionConversationId(interactionConversationId);
        questionReview.setUnreadCount(unreadCount);

        onQuestionStatusChanged(interactionConversationId > 0, unreadCount);

        questionReviewDao.update(questionReview);
    }

    public QuestionDetail getQuestionDetail() {
        return questionDetail;
    }

    public QuestionDetalDao getQuestionDetalDao() {
        return questionDetailDao;
    }

    /**
     * Applies a micro video change only for this question, replacing microVideo and redrawing its
     * card.
     */
    public void onEventMainThread(MicroVideoEvent event) {
        Log.d("hyh", "MicroVideoEvent");
        if (questionDetail.getQuestionId() == event.getQuestionId()) {
            Log.d("hyh", "notifyMicroVideo");
            microVideo = event.getMicroVideo();
            showMicroVideo();
        }
    }

    /**
     * Stores a fetched detail and its tree. The subjective answer text is copied onto the detail
     * and the knowledges are joined into one string. Each sub question is linked to the detail and
     * saved with its pictures, and each option is linked to its sub question and saved. A missing
     * or empty group ends the walk once the detail itself is saved.
     */
    private void saveQuestionDetail(QuestionDetail questionDetail) {
        NotePicInfoDao notePicInfoDao = new NotePicInfoDao(app);
        SubjectiveAnswer subjectiveAnswer = questionDetail.getSubjectiveAnswer();
        if (subjectiveAnswer != null) {
            questionDetail.setSubjectiveAnswerContent(subjectiveAnswer.getAnswer());
            List<PictureInfo> pictures = subjectiveAnswer.getAttachments();
            if (pictures != null && pictures.size() > 0) {
                notePicInfoDao.add(pictures);
            }
        }
        List<String> knowledges = questionDetail.getKnowledges();
        if (knowledges != null && !knowledges.isEmpty()) {
            questionDetail.setKnowledgesString(StringUtils.join(knowledges));
        }

        // The detail row is written before the sub questions that are linked to it below.
        questionDetailDao.add(questionDetail, true);
        List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
        if (subQuestions == null || subQuestions.size() <= 0) {
            return;
        }
        for (SubQuestion subQuestion : subQuestions) {
            subQuestion.setOptionDetail(questionDetail);
            subQuestionDao.add(subQuestion);
            if (subQuestion.getPictures() != null && subQuestion.getPictures().size() > 0) {
                notePicInfoDao.add(subQuestion.getPictures());
            }
            List<QuestionOptionDo> questionOptionDos = subQuestion.getQuestionOptionGroups();
            if (questionOptionDos == null || questionOptionDos.size() <= 0) {
                continue;
            }
            for (QuestionOptionDo questionOptionDo : questionOptionDos) {
                questionOptionDo.setQuestionOptionGroups(subQuestion);
                optionDoDao.add(questionOptionDo);
            }
        }
    }

    /**
     * Used instead of the lecture request in loadLecture when the user type is 1.
     */
    protected abstract void loadTeacherLecture();

    /**
     * Resolves questionDetail from the local store by from, reading the id kind that
     * createFragment stored. For books (1 and 3) a cache miss starts an asynchronous fetch and
     * questionDetail stays null, so the rest of onCreate can see null.
     */
    protected void initQuestionDetail() {
        if (from == -2) {
            // from -2 also narrows the lookup by examId.
            questionDetail = questionDetailDao.queryForQuestionid((int) questionIdLocat, examId);
        } else if (from == 0 || from == 8 || from == 4 || from == 5) {
            // The long id is cast to int here and in the other branches, so a value beyond int
            // range wraps.
            questionDetail = questionDetailDao.queryExam(Integer.valueOf((int) questionIdLocat));
        } else if (from == 1 || from == 3) {
            questionDetail = questionDetailDao.queryForBooks((int) questionIdLocat);
            if (questionDetail == null) {
                // sectionId is passed as the catalog id and from as the book type.
                loadQuestionDetail((int) questionIdLocat, courseMappingId, sectionId, from);
            }
        } else {
            questionDetail = questionDetailDao.queryForQuestionid((int) questionIdLocat);
        }
    }

    /**
     * Posts the redraw through runOnUiThread, so any thread may call this; it is skipped when
     * detached.
     */
    protected void showMicroVideo() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (microVideo != null && StringUtils.isNotEmpty(microVideo.getLectureUrl())) {
                    // Inflates once and reuses the result; a ViewStub cannot be inflated a second
                    // time.
                    if (lectureView == null) {
                        lectureView = vsMicroVideo.inflate();
                    }
                    lectureView.setVisibility(View.VISIBLE);
                    ((TextView) lectureView.findViewById(R.id.tv_title)).setText(getString(R.string.question_item_lecture));
                    View layout = lectureView.findViewById(R.id.ll_title);
                    View arrow = lectureView.findViewById(R.id.iv_arrow);
                    TextView studentHint = (TextView) lectureView.findViewById(R.id.tv_student_hint);
                    // In from 4 with teaType 1 the arrow opens the editor and stays visible while
                    // the separate add view is hidden. In every other mode the arrow itself is
                    // hidden.
                    if (from == 4 && teaType == 1) {
                        arrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addQuesMv();
                            }
                        });
                        studentHint.setVisibility(View.INVISIBLE);
                        arrow.setVisibility(View.VISIBLE);
                        arrow = vAddQuesMv;
                    }
                    arrow.setVisibility(View.GONE);

                    lectureView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), ActivityVideo.class);
                            intent.putExtra("MICRO_VIDEO", microVideo);
                            startActivity(intent);
                        }
                    });
                    ((TextView) lectureView.findViewById(R.id.tv_lecture_name)).setText(microVideo.getTitle());
                    ImageView ivBackground = (ImageView) lectureView.findViewById(R.id.iv_background);
                    RequestCreator request = Picasso.with(getContext()).load(microVideo.getCoverUrl());
                    // The corner radius is 10 dp converted to pixels for the current display.
                    RoundedCornerTransform transform = new RoundedCornerTransform(DisplayUtil.dpToPx(10.0F, getResources()), 0);
                    request.transform(transform);
                    request.into(ivBackground);
                } else {
                    // Without a video that has a lecture URL, only from 4 with teaType 1 shows the
                    // add view and hides any earlier card; other modes leave the views as they
                    // are.
                    if (from == 4 && teaType == 1) {
                        vAddQuesMv.setVisibility(View.VISIBLE);
                        if (lectureView != null) {
                            lectureView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the ask count stored for this question. isAdded must hold because getString needs an
     * attached fragment, and the views are null before injection. A count of zero or below hides
     * the row.
     */
    protected void refreshAskCount() {
        if (!isAdded()) {
            return;
        }
        if (llAskCount == null || tvAskCount == null) {
            return;
        }
        int askCount = getStudentExamAskCount();
        if (askCount <= 0) {
            llAskCount.setVisibility(View.GONE);
        } else {
            llAskCount.setVisibility(View.VISIBLE);
            tvAskCount.setText(getString(R.string.hint_need_help_count, askCount));
        }
    }

    /**
     * Reads the cached exam by examId. Returns 0 when this question is not listed, or when the
     * exam's explanation was never opened (only that caches the exam; correcting opens without it).
     */
    private int getStudentExamAskCount() {
        BaseDao<TeacherExam> baseDaoTeaExam = new BaseDao<TeacherExam>(getActivity(), TeacherExam.class);
        TeacherExam teacherExam = baseDaoTeaExam.queryForId(examId);
        if (teacherExam == null) {
            return 0;
        }
        Iterable<QuestionInfoForExplaination> questionInfos = teacherExam.getQuestionInfos();
        // The first entry with this question id wins.
        for (QuestionInfoForExplaination questionInfoForExplaination : questionInfos) {
            if (questionDetail.getQuestionId() == questionInfoForExplaination.getQuestionId()) {
                return questionInfoForExplaination.getStudentExamAskCount();
            }
        }
        return 0;
    }

    /**
     * Finds the review view in the inflated page and hides it until updateReviewButton decides. A
     * click opens the voice note with TYPE 1.
     */
    protected void initReviewView(View view) {
        reviewTextView = (TextView) view.findViewById(R.id.tv_tea_review);
        hideReviewView();

        if (reviewTextView != null) {
            reviewTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVoiceNoteQuestion();
                }
            });
        }
    }

    private void hideReviewView() {
        if (reviewTextView != null) {
            reviewTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters. Arguments come first because every later step uses from and the ids. The DAOs
     * are opened before the lookup, and the question must be resolved before initQuestionReview
     * reads its id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments();
        // Skips registration when this instance is already registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(BaseAnalysis.this)) {
            EventBus.getDefault().register(BaseAnalysis.this);
        }
        initDaos();
        initQuestionDetail();
        // from 4 also loads the cached explanation info by infoId.
        if (from == 4) {
            BaseDao<QuestionInfoForExplaination> baseDaoQueExplain = new BaseDao<QuestionInfoForExplaination>(app, QuestionInfoForExplaination.class);
            explainInfo = baseDaoQueExplain.queryForId(infoId);
        }
        initQuestionReview();

        // Category 39 gets BlankTagHandler2; any other category, or an unresolved question, gets
        // the plain HTML image handler.
        if (questionDetail != null && questionDetail.getQuestionCategoryId() == 39) {
            questionView = new BlankTagHandler2(getActivity().getApplicationContext());
        } else {
            questionView = new HtmlImageTagHandler(getActivity().getApplicationContext());
        }
    }

    /**
     * A review record is loaded or created only for teaType 1 in from 6, or for from 8. A new
     * record is inserted at once, so later updates find the row.
     */
    private void initQuestionReview() {
        if ((teaType == 1 && from == 6) || from == 8) {
            if (from == 8) {
                // from 8 replaces the student id from the arguments with the logged-in user's id.
                studentUserId = Integer.parseInt(UserManager.getInstance().getUser(getActivity()).getUserID());
            }
            questionReview = questionReviewDao.getQuestionReview(studentUserId, examId, questionDetail.getQuestionId());
            if (questionReview == null) {
                questionReview = new QuestionReviewRes();
                questionReview.setExamID(examId);
                questionReview.setQuestionID(questionDetail.getQuestionId());
                questionReview.setUserID(studentUserId);
                questionReviewDao.add(questionReview);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(BaseAnalysis.this);
    }

    private void initDaos() {
        // Needs an attached activity; it is called from onCreate, where one exists.
        app = (MotkApplication) getActivity().getApplication();
        userInfo = SpUtil.getUserInfo(app);
        questionDetailDao = new QuestionDetalDao(app);
        subQuestionDao = new SubQuestionDao(app);
        optionDoDao = new OptionDoDao(app);
        notePicInfoDao = new NotePicInfoDao(app);
        questionReviewDao = new QuestionReviewDao(app);
    }

    /**
     * Missing keys read as 0 and the exam name as null; with no arguments at all, every field
     * keeps its default.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            teaType = args.getInt("TEATYPE");
            viewId = args.getInt("VIEWID");
            pageAll = args.getInt("PAGEALL");
            questionIdLocat = args.getLong("QUESTIONIDLOCAT");
            from = args.getInt("FROM");
            courseMappingId = args.getInt("COURSEMAPPINGID");
            sectionId = args.getInt("SECTIONID");
            infoId = args.getInt("INFOID");
            examId = args.getInt("EXAMID");
            teacherExamId = args.getInt("TEACHEREXAMID");
            studentUserId = args.getInt("STUDENTUSERID");
            examName = args.getString("EXAMNAME");
            // A passed Question seeds microVideo with its lecture, so the card can show before any
            // MicroVideoEvent.
            Question question = args.getParcelable("QUESTION");
            if (question != null) {
                microVideo = question.getLecture();
            }

        }
    }

    /**
     * Only an attached, visible fragment acts, and only on the success event for its own question:
     * it sets ask status 2 and saves it. The false event posted when the request finishes is
     * ignored here.
     */
    public void onEventMainThread(StuAskStatusEvent event) {
        if (!isAdded()) {
            return;
        }
        //当前Fragment已显示
        if (!getUserVisibleHint()) {
            return;
        }

        //当前提问成功结束。
        if (event.isAskStatus() && event.getQuestionId() == questionDetail.getQuestionId()) {
            questionDetail.setStuAskStatus(2);
            questionDetailDao.update(questionDetail, true);
        }
    }

    /**
     * Fetches one book question missing from the cache. The tag joins the endpoint and the
     * question id; it is registered with the host activity and cancels an earlier fetch of the
     * same question. Only the first returned detail is saved and handed to the subclass, and an
     * empty list does nothing.
     */
    private void loadQuestionDetail(final int bookQuestionId, final int courseMappingId, int catLogId, final int bookType) {
        final String userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        GetQuestionDetailListRequestModel requestModel = new GetQuestionDetailListRequestModel();
        requestModel.setUserId(Integer.parseInt(userId));
        requestModel.setBookTypeEnum(bookType);
        requestModel.addQuestionDetail(bookQuestionId, courseMappingId, catLogId, 0);
        final String tag = API.getQuestionDetailList() + bookQuestionId;
        ((LoadingIndicator) getActivity()).addTag(tag);
        HttpClient.getInstance().cancelByTag(tag);
        final Gson gson = new Gson();
        HttpClient.getInstance().postQuick(API.getQuestionDetailList(), gson.toJson(requestModel), new EventApiPresenter((LoadingIndicator) getActivity(), false, tag) {
            @Override
            public void onSuccess(String response) {
                QuestionDetailListModel resultModel = gson.fromJson(response, QuestionDetailListModel.class);
                List<QuestionDetail> questionDetails = resultModel.getQuestionDetailList();
                if (questionDetails != null && questionDetails.size() > 0) {
                    saveQuestionDetail(questionDetails.get(0));
                    onQuestionDetailLoaded(questionDetails.get(0));
                    // Status is posted only when this page is visible, so hidden pages post
                    // nothing.
                    if (getUserVisibleHint()) {
                        postQuestionStatus(questionDetails.get(0).getQuestionId(), questionDetails.get(0).getIsCollect(),
                                !questionDetails.get(0).getIsSubjective() && QuestionTextUtils.isChoiceQuestion(questionDetail));
                    }
                }
            }
        });
    }

    /**
     * Review results apply only when both the exam id and the question id match this page.
     */
    public void onEventMainThread(QuestionReviewRes resEvent) {

        if (resEvent.getExamID() != examId || resEvent.getQuestionID() != questionDetail.getQuestionId()) {
            return;
        }
        updateReviewStatus(resEvent.getInteractionConversationId(), resEvent.getUnreadCount());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view of a page shown before posts its status again; the first creation only
        // records the time.
        if (0 != lastVisibleTime && questionDetail != null) {
            postQuestionStatus(questionDetail.getQuestionId(), questionDetail.getIsCollect(),
                    !questionDetail.getIsSubjective() && QuestionTextUtils.isChoiceQuestion(questionDetail));
        }
        lastVisibleTime = System.currentTimeMillis();
    }

    /**
     * Only user type 2 in from 8 drives the ask menu. Status 3 disables it, status 1 enables it
     * without refresh, and any other status enables and refreshes; e.g. status 2 gives enabled
     * true and refreshed true.
     */
    protected void updateMenuAsk() {
        if (userInfo.getUserType() != 2 || from != 8) {
            return;
        }

        boolean askEnabled = false;
        boolean askRefreshed = false;
        if (questionDetail.getStuAskStatus() != 3) {
            askEnabled = true;
            askRefreshed = questionDetail.getStuAskStatus() != 1;
        }

        EventBus.getDefault().post(QuestionMenuEvent.getMenuAskEvent(askEnabled, askRefreshed, questionDetail.getQuestionId()));
    }

    /**
     * Each showing after the first posts the question status again. The first showing, with
     * lastVisibleTime still 0, only records the time, and hiding changes nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        long now = System.currentTimeMillis();
        if (isVisibleToUser) {//可见
            if (0 != lastVisibleTime && questionDetail != null) {
                postQuestionStatus(questionDetail.getQuestionId(), questionDetail.getIsCollect(),
                        !questionDetail.getIsSubjective() && QuestionTextUtils.isChoiceQuestion(questionDetail));
            }
            lastVisibleTime = now;
        }
    }

    void hideUndoRemove() {
        // Assumes showUndoRemove has already inflated the stub and set this view.
        wrongQuesView.setVisibility(View.GONE);
    }

    void showUndoRemove() {
        // A null wrongQuesView means the stub is not inflated yet; it is inflated once, and the
        // undo click is wired at that point.
        if (wrongQuesView == null) {
            View vUndo = vsUndoRemove.inflate();
            wrongQuesView = vUndo.findViewById(R.id.bv_wrong_ques);
            undoRemoveLayout = vUndo.findViewById(R.id.ll_undo_remove_ques);
            undoRemoveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Undo hides the banner and clears the removed flag for this page; the host
                    // must be ActivityWrongQuestionDetail.
                    hideUndoRemove();
                    ((ActivityWrongQuestionDetail) getActivity()).updateRemoveStatus(viewId, false);
                }
            });
        }
        wrongQuesView.setVisibility(View.VISIBLE);
    }

    private View wrongQuesView;
    private View undoRemoveLayout;

    /**
     * 判断当前question是否已去除.改变状态显示
     */
    void checkRemoveStatus() {
        // Only the wrong-question screen tracks removal, so other hosts skip this.
        if (getActivity() instanceof ActivityWrongQuestionDetail) {
            if (((ActivityWrongQuestionDetail) getActivity()).getRemoveStatus(viewId)) {
                showUndoRemove();
            }
        }
    }

    public void onEventMainThread(WrongQuestionRemoveEvent event) {
        // Removal events are matched by page position, not by question id.
        if (event.getPosition() == viewId) {
            showUndoRemove();
        }
    }
}
