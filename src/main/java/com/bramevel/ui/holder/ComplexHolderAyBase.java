/*
 * Builds and fills the view for one SubQuestion of a QuestionDetail: question text, analysis, the
 * user's answer, statistics or knowledge point, notes, tags, correcting result and lectures.
 * createView inflates and injects the layout and inflates either the knowledge stub or the
 * statistics stub according to source. It then runs bindKnowledge, the click listeners,
 * bindContent, showCorrectingResult and, when asked, bindLecture. Subclasses supply
 * initAnswerView, showUserAnswer and bindAnswer, which bindContent calls around the shared parts.
 * EventBus handlers keep notes and tags in step with edits made in other activities, and
 * setFragment, setPaperIndex and setClassIndex must be called before createView on the paths that
 * read them.
 */
package com.bramevel.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.NoteUpdateEvent;
import com.bramevel.common.event.QuestionMenuEvent;
import com.bramevel.common.event.QuestionMenuSelectEvent;
import com.bramevel.common.event.StuAskStatusEvent;
import com.bramevel.common.event.TagUpdateEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.db.StudentQuestionResDao;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.activity.practsolonline.ActivityAddTag;
import com.bramevel.ui.activity.practsolonline.ActivityNoteBook;
import com.bramevel.ui.activity.practsolonline.ActivityNoteImgPlay;
import com.bramevel.ui.activity.practsolonline.ActivityPushQuestion;
import com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis.FragmentMultplyAy;
import com.bramevel.ui.view.DragView;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.LectureView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.ui.view.tag.TagListView;
import com.bramevel.util.HtmlImageTagHandler;
import com.bramevel.util.PicassoImageGetter;
import com.bramevel.util.tagcache.TagSelectionCache;
import com.bramevel.util.VipNotifier;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class ComplexHolderAyBase {
    @InjectView(R.id.rl_choices)
    RelativeLayout choiceLayout;

    protected Context context;
    protected SubQuestion subQuestion;
    protected QuestionDetail questionDetail;
    protected int position;
    /**
     * Drives most branching. Values 4, 5 and 6 use the knowledge stub; 4, 5 and 10 are read-only;
     * 4, 5 and -2 hide the correcting result; and 6 reads the answer and correct state from
     * StudentQuestionResDao.
     */
    protected int source;


    @InjectView(R.id.question_text)
    JellyBeanFixTextView questionText;
    protected HtmlImageTagHandler resourceHelper;
    @InjectView(R.id.tv_analytical)
    JellyBeanFixTextView tv_analytical;

    @InjectView(R.id.ll_u_choice)
    LinearLayout ll_u_choice;
    @InjectView(R.id.tv_u_choice)
    TextView tv_u_choice;

    @InjectView(R.id.vs_tongji)
    ViewStub vs_tongji;
    @InjectView(R.id.vs_main_knowledge)
    ViewStub vs_main_knowledge;
    @InjectView(R.id.vs_secondary_knowledge)
    ViewStub vs_secondary_knowledge;
    @InjectView(R.id.vs_knowledge)
    ViewStub vs_knowledge;
    /**
     * Assigned only on the statistics branch of createView, which is also the only place
     * updateStatisticsVisibility is called.
     */
    View statisticsLayout;
    private TextView statisticsText;
    private LinearLayout noteLayout;
    private RichTextEditor richEditor;
    private View addNoteLayout;
    private FragmentMultplyAy fragment;

    @InjectView(R.id.ll_choice)
    LinearLayout llChoice;
    @InjectView(R.id.ll_userAnswer)
    LinearLayout llUserAnswerArea;

    private TextView knowledgeText;

    @InjectView(R.id.ll_correcting)
    LinearLayout llCorrecting;
    @InjectView(R.id.tv_correct_hint)
    TextView tvCorrectHint;
    @InjectView(R.id.tv_correct_result)
    View tvCorrectResult;

    @InjectView(R.id.tv_sub_ques_index)
    TextView tvSubQuesIndex;
    @InjectView(R.id.rl_analysis)
    RelativeLayout rlAnalysis;
    @InjectView(R.id.lecture_view)
    LectureView lectureView;

    private View.OnClickListener noteClickListener;

    /**
     * Holds the current note content. showStatisticsAndNote replaces the list when a stored note
     * exists, and note update events clear and refill it in place. The image viewer and the note
     * editor launch both read it.
     */
    private ArrayList<EditData> noteEditData = new ArrayList<>();

    private View.OnClickListener tagClickListener;

    private LinearLayout addTagLayout;
    LinearLayout tagLayout;
    TagListView tagListView;
    @InjectView(R.id.blank_placeholder)
    protected View blankPlaceHolder;

    protected int paperIndex;
    protected int classIndex;

    /**
     * Only stores its arguments and builds the HtmlImageTagHandler; no view exists until
     * createView runs.
     */
    public ComplexHolderAyBase(Context context, int source, SubQuestion subQuestion, int position, int classIndex, final QuestionDetail questionDetail) {
        this.context = context;
        this.subQuestion = subQuestion;
        this.questionDetail = questionDetail;
        this.source = source;
        this.position = position;
        resourceHelper = new HtmlImageTagHandler(context);
    }

    /**
     * Caches the nearest DragView ancestor of richEditor. It stays null until requestParentLayout
     * finds one.
     */
    private ViewParent dragViewParent = null;


    /**
     * Reacts only to image clicks; changes in text length and image removals are ignored.
     */
    private RichTextEditor.RichTextChangeListener richTextChangeListener = new RichTextEditor.RichTextChangeListener() {

        @Override
        public void onTextLengthChanged(int textLength) {

        }

        @Override
        public void onImageRemoved(int removedImageSize) {

        }

        @Override
        public void onImageClicked(int position) {
            // Collects the non-null paths of all image entries (type 1) in note order. It opens
            // the viewer at the clicked image's index within that list. The click position is
            // matched against each entry's imageIndex, not its list index. For example, if images
            // with imageIndex 0 (null path), 1 and 2 exist and 2 is clicked, the list holds two
            // paths and IMGPOSITION is 1. With no match the viewer starts at 0.
            Intent intent = new Intent(context, ActivityNoteImgPlay.class);
            ArrayList<String> arrayList = new ArrayList<>();
            int jj = 0;
            int j = 0;
            for (EditData data : noteEditData) {
                if (data.getType() == 1) {
                    String imagePath = data.imagePath;
                    if (imagePath != null) {
                        arrayList.add(imagePath);
                        if (position == data.imageIndex) {
                            jj = j;
                        }
                        j++;
                    }
                }
            }
            String[] arr = new String[arrayList.size()];
            arrayList.toArray(arr);
            intent.putExtra("IMGLIST", arr);
            intent.putExtra("IMGPOSITION", jj);
            context.startActivity(intent);
        }
    };

    /**
     * Called with true when the question has no note and false when it has one. setTags does the
     * same for tags through postMenuTagEvent. Both events carry this question's id.
     */
    private void postMenuNoteEvent(boolean isShow) {
        EventBus.getDefault().post(QuestionMenuEvent.getMenuNoteEvent(isShow, questionDetail.getQuestionId()));
    }

    private void postMenuTagEvent(boolean isShow) {
        EventBus.getDefault().post(QuestionMenuEvent.getMenuTagEvent(isShow, questionDetail.getQuestionId()));
    }


    /**
     * Hides the whole analysis block when the question, its analysis content or the text view is
     * missing. Otherwise it renders the formatted HTML, with images loaded through Picasso into
     * tv_analytical, and passes the spans to VerticalImageSpan.replaceImageSpans before display.
     */
    private void showAnalysis() {
        if (questionDetail == null
                || StringUtils.isEmpty(questionDetail.getQuestionAnylysisContent())
                || tv_analytical == null) {
            rlAnalysis.setVisibility(View.GONE);
        } else {
            rlAnalysis.setVisibility(View.VISIBLE);
            PicassoImageGetter imageGetter = new PicassoImageGetter(tv_analytical, context.getResources(), Picasso.with(context));
            String analysisHtml = StringUtils.formatHtml(questionDetail
                    .getQuestionAnylysisContent());
            Spanned analy = Html.fromHtml(analysisHtml, imageGetter, null);

            VerticalImageSpan.replaceImageSpans(analy);
            tv_analytical.setText(analy);
        }
    }

    /**
     * The note editor and the tag editor are started from the fragment with request codes 1 and 2,
     * so the results arrive in the fragment, not here. The menu event handler also calls these
     * listeners directly.
     */
    private void initClickListeners() {

        noteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityNoteBook.class);
                // The note list is attached only when it has entries, so an empty note opens the
                // editor without a NOTE extra.
                if (noteEditData != null && noteEditData.size() > 0) {
                    intent.putParcelableArrayListExtra("NOTE", noteEditData);
                }
                intent.putExtra("QUESTION", questionDetail.getQuestionId());
                intent.putExtra("FROM", source);
                // The intent is built before this check, but nothing is started when no fragment
                // has been set.
                if (fragment == null) {
                    return;
                }
                fragment.startActivityForResult(intent, 1);
            }
        };


        tagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTagNote = new Intent(context, ActivityAddTag.class);
                // Tags are copied into a new ArrayList because the parcelable extra requires that
                // type. The extra is left out when the list is empty.
                if (VipNotifier.isListNotEmpty(questionDetail.getTags())) {
                    intentTagNote.putParcelableArrayListExtra("tag_extra", new ArrayList<>(questionDetail.getTags()));
                }
                intentTagNote.putExtra("qus_id", questionDetail.getQuestionId());
                intentTagNote.putExtra("FROM", source);
                if (fragment == null) {
                    return;
                }
                fragment.startActivityForResult(intentTagNote, 2);
            }
        };
    }

    private void showStatisticsAndNote() {
        // sources 4, 5 and 6 show the knowledge point instead of statistics and notes
        if (source == 4
                || source == 5
                || source == 6
                ) {
            // An empty knowledge point name is shown as a fixed placeholder text instead.
            String knowledgesString = questionDetail.getKnowledgePointName();
            if (TextUtils.isEmpty(knowledgesString)) {
                knowledgesString = "无";
            }
            knowledgeText.setText(knowledgesString);
            knowledgeText.setText(knowledgesString);
        } else {
            float answeredCount = subQuestion.getTotalCount();
            float corrntRate = subQuestion.getTotalCount() - subQuestion.getWrongCount();
            // Computes the percentage answered correctly, truncated to an int. For example, with
            // 20 answered and 5 wrong this gives 15 / 20 * 100 = 75. With 0 answered it computes 0
            // / 1 * 100 = 0, which avoids a division by zero.
            int rate = (int) ((answeredCount == 0 ? 0 : corrntRate) / (answeredCount == 0 ? 1 : answeredCount) * 100);
            String commonAnswer = subQuestion.getMaxErrorCountQuestionOptionId(); // 常用答案
            String statisticsHtml;
            // The red common-answer part is left out when there is no such answer, the
            // sub-question is of the Judge type, or the display type is 10.
            if (TextUtils.isEmpty(commonAnswer)
                    || subQuestion.getGroupQuestionTypeEnum() == SubQuestion.GroupQuestionType.Judge
                    || questionDetail.getQuestionDisplayTypeId() == 10) {
                statisticsHtml = context.getString(R.string.wqc_as)
                        + (int) answeredCount
                        + context.getString(R.string.wqc_as1)
                        + rate
                        + "%";
            } else {
                statisticsHtml = context.getString(R.string.wqc_as)
                        + (int) answeredCount
                        + context.getString(R.string.wqc_as1)
                        + rate
                        + context.getString(R.string.wqc_as2)
                        + "<font color=red>" + commonAnswer + "</font>";
            }
            Spanned statistics = Html.fromHtml(statisticsHtml);
            statisticsText.setText(statistics);
            // A null or empty note hides the note block. Otherwise the stored note is parsed into
            // noteEditData and rendered read-only.
            if (questionDetail.getQuestionNote() == null || questionDetail.getQuestionNote().equals("")) {
                postMenuNoteEvent(true);
                noteLayout.setVisibility(View.GONE);
            } else {
                postMenuNoteEvent(false);
                noteEditData = RichTextEditor.parseEditData(questionDetail.getQuestionNote(), context);
                richEditor.renderEditData(noteEditData, false);
                // Deferring the relayout until after the editor's pending layout work lets the
                // DragView ancestor measure the rendered note.
                richEditor.post(new Runnable() {
                    @Override
                    public void run() {
                        requestParentLayout();
                    }
                });
            }
            richEditor.setRichTextChangeListener(richTextChangeListener);
            addNoteLayout.setOnClickListener(noteClickListener);
            setTags(questionDetail.getTags());
            addTagLayout.setOnClickListener(tagClickListener);
        }
    }

    /**
     * The order matters: the subclass builds its answer views first, and then the same answer text
     * goes to showUserAnswer (skipped in read-only mode) and to bindAnswer (always called).
     * Statistics or knowledge are filled last.
     */
    private void bindContent() {
        initAnswerView();
        String userAnswer = getAnswerText();
        showAnalysis();
        if (isReadOnlyMode()) {
            llUserAnswerArea.setVisibility(View.GONE);
        } else {
            llUserAnswerArea.setVisibility(View.VISIBLE);
            showUserAnswer(userAnswer);
        }
        bindAnswer(userAnswer);
        showStatisticsAndNote();
    }


    private void updateStatisticsVisibility() {
        // Statistics are shown only for display types 1, 2, 3, 4, 9, 10, 12, 13 and 14 and hidden
        // for every other type.
        int type = subQuestion.getQuestionDisplayTypeId();
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
                statisticsLayout.setVisibility(View.VISIBLE);
                break;
            default:
                statisticsLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Walks up from richEditor to the first DragView and caches it. If no such ancestor exists
     * yet, it returns without caching, so a later call searches again.
     */
    private void requestParentLayout() {
        if (dragViewParent == null) {
            ViewParent parent = richEditor.getParent();
            while (parent != null && !(parent instanceof DragView)) {
                parent = parent.getParent();
            }
            if (parent == null) {
                return;
            }
            dragViewParent = parent;
        }
        dragViewParent.requestLayout();
    }

    /**
     * isPlay 0 binds the lecture list; any other value hides the lecture view.
     */
    public View createView(int isPlay) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.fragment_practice_complexay, null, false);
        ButterKnife.inject(this, convertView);

        // Inflates only one of the two stubs, so knowledgeText is set for sources 4, 5 and 6 and
        // the statistics, note and tag fields are set for every other source.
        if (source == 4 ||
                source == 5
                || source == 6) {
            vs_knowledge.inflate();
            knowledgeText = (TextView) convertView.findViewById(R.id.tv_knowledge);
            convertView.findViewById(R.id.konwledge_line).setVisibility(View.GONE);
        } else {
            vs_tongji.inflate();
            statisticsText = (TextView) convertView.findViewById(R.id.tv_statistics);
            ImageView iv_editNote = (ImageView) convertView.findViewById(R.id.iv_editnote);
            TextView editNote = (TextView) convertView.findViewById(R.id.tv_addnote);
            ImageView addTag = (ImageView) convertView.findViewById(R.id.iv_edittag);
            TextView tagNote = (TextView) convertView.findViewById(R.id.tv_addtag);
            addTagLayout = (LinearLayout) convertView.findViewById(R.id.rl_addtag);
            statisticsLayout = convertView.findViewById(R.id.ll_statistics);
            updateStatisticsVisibility();
            noteLayout = (LinearLayout) convertView.findViewById(R.id.ll_note);
            addNoteLayout = convertView.findViewById(R.id.rl_addnote);
            richEditor = (RichTextEditor) convertView.findViewById(R.id.richEditor);
            tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            tagListView = (TagListView) convertView.findViewById(R.id.tagview);
        }

        // Registers the onEventMainThread handlers below while the view is attached.
        EventBus.getDefault().register(this);
        // Unregisters when the view leaves the window and registers again when it returns. The
        // isRegistered checks keep either call from running twice, including after the
        // registration made just above.
        convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(ComplexHolderAyBase.this)) {
                    EventBus.getDefault().register(ComplexHolderAyBase.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(ComplexHolderAyBase.this)) {
                    EventBus.getDefault().unregister(ComplexHolderAyBase.this);
                }
            }
        });

        // The click listeners must exist before bindContent, because showStatisticsAndNote
        // attaches noteClickListener and tagClickListener to the add-note and add-tag areas.
        bindKnowledge(convertView);
        initClickListeners();

        bindContent();
        showCorrectingResult();
        if (isPlay == 0) {
            bindLecture();
        } else {
            lectureView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * For source 6 the stored answer from StudentQuestionResDao replaces the sub-question's own
     * answer. It is looked up by classIndex, paperIndex, question id and sub-question id, so both
     * indexes must already be set.
     */
    protected String getAnswerText() {
        String userAnswer = subQuestion.getUserAnswer();
        if (source == 6) {
            userAnswer = new StudentQuestionResDao(context).getQuestionRes(classIndex, paperIndex, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
        }
        return userAnswer;
    }

    /**
     * Each knowledge stub is inflated only when its text is non-empty. The text view is then found
     * through convertView, because inflating swaps the stub for its layout.
     */
    protected void bindKnowledge(View convertView) {
        if (questionDetail == null) {
            return;
        }

        String mainKnowledge = questionDetail.getMainKnowledge();
        if (!TextUtils.isEmpty(mainKnowledge)) {
            vs_main_knowledge.inflate();
            ((TextView) convertView.findViewById(R.id.tv_main_knowledge)).setText(mainKnowledge);
        }

        String secondaryKnowledge = questionDetail.getKnowledgesString();
        if (!TextUtils.isEmpty(secondaryKnowledge)) {
            vs_secondary_knowledge.inflate();
            ((TextView) convertView.findViewById(R.id.tv_secondary_knowledge)).setText(secondaryKnowledge);
        }

    }

    public void setFragment(FragmentMultplyAy fragment) {
        this.fragment = fragment;
    }

    abstract void showUserAnswer(String userAnswer);

    /**
     * Does nothing in knowledge mode, where tagListView is never set. It resolves the tags through
     * TagSelectionCache, rebuilds the list view, hides the tag block when nothing resolves, and
     * tells the menu through postMenuTagEvent.
     */
    protected void setTags(List<TagBase> tagBases) {
        if (tagListView == null) return;

        List<TagBase> tagBaseList = TagSelectionCache
                .getInstance()
                .resolveTagBases(tagListView.getContext(), tagBases);

        tagListView.removeAllViews();

        boolean isNull = !VipNotifier.isListNotEmpty(tagBaseList);
        int visible = isNull ? View.GONE : View.VISIBLE;
        tagLayout.setVisibility(visible);
        if (!isNull) {
            tagLayout.setVisibility(View.VISIBLE);
            tagListView.setTags(tagBaseList, false);
            postMenuTagEvent(false);
        } else {
            postMenuTagEvent(true);
        }
        requestParentLayout();
    }

    public void setBlankPlaceHolderVisible(boolean isVisble) {
        blankPlaceHolder.setVisibility(isVisble ? View.VISIBLE : View.GONE);
    }

    abstract void initAnswerView();


    public void setPaperIndex(int paperIndex) {
        this.paperIndex = paperIndex;
    }

    abstract void bindAnswer(String userAnswer);

    public void setClassIndex(int classIndex) {
        this.classIndex = classIndex;
    }

    /**
     * Read-only sources hide the user answer area in bindContent. Source 6 is not among them, even
     * though it shares the knowledge layout.
     */
    protected boolean isReadOnlyMode() {
        return source == 4
                || source == 5
                || source == 10;
    }

    /**
     * For source 6 the correct state comes from StudentQuestionResDao instead of the sub-question.
     * Only states 1, 2, 3, 6 and 7 show a result, with a background chosen by
     * StringUtils.getResultDrawable. Sources 6 and 8 also replace the hint text.
     */
    protected void showCorrectingResult() {
        int correctState = subQuestion.getCorrectResultType();

        if (source == 6) {
            correctState = new StudentQuestionResDao(context).getQuestionCorrct(classIndex, paperIndex, questionDetail.getQuestionId(), (int) subQuestion.getQuestionId());
        }
        if (source == 4
                || source == 5
                || source == -2) {
            llCorrecting.setVisibility(View.GONE);
            return;
        }

        if (correctState == 1
                || correctState == 2
                || correctState == 3
                || correctState == 6
                || correctState == 7) {
            llCorrecting.setVisibility(View.VISIBLE);
            if (source == 6 || source == 8) {
                tvCorrectHint.setText(R.string.correct_result);
            }
            tvCorrectResult.setBackgroundResource(StringUtils.getResultDrawable(correctState));
        } else {
            llCorrecting.setVisibility(View.GONE);
        }
    }

    /**
     * Needs setFragment first, because the LectureView receives the fragment's child
     * FragmentManager. A null list hides the view, but an empty list still shows it.
     */
    public void bindLecture() {
        List<Lecture> mLecture = questionDetail.getLectureList();
        if (mLecture != null) {
            lectureView.setVisibility(View.VISIBLE);
            lectureView.setLectureList(mLecture, fragment.getChildFragmentManager());
        } else {
            lectureView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores notes for other questions and runs nothing in knowledge mode, where noteLayout is
     * null. A list holding a single empty entry counts as no note, so the block is hidden and the
     * note menu event is posted with true.
     */
    public void onEventMainThread(NoteUpdateEvent noteUpdateEvent) {
        if (noteUpdateEvent.id != questionDetail.getQuestionId() || noteLayout == null) {
            return;
        }
        ArrayList<EditData> editDatas = noteUpdateEvent.editDatas;
        boolean isNoEdit = editDatas == null || editDatas.size() == 0 || (editDatas.size() == 1 && editDatas.get(0).isEmpty());
        noteLayout.setVisibility(isNoEdit ? View.GONE : View.VISIBLE);
        postMenuNoteEvent(isNoEdit);
        noteEditData.clear();
        if (!isNoEdit) {
            noteEditData.addAll(editDatas);
        }
        richEditor.setRichTextChangeListener(richTextChangeListener);
        richEditor.renderEditData(noteEditData, false);
        requestParentLayout();
    }

    public void onEventMainThread(QuestionMenuSelectEvent questionMenuSelectEvent) {
        // Only the holder whose position - 1 equals fragment.getCurrentSubPage() and whose
        // question id matches reacts. Action 0 opens tags, 1 opens notes and 4 opens push.
        if (fragment.getCurrentSubPage() == position - 1 && questionMenuSelectEvent.questionId == questionDetail.getQuestionId()) {
            switch (questionMenuSelectEvent.menuAction) {
                case 0:
                    // The listeners ignore their View argument, so null is passed.
                    tagClickListener.onClick(null);
                    break;
                case 1:
                    noteClickListener.onClick(null);
                    break;
                case 4:
                    Intent intent = new Intent(context, ActivityPushQuestion.class);
                    intent.putExtra("QUESTION", questionDetail.getQuestionId());
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only an ask-status event for this question marks it with status 2 and saves it through the
     * fragment's DAO.
     */
    public void onEventMainThread(StuAskStatusEvent stuAskStatusEvent) {
        if (stuAskStatusEvent.isAskStatus() && stuAskStatusEvent.getQuestionId() == questionDetail.getQuestionId()) {
            questionDetail.setStuAskStatus(2);
            fragment.getQuestionDetalDao().update(questionDetail, true);
        }
    }

    /**
     * Tag changes made for other questions are ignored. Matching ones go through setTags, which
     * also updates the tag menu state.
     */
    public void onEventMainThread(TagUpdateEvent tagUpdateEvent) {
        if (tagUpdateEvent.id != questionDetail.getQuestionId()) {
            return;
        }
        setTags(tagUpdateEvent.tagBases);
    }
}
