/*
 * Keeps the answers of a fill-in-the-blank question in three parallel arrays with one slot per
 * blank: text, picture id and picture url. Tapping a blank sets blankIndex and opens the input
 * container, and the complete button or the keyboard action stores the text through fillAnswer.
 * Per-blank handwriting opens an activity whose result comes back as a PicUploadEvent, which fills
 * the slot with an "[img id=N]" tag; a whole-answer note comes back as a SubmitSubjectiveEvent.
 * saveAnswer writes the slots to the question as JSON with picture attachment ids, and loadAnswer
 * restores them or, when the stored answer is not that JSON, handles it as a note. bindViews must
 * run before any answer changes, because those update the done button.
 */
package com.bramevel.practice.blank;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.StudentAnswerForFillBlank;
import com.bramevel.common.event.PicUploadEvent;
import com.bramevel.common.event.SubmitSubjectiveEvent;
import com.bramevel.db.NotePicInfoDao;
import com.bramevel.ui.activity.practsolonline.ActivityHandWrittenComments;
import com.bramevel.ui.activity.practsolonline.ActivityHandleNoteBook;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillBlankController implements View.OnClickListener {

  private SubQuestion question;

  private NotePicInfoDao  picDao;
  private ClickImgSpanTextView blankView;
  private View            container;
  EditText answerInput;
  Button completeButton;

  private RichTextEditor richEditor;
  private View doneButton;
  private View filledArea;
  private View handwriteButton;

  private AnswerChangeListener listener;

  /**
   * Edit items of the current whole-answer note; while non-empty, saveAnswer leaves the question's
   * answer unchanged.
   */
  private ArrayList<EditData> handwriteData = new ArrayList<>();

  /**
   * Time of the last accepted handwriting request, used to drop repeated taps.
   */
  private long lastClickTime = 0L;

  /**
   * Read and written by the span listener and the editor handler as well; an empty or null slot
   * means the blank has no answer.
   */
  String[] answers;
  private int[] pictureIds;
  private String[] pictureUrls;
  /**
   * Zero-based index of the blank being edited, set by the span listener from the span's one-based
   * index.
   */
  int blankIndex;
  int blankCount;

  private Gson   gson = new Gson();

  public FillBlankController(ClickImgSpanTextView blankView, View container,
                             AnswerChangeListener listener, SubQuestion question) {
    this.question = question;

    this.blankView = blankView;
    this.container = container;
    this.listener = listener;

    picDao = new NotePicInfoDao(blankView.getContext());

    initViews();

    // All three arrays are sized by the blank count at construction and are never resized.
    blankCount = blankView.getBlankSize();
    answers = new String[blankCount];
    pictureIds = new int[blankCount];
    pictureUrls = new String[blankCount];

    blankView.setClickable(true);
    blankView.setOnSpanClickListener(new FillBlankSpanListener(FillBlankController.this, blankView, container));

    // Registered from the start, so events for this question are received even before any
    // handwriting request.
    EventBus.getDefault().register(this);
    // Unregistered while the blank view is out of the window, and registered again when it comes
    // back if it was registered when it left.
    blankView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      private boolean registered;

      @Override
      public void onViewAttachedToWindow(View v) {
        if (registered) {
          EventBus.getDefault().register(FillBlankController.this);
        }
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        // Remembered at detach, so that an attach re-registers only a controller that was
        // registered when it left.
        registered = EventBus.getDefault().isRegistered(FillBlankController.this);
        if (registered) {
          EventBus.getDefault().unregister(FillBlankController.this);
        }
      }
    });
  }

  /**
   * Only an answer that is exactly one picture tag is read. For "[img id=42]", the slot gets
   * picture id 42 and, if the local database knows it, that picture's url; a non-numeric id throws
   * NumberFormatException.
   */
  private void parsePictureBlank(int i, String answer) {
    Pattern pic = Pattern.compile("\\[img id=.+?\\]");
    Matcher matcher = pic.matcher(answer);
    if (matcher.matches()) {
      // strip the leading "[img id=" and the trailing "]"
      String idText = answer.substring(8, answer.length() - 1);
      int pictureId = Integer.parseInt(idText);
      pictureIds[i] = pictureId;
      PictureInfo picture = picDao.getPicByID(pictureId);
      if (picture != null) {
        pictureUrls[i] = picture.getUrl();
      }
    }
  }

  private void submitSubjective(final ExamQuestionDoingInfo subjective, final String studentAnswer) {
    SubmitSubjectiveEvent submitSubjectiveEvent = new SubmitSubjectiveEvent();
    submitSubjectiveEvent.setUserAnswer(studentAnswer);
    submitSubjectiveEvent.setQuestionId((int) question.getQuestionId());
    submitSubjectiveEvent.setEditList(RichTextEditor.parseEditData(studentAnswer, blankView.getContext()));
    submitSubjectiveEvent.setIds(subjective.getAttachmentIds());
    // The event is passed straight to the handler rather than posted on the bus, so only this
    // controller reacts to it.
    onEventMainThread(submitSubjectiveEvent);
  }

  void fillAnswer(String ans) {
    // With zero blanks, blankIndex would be out of range, so the slots are skipped while the input
    // is still cleared and hidden.
    if (answers.length > 0) {
      blankView.setSelectedText(ans, true);
      answers[blankIndex] = ans;
      // Storing text clears any picture this blank held before.
      pictureIds[blankIndex] = 0;
      pictureUrls[blankIndex] = null;
    }
    KeyboardUtil.hide(answerInput);
    answerInput.setText("");
    container.setVisibility(View.GONE);
    listener.onAnswerChanged();
    updateSubmitState();

    blankView.resetDrawables();
  }

  private void restoreAnswers(List<StudentAnswerForFillBlank.StudentAnswerForFillBlankSub> list) {
    // Entries beyond the blank count are not stored in the slots; the loop stops at the first
    // index past the arrays.
    if (!VipNotifier.isListNotEmpty(list)) return;

    int size = list.size();
    int len = answers.length;
    for (int i = 0; i < size; i ++) {
      final String answer = list.get(i).getAnswer();
      boolean isAnswerEmpty = TextUtils.isEmpty(answer);
      if (!TextUtils.isEmpty(answer)) {
        final int index = i;
        // The display update is queued on the view's message loop and runs later, after the slots
        // have been filled synchronously below.
        blankView.post(new Runnable() {
          @Override
          public void run() {
            Pattern pic = Pattern.compile("\\[img id=.+?\\]");
            Matcher matcher = pic.matcher(answer);
            // find is used here, so a picture tag anywhere in the answer shows the picture;
            // parsePictureBlank, by contrast, records an id only when the whole answer is the tag.
            if (matcher.find()) {
              String tag = matcher.group();
              String idText = tag.substring(8, tag.length() - 1);
              int pictureId = Integer.parseInt(idText);
              PictureInfo picture = picDao.getPicByID(pictureId);
              if (picture != null) {
                blankView.setBitmap(index, picture.getUrl());
              }
            } else {
              blankView.setBlankText(index, answer, true);
            }
          }
        });
      }
      if (i >= len) {
        break;
      }
      answers[i] = answer;
      if (!isAnswerEmpty) {
        parsePictureBlank(i, answer);
      }
    }
  }

  /**
   * One entry per blank, in blank order, empty blanks included, so positions in the JSON match
   * blank indexes.
   */
  private String buildAnswerJson() {
    List<StudentAnswerForFillBlank.StudentAnswerForFillBlankSub> subList = new ArrayList<>();
    for (String s: answers) {
      subList.add(new StudentAnswerForFillBlank.StudentAnswerForFillBlankSub(s));
    }
    StudentAnswerForFillBlank answer = new StudentAnswerForFillBlank();
    answer.setAnswers(subList);
    return gson.toJson(answer);
  }

  /**
   * Zero marks a blank with no picture and is left out.
   */
  private List<Integer> collectPictureIds() {
    List<Integer> ids = new ArrayList<>();
    for (int id: pictureIds) {
      if (id != 0) {
        ids.add(id);
      }
    }
    return ids;
  }

  private boolean hasAnswer(){
    for (String answer: answers) {
      if (!TextUtils.isEmpty(answer)) return true;
    }
    return false;
  }

  private void initViews() {
    // An INVISIBLE view still takes part in layout, so the container is laid out once before the
    // queued call removes it.
    container.setVisibility(View.INVISIBLE);
    container.post(new Runnable() {
      @Override
      public void run() {
        container.setVisibility(View.GONE);
      }
    });
    answerInput = (EditText) container.findViewById(R.id.et_completion);
    answerInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
    answerInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Handwriting is offered only while the text field is empty.
        handwriteButton.setEnabled(s.length() == 0);

      }
    });
    handwriteButton = container.findViewById(R.id.btn_handwrite);
    completeButton = (Button) container.findViewById(R.id.btn_complete);

    handwriteButton.setOnClickListener(this);
    completeButton.setOnClickListener(this);
  }

  /**
   * The done button for a whole-answer note is enabled only when every blank is empty; one filled
   * blank disables it.
   */
  private void updateSubmitState(){
    boolean enabled = true;
    for (String answer: answers) {
      if (!TextUtils.isEmpty(answer)) {
        enabled = false;
        break;
      }
    }
    doneButton.setEnabled(enabled);
  }

  final void openHandwrite() {
    long now = System.currentTimeMillis();
    // Requests less than 500 ms apart are ignored, so a double tap opens a single activity.
    if (now - lastClickTime < 500 ) {
      return;
    }

    lastClickTime = now;

    // Registration is needed for the PicUploadEvent that carries the drawing back.
    if (!EventBus.getDefault().isRegistered(FillBlankController.this)) {
      EventBus.getDefault().register(FillBlankController.this);
    }

    Intent intent = new Intent(blankView.getContext(), ActivityHandWrittenComments.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The current blank's picture url is null when the blank has no picture yet.
    intent.putExtra("FILE_PATH", pictureUrls[blankIndex]);
    intent.putExtra("IS_UPLOAD", true);
    intent.putExtra("QUESTION_ID", question.getQuestionId());
    blankView.getContext().startActivity(intent);
  }

  public void saveAnswer() {
    // A non-empty note means the answer was already set by the SubmitSubjectiveEvent handler, so
    // the blank slots are not written.
    if (handwriteData == null || handwriteData.size() == 0) {
      if (!hasAnswer()) {
        question.setUserAnswer("");
        // Doing type 1 goes with an empty answer and type 2 with blank answers; no other values
        // are set on this path.
        question.setQuestionDoingType(1);
      } else {
        question.setUserAnswer(buildAnswerJson());
        question.addAttaID(blankView.getContext(), collectPictureIds());
        question.setQuestionDoingType(2);
      }
    }
  }

  /**
   * Must be called before any answer change, since updateSubmitState and the event handler use the
   * done button, filled area and editor stored here.
   */
  public void bindViews(View filledArea, View completionLayout, View done, RichTextEditor editor) {
    this.filledArea = filledArea;
    doneButton = done;
    richEditor = editor;

    doneButton.setVisibility(View.VISIBLE);
    completionLayout.setVisibility(View.VISIBLE);

    doneButton.setOnClickListener(this);
    completionLayout.setOnClickListener(this);
  }

  public void loadAnswer(ExamQuestionDoingInfo subjective) {
    final String studentAnswer = subjective.getStudentAnswer();
    if (!TextUtils.isEmpty(studentAnswer)) {
      try {
        restoreAnswers(
            gson.fromJson(studentAnswer, StudentAnswerForFillBlank.class).getAnswers());
        updateSubmitState();
        saveAnswer();
      } catch (Exception e) {
        // not a fill-in-blank answer: treat it as a handwritten one
        int len = answers.length;

        for (int i = 0; i < len; i ++) {
          answers[i] = null;
          pictureIds[i] = 0;
          pictureUrls[i] = null;
        }

        submitSubjective(subjective, studentAnswer);
      }
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_handwrite:
        openHandwrite();
        break;
      case R.id.btn_all_answer:
      case R.id.btn_modify_answer:
        // Clears the current blank and hides the input before the note editor opens.
        fillAnswer("");

        if (!EventBus.getDefault().isRegistered(FillBlankController.this)) {
          EventBus.getDefault().register(FillBlankController.this);
        }

        Intent intent = new Intent(blankView.getContext(), ActivityHandleNoteBook.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An existing note is passed so the editor opens with its content.
        if (handwriteData != null && handwriteData.size() > 0) {
          intent.putParcelableArrayListExtra("NOTE", handwriteData);
        }
        intent.putExtra("QUESTION", (int) question.getQuestionId());
        intent.putExtra("FROM", 7);
        intent.putExtra("isFromSubQustion", true);
        blankView.getContext().startActivity(intent);
        break;
      case R.id.btn_complete: {
        fillAnswer(answerInput.getText().toString());
        // For every blank except the last, the view moves on to the next blank.
        if (blankIndex < blankCount - 1) {
          blankView.scrollToBlank(blankIndex + 1);
        }
        break;
      }
    }
  }

  public void onEventMainThread(PicUploadEvent event) {
    // Events for other questions are ignored, and registration ends once the matching event is
    // handled.
    if (event != null && event.questionId == question.getQuestionId()) {
      EventBus.getDefault().unregister(this);
      // An empty path clears the current blank, both its slots and its drawing.
      if (TextUtils.isEmpty(event.path)) {
        pictureIds[blankIndex] = 0;
        pictureUrls[blankIndex] = null;
        answers[blankIndex] = "";
        blankView.setSelectedText("", true);
        blankView.resetDrawables();
      } else {
        // picList must hold at least one id here. For picList [57], the slot becomes "[img
        // id=57]", which parsePictureBlank reads back as 57 when the answer is loaded again.
        pictureIds[blankIndex] = event.picList.get(0);
        pictureUrls[blankIndex] = event.path;
        answers[blankIndex] = "[img id=" + pictureIds[blankIndex] + "]";
        blankView.setBitmap(blankIndex, event.path);
      }
      listener.onAnswerChanged();
      updateSubmitState();

      KeyboardUtil.hide(answerInput);
      container.setVisibility(View.GONE);
    }
  }

  public void onEventMainThread(SubmitSubjectiveEvent event) {
    if (event.getQuestionId() == question.getQuestionId()) {
      EventBus.getDefault().unregister(FillBlankController.this);
      boolean hasAttachment = false;
      ArrayList<EditData> editData = event.getEditList();

      // The flag is true when the note is empty: no items, or a single item with no image and only
      // blank text.
      if (editData != null && editData.size() != 0) {
        if (editData.size() == 1 && TextUtils.isEmpty(editData.get(0).imagePath) &&
            TextUtils.isEmpty(editData.get(0).text == null ? "" : editData.get(0).text.trim())) {
          // 当数据为空或只有一个空白项时不显示答案
          hasAttachment = true;
        }
      } else {
        hasAttachment = true;
      }

      // An empty note shows the done button and hides the filled area; a note with content does
      // the reverse.
      filledArea.setVisibility(hasAttachment ? View.GONE : View.VISIBLE);
      doneButton.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);

      if (handwriteData != null) {
        handwriteData.clear();
      }
      if (!hasAttachment) {
        // The stored note is replaced by the new one, or left empty when the note has no content.
        handwriteData.addAll(editData);
      }

      // 手迹添加内容，刷新界面
      richEditor.renderEditData(editData, false);
      // 设置草稿答案
      question.setUserAnswer(event.getUserAnswer());

      // Attachment ids are added only when the event carries some.
      if (event.getIds() != null && event.getIds().size() > 0) {
        question.addAttaID(blankView.getContext(), event.getIds());
      }

      question.setQuestionDoingType(1);
      listener.onAnswerChanged();
      // Blanks can be edited only while the note is empty.
      blankView.setCanEdit(hasAttachment);
    }
  }

  public interface AnswerChangeListener {
    void onAnswerChanged();
  }
}
