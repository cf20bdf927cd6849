/*
 * Shows a composite question: the stem text with optional audio on top, and below it a ViewPager
 * of sub-questions whose last page serves as a small answer sheet. The pager and page counter are
 * wired half a second after the view is created, and answer results are applied in a further
 * delayed step through a main-looper handler. A per-sub-question state array (done, normal, focus)
 * is rebuilt whenever a normal page is selected. Bus events of type 2 for this viewId advance the
 * pager, and on the last page they are passed on as a type 1 event. buildSaveModel turns the
 * sub-questions' answers into the model sent for saving.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.ExamQuestionAnswerResultModel;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.common.event.OptionEvent;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.common.event.SensitiveWordsEvent;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.adapter.UnderLineAdapter.SubQuestionState;
import com.bramevel.ui.adapter.SubQuestionPagerAdapter;
import com.bramevel.ui.base.ViewPagerHeader;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.DragView;
import com.bramevel.ui.view.GuideTipsPopup;
import com.bramevel.ui.view.faimageview.TipHelper;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 复合题
 */
public class FragmentMultply extends BasePractice implements ViewPager.OnPageChangeListener {

  @InjectView(R.id.audio_view) AudioView audioView;

  /**
   * 可拖动的捕获
   */
  @InjectView(R.id.dv) DragView dv;

  /**
   * Button on the final pager page that returns to lastNormalPage; it is found in the delayed
   * setup, so it is null until then.
   */
  private View backSmallSheet;

  /**
   * 上一个正常页
   */
  private int lastNormalPage = 0;

  /**
   * 小答题卡
   */
  private View smallAnswerSheet;

  @InjectView(R.id.scroll_view) NotifyingScrollView mNotifyingScrollView;
  /**
   * 答题适配器
   */
  private SubQuestionPagerAdapter pagerAdapter;

  /**
   * 总页数
   */
  private TextView allPageText;

  /**
   * Created in onCreate on the main looper before any view exists, so delayed answer restores and
   * tips can post to it at any point after that.
   */
  private Handler handler2;

  private TextView nowPageText;

  private View pagesLayout;

  /**
   * One entry per sub-question: DONE when its answer is non-empty, NORMAL otherwise, with the
   * current page set to FOCUS. It is null until the delayed setup runs.
   */
  private SubQuestionState[] subQuestionStates;

  @InjectView(R.id.tv_ques_index) TextView tvQuesIndex;

  @InjectView(R.id.tv_q_text) ClickImgSpanTextView tv_q_text;
  /**
   * 用户是否可见
   */
  private boolean userVisible;
  /**
   * ViewPager
   */
  ViewPager viewPager;
  /**
   * zoom
   */
  private GuideTipsPopup zoomController;

  /**
   * view是否创建
   */
  private boolean viewCreated;

  /**
   * 构建保存模型
   * <p/>
   * 题型为 17 且没有任何有效答案时返回 null。
   *
   * @param questionDetail 试题详情
   * @return {@link SaveExamQuestionAnswerModel}
   */
  public static SaveExamQuestionAnswerModel buildSaveModel(QuestionDetail questionDetail) {
    // Each sub-question becomes one ExamQuestionDoingInfo carrying its id, answer, display type
    // and attachment ids; an empty or missing group yields a model with no infos set.
    SaveExamQuestionAnswerModel saveModel = new SaveExamQuestionAnswerModel();
    if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
      List<ExamQuestionDoingInfo> examQuestionDoingInfos = new ArrayList<>();
      boolean needUp = true;
      for (SubQuestion detail : questionDetail.getQuestionGroup()) {
        ExamQuestionDoingInfo examQuestionDoingInfo = new ExamQuestionDoingInfo();
        examQuestionDoingInfo.setQuestionGroupId((int) detail.getQuestionId());
        examQuestionDoingInfo.setStudentAnswer(detail.getUserAnswer());
        examQuestionDoingInfo.setQuestionDisplayId(detail.getQuestionDisplayTypeId());
        // A doing type of 0 is sent as 1, and any other value passes through unchanged.
        examQuestionDoingInfo.setFillBlankTypeId((detail.getQuestionDoingType() == 0)
            ? 1
            : detail.getQuestionDoingType());
        examQuestionDoingInfo.setAttachmentIds(detail.getAttaIds());
        examQuestionDoingInfos.add(examQuestionDoingInfo);

        // needUp starts true and turns false at the first sub-question whose answer is non-empty
        // and accepted by isVaildAnswer; once false it stays false, because the first branch needs
        // it true. Example: answers "", "", "x" with "x" accepted end with false, so the model is
        // returned.
        if (questionDetail.getQuestionDisplayTypeId() == 17) {
          if (needUp && (StringUtils.isEmpty(detail.getUserAnswer()) || !DiscriminationCorrectionAnswer
              .isVaildAnswer(detail.getUserAnswer()))) {
            needUp = true;
          } else {
            needUp = false;
          }
        }
      }

      // For other display types needUp is ignored, so the model is always returned.
      if (needUp && (questionDetail.getQuestionDisplayTypeId() == 17)) {
        return null;
      }
      saveModel.setExamQuestionDoingInfos(examQuestionDoingInfos);
    }
    return saveModel;
  }

  /**
   * exerciseId and catalogId are stored only when positive, so a zero or negative id leaves its
   * key out of the arguments.
   */
  public static BasePractice newInstance(int viewId, int questionId, int examId, int examType,
      int exerciseId, int catalogId) {
    FragmentMultply f = new FragmentMultply();
    Bundle args = new Bundle();
    args.putInt("VIEWID", viewId);
    args.putInt("QUESTIONID", questionId);
    args.putInt("EXAMTYPE", examType);
    if (exerciseId > 0) {
      args.putInt("EXERCISEID", exerciseId);
    }
    if (catalogId > 0) {
      args.putInt("CATALOGID", catalogId);
    }
    args.putInt("EXAMID", examId);
    f.setArguments(args);
    return f;
  }

  private void setupViews(final View view) {
    showQuestionContent();
    // The host activity must implement ViewPagerHeader, or this cast throws.
    ViewPagerHeader activity = (ViewPagerHeader) getActivity();
    activity.getQuickHeader();
    Handler handler = new Handler();
    // The pager setup runs 500 ms later. By then the view may have been destroyed, so the code
    // checks isAdded and dv, which ButterKnife.reset sets to null.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0
            && isAdded() && dv != null) {
          dv.setmTogetherView(mNotifyingScrollView);
          backSmallSheet = view.findViewById(R.id.back_small_sheet);
          smallAnswerSheet = view.findViewById(R.id.small_answer_sheet);
          pagesLayout = view.findViewById(R.id.rl_pages);
          allPageText = (TextView) view.findViewById(R.id.tv_allpage);
          nowPageText = (TextView) view.findViewById(R.id.tv_nowpage);
          List<SubQuestion> questionGroup = questionDetail.getQuestionGroup();
          subQuestionStates = new SubQuestionState[questionGroup.size()];
          for (int i = 0; i < subQuestionStates.length; i++) {
            if (questionGroup.get(i).getUserAnswer() != null && !questionGroup.get(i).getUserAnswer().equals("")) {
              subQuestionStates[i] = SubQuestionState.DONE;
            } else {
              subQuestionStates[i] = SubQuestionState.NORMAL;
            }
          }
          // Page 0 gets FOCUS even if it is already answered.
          subQuestionStates[0] = SubQuestionState.FOCUS;
          viewPager = (ViewPager) view.findViewById(R.id.pager_answer);

          pagerAdapter = new SubQuestionPagerAdapter(application, questionDetail.getQuestionGroup(), viewId);

          pagerAdapter.setViewPager(viewPager);
          viewPager.setAdapter(pagerAdapter);
          viewPager.setCurrentItem(lastNormalPage);

          // The counter is 1-based: current item 0 shows "1". The total shows the sub-question
          // count through R.string.count.
          nowPageText.setText(viewPager.getCurrentItem() + 1 + "");
          allPageText.setText(getString(R.string.count, subQuestionStates.length));
          smallAnswerSheet.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

              // Jumps to the adapter's final page, which onPageSelected treats as the answer
              // sheet; an empty adapter goes to page 0.
              viewPager.setCurrentItem(pagerAdapter.getCount() <= 0 ? 0 : pagerAdapter.getCount() - 1);
            }
          });
          backSmallSheet.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              viewPager.setCurrentItem(lastNormalPage);
            }
          });

          // The listener is registered last, after every view that onPageSelected touches has been
          // found.
          viewPager.addOnPageChangeListener(FragmentMultply.this);
        }
      }
    }, 500);
  }

  @Override public void onAnswerResult(ExamQuestionAnswerResultModel answerResultModel) {
    // A nonzero solving time from the result is extended by the time since lastVisibleTime, which
    // then restarts. Example: 30000 ms plus 5000 ms elapsed stores 35000 ms.
    if (0 != answerResultModel.getSovingTime()) {
      questionDetail.setSovingTime(answerResultModel.getSovingTime() + System.currentTimeMillis() - lastVisibleTime);
      lastVisibleTime = System.currentTimeMillis();
    }

    final boolean invalid = QuestionTextUtils.isQuestionInvalid(questionDetail);
    if (invalid) return;
    final List<ExamQuestionDoingInfo> infos = answerResultModel.getExamQuestionDoingInfos();
    if (infos != null && infos.size() > 0) {
      // The restore is applied 1500 ms later on handler2. It is skipped if the pager is missing or
      // has no child views yet, because the pager is built only by the delayed setup.
      handler2.postDelayed(new Runnable() {
        public void run() {
          if (invalid) return;
          if (viewPager == null || viewPager.getChildCount() == 0) return;
          int viewPagerCurrPos = viewPager.getCurrentItem();
          // Each restored non-empty answer marks its sub-question DONE and is also written into
          // the matching blank of the stem text with style 0. Empty answers become NORMAL, and the
          // current page is refocused afterwards.
          if (pagerAdapter != null && viewPagerCurrPos < subQuestionStates.length) {
            pagerAdapter.restoreAnswers(infos);
            for (int i = 0; i < subQuestionStates.length; i++) {
              if (infos.get(i).getStudentAnswer() != null && !infos.get(i).getStudentAnswer().equals("")) {
                subQuestionStates[i] = SubQuestionState.DONE;
                if (tv_q_text != null) {
                  tv_q_text.setBlankTextWithStyleType(i, infos.get(i).getStudentAnswer(), 0);
                }
              } else {
                subQuestionStates[i] = SubQuestionState.NORMAL;
              }
            }
            subQuestionStates[viewPager.getCurrentItem()] = SubQuestionState.FOCUS;
          }
        }
      }, 1500);
    }
  }

  @Override protected void onSensitiveWords(SensitiveWordsReceive sensitiveWordsReceive) {
    // Nothing is masked or posted when the word list is empty.
    if (!VipNotifier.isListNotEmpty(sensitiveWordsReceive.getValue())) return;
    String content = questionDetail.getSubjectiveAnswerContent();
    for (String key : sensitiveWordsReceive.getValue()) {
      StringBuilder builder = new StringBuilder();
      // Each word is replaced by as many asterisks as it has characters, so "abc" becomes "***".
      // When the stored content is empty, nothing is replaced, but the event below is still
      // posted.
      for (int i = 0; i < key.length(); i++) builder.append("*");
      if (!TextUtils.isEmpty(content)) {
        content = content.replace(key, builder.toString());
        questionDetail.setSubjectiveAnswerContent(content);
      }
    }
    EventBus.getDefault()
        .post(new SensitiveWordsEvent(questionDetail.getQuestionId(), sensitiveWordsReceive.getValue()));
  }

  protected void showQuestionContent() {
    // The content is formatted for this viewId and then as HTML before it is set. The audio player
    // is shown only when the question has audio.
    String content = QuestionTextUtils.formatQuestionContent(questionDetail.getQuestionContent(), viewId);
    content = StringUtils.formatHtml(content);
    tv_q_text.setText(content);
    if (questionDetail.hasAudio()) {
      audioView.setVisibility(View.VISIBLE);
      audioView.setSource(questionDetail.getAudioUrl());
    } else {
      audioView.setVisibility(View.GONE);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler2 = new Handler(application.getMainLooper());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_question_multiply, null);
    ButterKnife.inject(this, view);
    // The question number is viewId plus one: viewId 0 shows "1.".
    tvQuesIndex.setText((viewId + 1) + ".");
    setupViews(view);
    // Tips are shown here if the page became visible before its view existed; setUserVisibleHint
    // covers the opposite order by checking viewCreated.
    if (userVisible) {
      zoomController = TipHelper.show(getActivity(), tv_q_text, mNotifyingScrollView, handler2, 3);
    }
    viewCreated = true;
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Tips are dismissed and the player released before the injected fields are nulled, because
    // both use those views.
    if (zoomController != null && zoomController.isShowing()) {
      zoomController.dismissTips();
    }
    if (audioView != null) {
      audioView.releasePlayer();
    }
    ButterKnife.reset(this);
    // Clearing viewCreated stops setUserVisibleHint from showing tips over a destroyed view.
    viewCreated = false;
  }

  public void onEventMainThread(OptionEvent event) {
    boolean isSelect = event.getIsSelect();

  }

  public void onEventMainThread(QuesTionSwith event) {
    // Only type 2 events for this page's viewId are handled.
    if (event.getViewID() != viewId) {
      return;
    }
    if (event.getType() != 2) {
      return;
    }
    int currPosition = viewPager.getCurrentItem();
    // On the last pager page the switch is passed on as a type 1 event with the same question id;
    // otherwise the pager moves forward one page.
    if (currPosition == pagerAdapter.getCount() - 1) {
      EventBus.getDefault().post(new QuesTionSwith(viewId, event.getQuestionID(), 1));
    } else {
      // For display type 17 the answer is not written into the stem text.
      if(questionDetail.getQuestionDisplayTypeId() != 17) {
        tv_q_text.setSelectedText(event.getQuestionAnswer());
      }
      viewPager.setCurrentItem(currPosition + 1);
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      if (audioView != null) {
        audioView.pausePlayback();
      }
    }
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Any scroll movement hides the soft keyboard.
    KeyboardUtil.hide(viewPager);
  }

  @Override public void onPageSelected(int position) {
    List<SubQuestion> questionGroup = questionDetail.getQuestionGroup();
    // The last page shows only the back button; every other page shows the answer-sheet button and
    // the page counter instead.
    backSmallSheet.setVisibility(position == pagerAdapter.getCount() - 1 ? View.VISIBLE : View.GONE);
    smallAnswerSheet.setVisibility(position == pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
    pagesLayout.setVisibility(position == pagerAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);

    // Normal pages record lastNormalPage so the back button can return there, rebuild the states
    // from the stored answers and focus the selected page.
    if (position < pagerAdapter.getCount() - 1) {
      lastNormalPage = position;
      for (int i = 0; i < subQuestionStates.length; i++) {
        if (questionGroup.get(i).getUserAnswer() != null && !questionGroup.get(i).getUserAnswer().equals("")) {
          subQuestionStates[i] = SubQuestionState.DONE;
        } else {
          subQuestionStates[i] = SubQuestionState.NORMAL;
        }
      }
      subQuestionStates[position] = SubQuestionState.FOCUS;

      nowPageText.setText(String.format(Locale.getDefault(), "%d", position + 1));
    } else if (position == pagerAdapter.getCount() - 2) {
      viewPager.setCurrentItem(lastNormalPage);
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (audioView != null) {
      audioView.pausePlayback();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Audio pauses whenever the page stops being visible, as it also does in onPause and when the
    // fragment is hidden.
    if (!isVisibleToUser) {
      if (audioView != null) {
        audioView.pausePlayback();
      }
    }
    userVisible = isVisibleToUser;
    // Tips are shown only once the view exists; before that, onCreateView shows them by checking
    // userVisible.
    if (isVisibleToUser && viewCreated) {
      zoomController = TipHelper.show(getActivity(), tv_q_text, mNotifyingScrollView, handler2, 3);
    }
  }
}
