/*
 * Shows a passage in which each word is a tappable span drawn by an AnswerTagDrawable, so the user
 * can pick a word and attach a correction to it. setCorrectionText splits the text into spans with
 * sequential keys, and setText keeps them sorted along with their start offsets; a pre-draw
 * listener turns those offsets into line tops that scrollToWord uses. Tapping a word selects it
 * and notifies OnSpanEventListener. setSelectCorrectType, applyAnswers and fillAnswers then go
 * through applyAnswer, which records answered tags and lays out the tags sharing a line. After a
 * touch ends, a Handler polls the scroll position until it stops, then re-sends the selection.
 */
package com.bramevel.ui.view.errorcorrection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.CorrectionAnswer;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.errorcorrection.popview.PopupManager;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorCorrectionTextView extends ScrollView implements View.OnClickListener {

    /**
     * Serves as the message code of the scroll-check Handler messages; it is only compared with
     * msg.what.
     */
    private static final int ACTION_NOT_OPERATED = -9983761;
    private static final int MSG_DELAY = 100;
    /**
     * Multiplier of lineHeight for scrollMargin, and of scrollMargin when a word is scrolled up
     * from the bottom edge.
     */
    private static final int TOP_MARGIN_COEFFICIENT = 3;
    /**
     * Side padding of the text, counted in space widths.
     */
    private static final int LEFT_PADDING_COEFFICIENT = 2;

    /**
     * Character offset of each span, kept in the same order as spans by setText.
     */
    private List<Integer> spanStarts = new ArrayList<Integer>();
    private List<CorrectionImageSpan> spans = new ArrayList<CorrectionImageSpan>();
    /**
     * Top pixel of the line holding each entry of spanStarts. It is cleared and rebuilt before
     * every draw, so it stays empty until the TextView has a layout.
     */
    private List<Integer> spanTops = new ArrayList<Integer>();
    /**
     * The one word currently selected, or null.
     */
    private AnswerTagDrawable selectedDrawable;
    /**
     * Drawables that currently hold an answer, by key. Its size is checked against answerCount,
     * and SparseArray keeps getAnswer in ascending key order.
     */
    private SparseArray<AnswerTagDrawable> answerTags = new SparseArray<AnswerTagDrawable>();
    private float textSize;
    private TextView textView;
    private TextPaint textPaint;
    private SpannableString text;
    private OnSpanEventListener spanEventListener;
    private OnAnswerListener answerListener;
    private PopupManager popupManager;
    /**
     * Width of one space in the text paint, set in init.
     */
    public float horizontalSpacing;
    private Paint.FontMetrics fontMetrics;
    private int lineHeight;
    private int scrollMargin;
    /**
     * -1 means no scroll is waiting; otherwise it holds the word index that scrollToWord could not
     * reach yet because spanTops was too short.
     */
    private int pendingScrollPosition = -1;
    private Rect visibleRect = new Rect();
    /**
     * Tags keyed by their anchor Y, so applyAnswer can lay out together the tags sharing that
     * value.
     */
    private SparseArray<List<AnswerTagDrawable>> tagsByLine = new SparseArray<List<AnswerTagDrawable>>();
    private ScrollView parentScrollView;
    private int answerCount;
    /**
     * Drawable key for each sub-question, filled by fillAnswers. While it is non-null,
     * scrollToWord may also scroll upward and subtracts the full heightOffset.
     */
    private int[] answerKeys;
    /**
     * Time of the last touch-down on an outer NotifyingScrollView that cleared a selection; a word
     * tap within 200 ms of it deselects instead of selecting.
     */
    private long lastTouchTime;
    /**
     * Pixels removed from the visible height when deciding whether a word is in view.
     */
    private int heightOffset;
    private int lastScrollY = 0;
    private int scrollCheckWhat = ACTION_NOT_OPERATED;
    /**
     * Polls the scroll position every MSG_DELAY ms until two reads agree, then re-sends the
     * selection. Example: with lastScrollY 0 and the scroll now at 400, it re-posts and stores
     * 400; if the next read is still 400, dispatchSelected runs. lastScrollY is not reset
     * afterwards, so without movement the next check dispatches at once.
     */
    private Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == scrollCheckWhat) {
                if (lastScrollY == getViewScrollY()) {
                    dispatchSelected();
                } else {
                    scrollHandler.sendEmptyMessageDelayed(scrollCheckWhat, MSG_DELAY);
                    lastScrollY = getViewScrollY();
                }
            }
        }
    };

    /**
     * Its letter counts carry across every createSpan call of this view.
     */
    private WordIndexer wordIndexer = new WordIndexer();
    /**
     * Set by applyAnswer and never cleared here; read through isEdited.
     */
    private boolean edited = false;

    public ErrorCorrectionTextView(Context context) {
        this(context, null);
    }

    public ErrorCorrectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the text size first, because init sizes the TextView and derives every metric from
        // it.
        readAttributes(attrs);
        init();
    }

    /**
     * Applies an answer to the first span whose drawable has the same chosen word and answer
     * index. It then sets the displayed status from operated and returns that drawable's key, or 0
     * when no span matches. With ignoreOpNone true, operate type 0 is applied with empty text.
     */
    private int applyCorrection(CorrectionAnswer correctionAnswer, int operated, boolean ignoreOpNone) {
        for (final CorrectionImageSpan span : spans) {
            final AnswerTagDrawable drawable = (AnswerTagDrawable) span.getDrawable();
            if (drawable.getWordChoose().equals(correctionAnswer.getWordChoose()) && drawable
                    .getAnswerIndex() == correctionAnswer.getWordIndex()) {
                applyAnswer(correctionAnswer.getOperateType(),
                        correctionAnswer.getOperateType() == 0
                                && ignoreOpNone ? "" : correctionAnswer.getAnswer(), drawable,
                        false);
                drawable.applyOperateType(operated, getResources());
                return drawable.getKey();
            }
        }
        return 0;
    }

    private SpannableString buildSpans(CharSequence charSequence) {
        final SpannableString ss = new SpannableString(charSequence);
        final String input = charSequence.toString();
        final Integer[] matched = findMatches(input,
                "\\n|\\b([a-zA-Z0-9'\u2019\u2018]+|[^a-zA-Z0-9'\u2019\u2018\\s\\n]{2,})\\b");
        int key = 0;
        int prev = 0;
        // Runs one step past the last match so the tail after it also becomes a span.
        for (int i = 0; i <= matched.length; i++) {
            final int start = i < matched.length ? matched[i] : ss.length();
            final String substring = ss.subSequence(prev, start).toString();
            int spanStart = prev;
            int spanEnd = start;
            // Moves the range past a leading space or newline and before a trailing one, so the
            // span does not cover them.
            if (substring.startsWith(" ") || substring.startsWith("\n")) {
                spanStart++;
            }
            if (substring.endsWith(" ") || substring.endsWith("\n")) {
                spanEnd--;
            }

            final String cleanString = substring.trim();
            // Whitespace-only pieces get no span and use no key, so keys stay consecutive.
            if (!TextUtils.isEmpty(cleanString)) {
                final CorrectionImageSpan span = createSpan(key++, cleanString);
                ss.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            prev = start;
        }
        return ss;
    }

    /**
     * Creates a CorrectionImageSpan which is displayed as an {@link com.bramevel.ui.view.errorcorrection.AnswerTagDrawable}.
     *
     * @param key      Each CorrectionImageSpan has its unique index
     * @param textPart The real text that will be displayed
     */
    private CorrectionImageSpan createSpan(int key, String textPart) {
        final AnswerTagDrawable AnswerTagDrawable = new AnswerTagDrawable(key, getResources(),
                textSize);
        // Fills in the word's parts and occurrence number through the view's shared WordIndexer.
        wordIndexer.indexWords(AnswerTagDrawable, textPart);

        // measure text size and offset
        final int top = (int) fontMetrics.ascent;
        // Adds 0.5 before truncating to round the width: 41.6 becomes 42.
        final int width = (int) (textPaint.measureText(textPart) + 0.5f);
        final int bottom = (int) fontMetrics.descent;
        // The box runs from the ascent to the descent around the baseline, the same height as
        // lineHeight.
        AnswerTagDrawable.layoutIn(0, top, width, bottom, (int) fontMetrics.descent, lineHeight,
                horizontalSpacing);
        AnswerTagDrawable.setHint(textPart);
        final CorrectionImageSpan imageSpan = new CorrectionImageSpan(AnswerTagDrawable, key) {
            @Override
            public void onDrawableClick(View clickedView) {
                // Taps are ignored until setPopupStyle has created a PopupManager.
                if (popupManager == null) {
                    return;
                }
                // no recent touch and nothing selected: select this word
                if (System.currentTimeMillis() - lastTouchTime >= 200 && selectedDrawable == null
                        || spanEventListener == null) {
                    // not contain correct word, then ignore it
                    if (!AnswerTagDrawable.hasWord()) {
                        return;
                    }
                    // normal case: show popup
                    AnswerTagDrawable.highlight();
                    // Reached when at least 200 ms have passed since lastTouchTime with nothing
                    // selected, or when no listener is set, since && binds before ||.
                    selectedDrawable = AnswerTagDrawable;
                    if (spanEventListener != null) {
                        spanEventListener.onSpanSelected(selectedDrawable);
                    }
                    return;
                }
                // otherwise close the current selection
                spanEventListener.onSpanDeselected();
                // Reached only with a listener set, when a word is already selected or the tap
                // comes within 200 ms of lastTouchTime.
                clearSelectedDrawable();
            }

            @Override
            public void onDrawableLongClick(View clickedView) {
                if (popupManager == null) {
                    return;
                }
                // ErrorCorrectionMovementMethod calls this on every span before a click, so each
                // click starts with no highlight.
                AnswerTagDrawable.unhighlight();
            }
        };
        return imageSpan;
    }

    /**
     * Stores the answer on the drawable, then keeps answerTags and the tags for its anchor Y in
     * step with whether it now has an answer. It relays those tags within the width left after the
     * margin and notifies the answer listener.
     */
    private void applyAnswer(int operated, String answer, AnswerTagDrawable drawable,
            boolean ignoreAnim) {
        edited = true;
        drawable.setAnswer(operated, answer);
        final int line = drawable.getAnchorY();
        // Creates the list for this anchor Y on first use.
        List<AnswerTagDrawable> tagsOnTheLine = tagsByLine.get(line);
        if (tagsOnTheLine == null) {
            tagsOnTheLine = new ArrayList<AnswerTagDrawable>();
            tagsByLine.put(line, tagsOnTheLine);
        }
        if (drawable.hasAnswer(ignoreAnim)) {
            answerTags.put(drawable.getKey(), drawable);
        } else {
            // An emptied answer leaves both the answer map and its line's list.
            answerTags.remove(drawable.getKey());
            tagsOnTheLine.remove(drawable);
        }
        // Width left after six space widths. Example: width 1080, horizontalSpacing 10 gives 1020.
        final int margin = (int) (getWidth() - horizontalSpacing * 3 * 2);
        AnswerTagDrawable.ItemLayout.insertAndLayout(drawable, tagsOnTheLine, margin);

        if (answerListener != null) {
            answerListener.onAnswerChanged();
        }
    }

    /**
     * The text size defaults to 28 pixels when the attribute is absent; the TypedArray is recycled
     * once read.
     */
    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.ClickImgSpanTextView);
        textSize = typedArray.getDimension(R.styleable.ClickImgSpanTextView_cistTextSize, 28f);
        typedArray.recycle();
    }

    /**
     * Returns the start offset of every match in order, or an empty array when nothing matches.
     * Example: "a b" with a word pattern gives [0, 2].
     */
    private Integer[] findMatches(String haystack, String regex) {
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(haystack);
        final List<Integer> index = new ArrayList<Integer>();
        while (matcher.find()) {
            index.add(matcher.start());
        }
        return index.toArray(new Integer[]{});
    }

    /**
     * Scrolls the word with this index into view, using the enclosing ScrollView when onLayout
     * found one and otherwise this view.
     */
    private void scrollToWord(int offset) {
        // Line tops are not measured yet, so the request is kept and retried from the pre-draw
        // listener.
        if (offset >= spanTops.size()) {
            pendingScrollPosition = offset;
            return;
        }
        if (offset >= spans.size()) {
            return;
        }
        final ScrollView scrollView = parentScrollView == null ? this : parentScrollView;
        int nextPosition = spanTops.get(offset);
        int lastPosition = scrollView.getScrollY();
        // Aims scrollMargin, three lines, above the word's line.
        int top = nextPosition - scrollMargin;
        int height = getHeight();
        if (getLocalVisibleRect(visibleRect)) {
            height = visibleRect.height();
        }
        if (answerKeys != null) {
            height -= heightOffset;
        } else {
            height = (int) (height - heightOffset * 0.5F);
        }

        // Scrolls up only while answerKeys is set, and scrolls down when top passes the bottom
        // limit. Example: scrollMargin 120, top 1880, scrollY 500 and height 800 give a limit of
        // 500 + 800 - 240 = 1060, so it scrolls to 1880 - 800 + 360 = 1440.
        if (lastPosition > top && answerKeys != null) {
            scrollView.smoothScrollTo(0, top);
        } else if (top > lastPosition + height - scrollMargin * 2) {
            scrollView.smoothScrollTo(0, top - height + scrollMargin * TOP_MARGIN_COEFFICIENT);
        }
        refreshText();
    }

    /**
     * Re-notifies the listener with the selection once scrolling has stopped; words without
     * hasWord are skipped.
     */
    private void dispatchSelected() {
        if (selectedDrawable != null && selectedDrawable.hasWord()) {
            if (spanEventListener != null) {
                spanEventListener.onSpanSelected(selectedDrawable);
            }
        }
    }

    private void unhighlightAll() {
        for (CorrectionImageSpan span : spans) {
            AnswerTagDrawable AnswerTagDrawable = (AnswerTagDrawable) span.getDrawable();
            AnswerTagDrawable.unhighlight();
        }
        // Setting the text again makes the TextView redraw the unhighlighted drawables.
        refreshText();
    }

    /**
     * Builds this ScrollView's single child, a LinearLayout holding the TextView, and derives all
     * spacing from the text size.
     */
    private void init() {
        final LinearLayout containerLayout = new LinearLayout(this.getContext());
        containerLayout
                .setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        this.addView(containerLayout);
        textView = new JellyBeanFixTextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setLineSpacing(0, 1.5f);
        // Routes touches on the text to the shared movement method, which reports span clicks.
        textView.setMovementMethod(ErrorCorrectionMovementMethod.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Metrics are read after setTextSize so lineHeight matches the drawn text.
        fontMetrics = textView.getPaint().getFontMetrics();
        lineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        // Three line heights; for example, lineHeight 40 gives 120.
        scrollMargin = (int) (lineHeight * TOP_MARGIN_COEFFICIENT * 1.0f);
        setupPreDrawListener();
        textPaint = textView.getPaint();
        // Read back from the paint so later measurements use the size actually applied.
        textSize = textPaint.getTextSize();
        horizontalSpacing = textPaint.measureText(" ");
        // The cast applies to horizontalSpacing before the multiply. Example: horizontalSpacing 7.8 gives 7 * 2
        // = 14.
        int pa = (int) horizontalSpacing * LEFT_PADDING_COEFFICIENT;
        // Top padding is a tenth of a line, and bottom padding is twice the side padding. Example:
        // lineHeight 40 and pa 14 give a top of 4 and a bottom of 28.
        textView.setPadding(pa, (int) (lineHeight * 0.1f), pa, pa * 2);
        textView.setShadowLayer(horizontalSpacing * 3, -horizontalSpacing * 2, -horizontalSpacing * 2, 0);
        containerLayout.addView(textView);
        containerLayout.setClickable(true);
        // Taps on the container that no span consumes reach onClick.
        containerLayout.setOnClickListener(this);
    }

    private void setupPreDrawListener() {
        // Before each draw, recomputes the line top of every span start, then runs any scroll that
        // was waiting for them; returning true lets the draw go ahead.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                spanTops.clear();
                final Layout layout = textView.getLayout();
                // Without a layout, spanTops stays empty, so scrollToWord keeps deferring.
                if (layout != null) {
                    Rect lineBounds = new Rect();
                    for (Integer start : spanStarts) {
                        int line = layout.getLineForOffset(start);
                        layout.getLineBounds(line, lineBounds);
                        spanTops.add(lineBounds.top);
                    }
                }

                if (pendingScrollPosition != -1) {
                    scrollToWord(pendingScrollPosition);
                    pendingScrollPosition = -1;
                }
                return true;
            }
        });
    }

    /**
     * Without this call, both tap handlers of the word spans return at once.
     */
    public void setPopupStyle(int type) {
        popupManager = new PopupManager(this, type);
    }

    /**
     * Allows another answer only while fewer drawables hold answers than answerCount, which is 0
     * until setAnswerCount. Example: answerCount 3 with three answers returns false and reports 3
     * to the listener.
     */
    public boolean canAddAnswer() {
        boolean canAdd = answerTags.size() < answerCount;
        if (!canAdd) {
            if (answerListener != null) {
                answerListener.onAnswerLimitReached(answerCount);
            }
        }
        return canAdd;
    }

    /**
     * 填答案
     */
    public boolean fillAnswers(QuestionDetail question, List<CorrectionAnswer> myAnswers,
            boolean showBorder) {
        // Returns false until the last span in the sorted list has been drawn.
        if (spans.size() == 0 || !spans.get(spans.size() - 1).drawn) {
            return false;
        }
        CorrectionAnswer userAnswer = null;
        List<SubQuestion> subQuestions = question.getQuestionGroup();
        Gson gson = new Gson();
        // One key per sub-question, in sub-question order.
        answerKeys = new int[subQuestions.size()];
        for (int i = 0; i < subQuestions.size(); i++) {
            SubQuestion subQuestion = subQuestions.get(i);
            CorrectionAnswer answer = gson
                    .fromJson(subQuestion.getAnswer(), CorrectionAnswer.class);
            boolean noUserAnswer = TextUtils.isEmpty(subQuestion.getUserAnswer());
            // Status handed to applyOperateType: 1 for a correct answer or an unanswered one
            // without border, 3 for unanswered with border, and 2 for a wrong answer.
            int status;
            if (noUserAnswer) {
                // no user answer
                status = showBorder ? 3 : 1;
            } else {
                userAnswer = gson.fromJson(subQuestion.getUserAnswer(), CorrectionAnswer.class);

                if (answer.getOperateType() != userAnswer.getOperateType() || !answer
                        .getAnswer().equals(userAnswer.getAnswer())) {
                    // wrong answer
                    status = 2;
                } else {
                    // correct answer
                    status = 1;
                }
            }
            // A label numbered from 1 that prefixes the shown text. Example: a wrong second item
            // where the user chose type 2 with "went" shows "(2)went".
            String strKey = "(" + (i + 1) + ")";
            if (status == 2) {
                // show the user's operation
                answer.setOperateType(userAnswer.getOperateType());
                answer.setAnswer(strKey + (userAnswer.getOperateType() == 0 ?
                        "" : userAnswer.getAnswer()));
            } else {
                // Shows only the label for operate type 0, or for an unanswered item with border.
                answer.setAnswer(strKey + (showBorder && noUserAnswer || answer.getOperateType() ==
                        0 ? "" : answer.getAnswer()));
            }
            // The key lets scrollToAnswer find this item's word; 0 is stored when no word matches.
            answerKeys[i] = applyCorrection(answer, status, false);
        }

        if (!showBorder) {
            return true;
        }

        // With border, the given answers are drawn over the same words with status 2, and type-0
        // answers show as empty text.
        if (myAnswers != null) {
            for (final CorrectionAnswer myAnswer : myAnswers) {
                applyCorrection(myAnswer, 2, true);
            }
        }
        return true;
    }

    /**
     * 填答案接口,curAnswers为null时清空已填的答案
     */
    public boolean applyAnswers(List<CorrectionAnswer> curAnswers) {
        if (spans.size() == 0 || !spans.get(spans.size() - 1).drawn) {
            return false;
        }
        // Clearing resets each answered drawable and empties both maps, without relaying lines or
        // notifying the listener.
        if (curAnswers == null) {
            for (int i = 0, len = answerTags.size(); i < len; i++) {
                AnswerTagDrawable AnswerTagDrawable = answerTags.valueAt(i);
                AnswerTagDrawable.setAnswer(-1, "");
            }
            answerTags.clear();
            tagsByLine.clear();
            return true;
        }
        for (final CorrectionAnswer curAnswer : curAnswers) {
            // Each answer goes to the first span with the same chosen word and answer index;
            // answers that match no span are skipped.
            for (final CorrectionImageSpan span : spans) {
                final AnswerTagDrawable drawable = (AnswerTagDrawable) span.getDrawable();
                if (drawable.getWordChoose().equals(curAnswer.getWordChoose())
                        && drawable.getAnswerIndex() == curAnswer.getWordIndex()) {
                    applyAnswer(curAnswer.getOperateType(),
                            curAnswer.getOperateType() == 0 ?
                                    "" : curAnswer.getAnswer(), drawable, true);
                    break;
                }
            }
        }
        return true;
    }

    public void dismissPopup() {
        if (spanEventListener != null) {
            spanEventListener.onDismiss();
        }
    }

    public void scrollToAnswer(int index) {
        // Ignored before fillAnswers has set answerKeys, or for an index past them.
        if (answerKeys != null && index < answerKeys.length) {
            scrollToWord(answerKeys[index]);
        }
    }

    public void deselectAnswer() {
        // Nothing is cleared when no span listener is set.
        if (selectedDrawable != null) {
            if (spanEventListener != null) {
                spanEventListener.onSpanDeselected();
                clearSelectedDrawable();
            }
        }
    }

    public boolean isEdited() {
        return edited;
    }

    public void setHorizontalPadding(int inset) {
        // Only replaces the PopupManager, passing the inset as its type; no padding changes here.
        setPopupStyle(inset);
    }

    public void refreshText() {
        // Setting the same SpannableString again makes the TextView lay out and draw its spans
        // anew.
        textView.setText(text);
    }

    public void clearSelectedDrawable() {
        // Unhighlights and redraws before dropping the reference.
        unhighlightAll();
        selectedDrawable = null;
    }

    public void notifySelected() {
        if (selectedDrawable != null) {
            if (spanEventListener != null) {
                spanEventListener.onSpanSelected(selectedDrawable);
            }
        }
    }

    public List<CorrectionAnswer> getAnswer() {
        // One entry per answered drawable, in ascending key order.
        final List<CorrectionAnswer> answers = new ArrayList<CorrectionAnswer>();
        for (int i = 0, len = answerTags.size(); i < len; i++) {
            AnswerTagDrawable AnswerTagDrawable = answerTags.valueAt(i);
            answers.add(AnswerTagDrawable.toAnswer());
        }
        return answers;
    }

    public void setAnswerCount(int count) {
        answerCount = count;
    }

    public AnswerTagDrawable getDrawableSelect() {
        return selectedDrawable;
    }

    public int getHeightOffsets() {
        return heightOffset;
    }

    public void setHeightOffsets(int heightoffsets) {
        heightOffset = heightoffsets;
    }

    public void setOnAnswerListener(OnAnswerListener listener) {
        answerListener = listener;
    }

    public OnSpanEventListener getOnSpanEventListener() {
        return spanEventListener;
    }

    public void setOnSpanEventListener(OnSpanEventListener spanClickListener) {
        spanEventListener = spanClickListener;
    }

    /**
     * 由其他View带入的滚动距离.
     */
    public int getViewScrollY() {
        if (parentScrollView != null) {
            return parentScrollView.getScrollY();
        }
        return getScrollY();
    }

    public void setSelectCorrectType(int operateType, String wordInput) {
        // Ignored when nothing is selected; otherwise the answer goes through applyAnswer and the
        // text is redrawn.
        if (selectedDrawable != null) {
            applyAnswer(operateType, wordInput, selectedDrawable, true);
            refreshText();
        }
    }

    @Override
    public void onClick(View v) {
        // 点击空白处时取消当前选中
        if (selectedDrawable != null) {
            if (spanEventListener != null) {
                spanEventListener.onSpanDeselected();
                clearSelectedDrawable();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the ancestor reference; onLayout finds it again on the next layout.
        parentScrollView = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Walks up to the nearest ScrollView ancestor on every layout; if there is none,
        // parentScrollView is left as it was.
        ViewParent parentView = getParent();
        while (parentView != null && !(parentView instanceof ScrollView)) {
            parentView = parentView.getParent();
        }
        if (parentView != null) {
            parentScrollView = (ScrollView) parentView;
            View childLayout = parentScrollView.getChildAt(0);
            // Making its first child clickable lets taps on blank parts of the outer scroll
            // content reach onClick as well.
            childLayout.setClickable(true);
            childLayout.setOnClickListener(this);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll, including those forwarded from a NotifyingScrollView, closes the popup.
        dismissPopup();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Acts only while a word is selected; h and oldh are captured for the delayed check.
        if (selectedDrawable != null) {
            // 300ms后的动作,重新调整滚动条位置以及进行布局
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The selection is checked again because it may have been cleared during the
                    // delay. A smaller height scrolls the word into view and starts the scroll
                    // check; a larger one deselects.
                    if (h < oldh && selectedDrawable != null) {
                        int key = selectedDrawable.getKey();
                        scrollToWord(key);
                        scrollHandler.sendEmptyMessageDelayed(scrollCheckWhat, 300);
                    } else if (h > oldh) {
                        if (spanEventListener != null) {
                            spanEventListener.onSpanDeselected();
                            clearSelectedDrawable();
                        }
                    }
                }
            }, 300);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Starts polling when the finger lifts, so scrolling that continues afterwards is
            // waited out.
            scrollHandler.sendEmptyMessageDelayed(scrollCheckWhat, MSG_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    public void setCorrectionText(CharSequence text) {
        // Builds new spans from the raw text; their keys restart at 0 while the WordIndexer counts
        // carry on.
        setText(buildSpans(text));
    }

    /**
     * Forwards the scroll, size and touch events of an outer NotifyingScrollView to this view's
     * handlers.
     */
    public void setNotifyingScrollView(final NotifyingScrollView scrollView) {
        scrollView.setOnScrollListenerOther(new NotifyingScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                ErrorCorrectionTextView.this.onScrollChanged(x, y, oldx, oldy);
            }
        });
        scrollView.setOnSizeChangedListener(new NotifyingScrollView.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(ScrollView scrollView, int w, int h, int oldw, int oldh) {
                ErrorCorrectionTextView.this.onSizeChanged(w, h, oldw, oldh);
            }
        });
        scrollView.setmOnMotionEvent(new NotifyingScrollView.OnMotionEventListener() {

            @Override
            public void onDown() {
                if (selectedDrawable != null) {
                    if (spanEventListener != null) {
                        // Stamps the touch so a word tap arriving within 200 ms goes to the
                        // deselect branch instead of selecting again.
                        lastTouchTime = System.currentTimeMillis();
                        spanEventListener.onSpanDeselected();
                        clearSelectedDrawable();
                    }
                }
            }

            @Override
            public void onMove() {
                dismissPopup();
            }

            @Override
            public void onUp() {
                scrollHandler.sendEmptyMessageDelayed(scrollCheckWhat, MSG_DELAY);
            }
        });
    }

    public void setText(SpannableString ss) {
        // Keeps the text for refreshText and rebuilds spans and spanStarts from the spans found in
        // it.
        text = ss;
        spans.clear();
        spanStarts.clear();
        // This local array hides the field, so the field is reached through this.
        final CorrectionImageSpan[] spans = ss.getSpans(0, ss.length(), CorrectionImageSpan.class);
        // Sorted by ascending getType(), so list positions follow that value.
        Arrays.sort(spans, new Comparator<CorrectionImageSpan>() {

            @Override
            public int compare(CorrectionImageSpan lhs, CorrectionImageSpan rhs) {
                return lhs.getType() > rhs.getType() ? 1 : -1;
            }
        });
        for (CorrectionImageSpan span : spans) {
            this.spans.add(span);
            spanStarts.add(ss.getSpanStart(span));
        }
        textView.setText(text);
    }

    /**
     * onSpanSelected fires on a tap that selects, after scrolling settles and from notifySelected;
     * onDismiss fires on scrolls and moves.
     */
    public interface OnSpanEventListener {

        void onSpanSelected(AnswerTagDrawable drawable);

        void onSpanDeselected();

        void onDismiss();
    }

    /**
     * onAnswerChanged fires after every applyAnswer; onAnswerLimitReached fires from canAddAnswer
     * with answerCount.
     */
    public interface OnAnswerListener {

        void onAnswerChanged();

        void onAnswerLimitReached(int max);
    }
}
