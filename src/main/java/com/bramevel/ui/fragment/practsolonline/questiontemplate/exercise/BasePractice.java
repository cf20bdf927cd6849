/*
 * Base for the question pages of a practice pager. On creation it reads the page's ids from the
 * fragment arguments and takes the question from QuestionAnswerCache. When a page that has been
 * shown before becomes visible again, it registers on EventBus and, for exam types 2, 4 and 5,
 * fetches the saved answer. That answer's pictures go to the local database and are linked to
 * sub-questions before subclasses get onAnswerResult. A matching AnswerConflictEvent shows a
 * sensitive-word dialog and hands the parsed result to onSensitiveWords.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.beans.jsonreceive.ExamQuestionAnswerResultModel;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.GetExamQuestionAnswerModel;
import com.bramevel.common.net.EventApiPresenter;
import com.bramevel.common.event.DestroyAllPractice;
import com.bramevel.common.event.HomeworkDisabledEvent;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.event.AnswerConflictEvent;
import com.bramevel.event.QuestionAnswerCache;
import com.bramevel.ui.base.LoadingIndicator;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.UserManager;
import com.bramevel.util.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePractice extends Fragment {
    protected int viewId; // 当前Fragment对应的viewpager中的位置
    protected int questionId;
    protected int examId;
    protected int examType;
    protected QuestionDetail questionDetail;
    protected MotkApplication application;
    protected String userId;
    protected HtmlImageTagHandler appContext;
    /**
     * Stays 0 until the first onViewCreated or visible hint; while it is 0, registration and
     * answer requests are skipped.
     */
    protected long lastVisibleTime;// 用于判断是刚刚初始化还是从其它视图滑回来的
    /**
     * Created in onCreate on the calling thread, so posted dialogs and callbacks run on that
     * thread's looper.
     */
    private Handler handler;

    protected abstract void onSensitiveWords(SensitiveWordsReceive receive);

    /**
     * 处理答案界面加载完成后的回调
     */
    public abstract void onAnswerResult(ExamQuestionAnswerResultModel result);

    /**
     * 处理获取答案请求的返回结果
     */
    private void handleAnswerResponse(String result, Gson gson) {
        // The response can arrive after the page is gone, so it stops here before touching views
        // or questionDetail.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) { // 避免空指针
            return;
        }
        ExamQuestionAnswerResultModel answerResult = gson.fromJson(result, ExamQuestionAnswerResultModel.class);
        // A non-zero value marks the page as already shown, so later visibility changes can fetch
        // again.
        lastVisibleTime = System.currentTimeMillis();
        int apiResultType = answerResult.getApiResultType();
        // Type 1 is handled as success and type 105 as a disabled homework; any other type is
        // ignored.
        if (apiResultType == 1) {
            saveAttachments(answerResult);
            onAnswerResult(answerResult);
        } else if (apiResultType == 105) {
            EventBus.getDefault().post(new HomeworkDisabledEvent(examId));
        }
    }

    /**
     * 保存答案中的图片信息
     */
    private void saveAttachments(ExamQuestionAnswerResultModel answerResult) {
        List<ExamQuestionDoingInfo> infoList = answerResult.getExamQuestionDoingInfos();
        if (infoList != null && infoList.size() > 0) {
            List<SubQuestion> subQuestionList = questionDetail.getQuestionGroup();
            // Answers are paired with sub-questions by position, so index grows even when an entry
            // has no pictures. For example, answers [no pictures, pictures 7 and 9] link ids [7,
            // 9] to sub-question 1.
            int index = 0;
            for (ExamQuestionDoingInfo info : infoList) {
                List<PictureInfo> pictureList = info.getPictures();
                if (pictureList == null || pictureList.size() <= 0) {
                    index++;
                    continue;
                }
                if (getActivity() != null) {
                    new NotePicInfoDao(getActivity()).add(pictureList);
                }
                // If there are fewer sub-questions than answers, the pictures are still stored in
                // the database but are not linked.
                if (subQuestionList.size() > index) {
                    List<Integer> attaIDList = new ArrayList<>();
                    for (PictureInfo pictureInfo : pictureList) {
                        attaIDList.add(pictureInfo.getId());
                    }
                    subQuestionList.get(index).addAttaID(application, attaIDList);
                }
                index++;
            }
        }
    }

    /**
     * 显示是否有敏感词的提示框
     */
    private void checkSensitiveWords(String result) {
        if (!isAdded()) {
            return;
        }
        // The dialog and the onSensitiveWords callback are posted in that order, so the dialog is
        // built first. The question number shown is viewId + 1, so page 0 reads as question 1.
        handler.post(() -> {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext());
            builder.setMessage("第" + (viewId + 1) + "题作答内容含有敏感词汇，已替换为*号，请及时前往修改");
            builder.setPositiveButton(R.string.confirm, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        });
        Gson gson = new Gson();
        SensitiveWordsReceive sensitiveWordsReceive = gson.fromJson(result, SensitiveWordsReceive.class);
        handler.post(() -> onSensitiveWords(sensitiveWordsReceive));
    }

    private void readArguments() {
        if (getArguments() != null) {
            viewId = getArguments().getInt("VIEWID");
            questionId = getArguments().getInt("QUESTIONID");
            examId = getArguments().getInt("EXAMID");
            examType = getArguments().getInt("EXAMTYPE");
            getArguments().getInt("EXERCISEID");
            getArguments().getInt("CATALOGID");
        }
    }

    /**
     * 请求答案数据
     */
    protected void requestAnswer() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // The tag joins the endpoint URL and questionId, so each question has its own tag for the
        // loading indicator and for cancelling.
        String tag = API.getExamQuestionAnswer() + questionId;
        ((LoadingIndicator) getActivity()).addTag(tag);
        GetExamQuestionAnswerModel model = new GetExamQuestionAnswerModel();
        // userId must be a numeric string; otherwise parseInt throws NumberFormatException.
        model.setUserId(Integer.parseInt(userId));
        model.setStudentExamId(examId);
        model.setQuestionId(questionDetail.getQuestionId());
        final Gson gson = new Gson();
        // Cancelling any earlier request with this tag keeps repeated page switches from piling up
        // calls for the same question.
        HttpClient.getInstance().cancelByTag(tag);
        HttpClient.getInstance().postQuick(API.getExamQuestionAnswer(), gson.toJson(model),
                new EventApiPresenter(null, false, tag) {

                    @Override
                    public void onResponse(String result) {
                        // The whole response goes through onResponse; onSuccess is left empty.
                        handleAnswerResponse(result, gson);
                    }

                    @Override
                    protected void onSuccess(String result) {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        // Assumes the fragment is attached, since getActivity() is dereferenced right away.
        application = (MotkApplication) getActivity().getApplication();
        userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        UserManager.getInstance().getUser(getActivity()).getUserIDENT();
        appContext = new HtmlImageTagHandler(getActivity().getApplication());
        handler = new Handler();
        // questionDetail comes only from the shared cache, so the cache must already hold this
        // questionId or later uses of it will fail.
        questionDetail = QuestionAnswerCache.getInstance().getQuestionDetail(questionId);
    }

    public void onEventAsync(DestroyAllPractice event) {
        // Runs on a background thread and detaches this page from every event at once.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AnswerConflictEvent event) {
        if (!isAdded()) {
            return;
        }
        // Events for other questions are ignored, because every page of the pager receives the
        // same broadcast.
        if (event.getQuestionId() == questionDetail.getQuestionId()) {
            checkSensitiveWords(event.getResponse());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On the first view creation nothing is registered or requested; only a rebuilt view of a
        // page that was shown before does this.
        if (0 != lastVisibleTime) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (examType == 2 || examType == 4 || examType == 5) {
                requestAnswer();
            }
        }
        lastVisibleTime = System.currentTimeMillis();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        long visibleTime = System.currentTimeMillis();
        if (isVisibleToUser) {
            if (0 != lastVisibleTime) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                // Only exam types 2, 4 and 5 reload the saved answer.
                if (examType == 2 || examType == 4 || examType == 5) {
                    // 500毫秒后请求答案
                    handler.postDelayed(this::requestAnswer, 500);
                }
            }
            lastVisibleTime = visibleTime;
        } else {
            // A page that was never shown was never registered, so it skips unregister.
            if (0 != lastVisibleTime) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
