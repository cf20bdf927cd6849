/*
 * Shows HTML question text with numbered fill-in blanks. A single inner text view sits inside this
 * ScrollView, and each blank is drawn as a clickable image span. setText swaps the placeholder
 * span markup for blank tags, parses them with BlankTagHandler (which calls back into
 * createBlankSpan), then records the spans in index order along with their character offsets.
 * Setters resize a blank's drawable through fillBlank or loadBlankBitmap, then call applySpans so
 * the text is laid out again. A pre-draw listener keeps each blank's line top up to date for
 * scrollToBlank; a scroll requested before the tops exist is held in pendingSelect.
 * selectedDrawable is shared by the span callbacks and the setSelectedText methods.
 */
package com.bramevel.ui.view.fillinblanks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.view.JellyBeanFixTextView;
import com.bramevel.ui.view.VerticalImageSpan;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.PicassoImageGetter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ClickImgSpanTextView extends ScrollView {
    private TextView textView;
    private SpannableString spannableText;
    /**
     * Character offset of each blank. Entry i belongs to blankSpans entry i, which is blank number
     * i+1.
     */
    private List<Integer> blankPositions = new ArrayList<>();
    private List<ClickImageSpan> blankSpans = new ArrayList<>();
    /**
     * Top of the line holding each blank, in the same order as blankPositions. It is rebuilt on
     * every pre-draw and stays empty until the text view has a layout.
     */
    private List<Integer> blankTops = new ArrayList<>();
    /**
     * A 0-based blank index waiting to be scrolled to, or -1 for none.
     */
    private int pendingSelect = -1;
    /**
     * Drawable of the blank last clicked. It is cleared when that same blank is reset.
     */
    private BlankDrawable selectedDrawable;

    private TextPaint textPaint;
    private int blankWidth;
    private float textSize;
    private OnSpanClickListener onSpanClickListener;
    private Paint.FontMetrics fontMetrics;
    private int lineHeight;
    private int lineSpacingPx;
    private ScrollView scrollParent;
    /**
     * Subtracted from the visible height when scrollToBlank decides whether to scroll.
     */
    private int heightOffset;
    private Rect visibleRect = new Rect();
    /**
     * -1 selects the default BlankDrawable constructor. Any other value is passed to it, and
     * BlankDrawable.MODE_FOR_WRITING also changes blank heights.
     */
    private int blankStyleType = -1;
    private float lineSpacingMultiplier = 1.7f;

    public ClickImgSpanTextView(Context context) {
        this(context, null);
    }

    public ClickImgSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ClickImgSpanTextView);
            // getDimension returns pixels; 28 px is used when the attribute is absent.
            textSize = array.getDimension(R.styleable.ClickImgSpanTextView_cistTextSize, 28.0F);
            array.recycle();
        }
    }

    /**
     * The blank text fits on one line if "M" + text + "M" is no wider than the content width minus
     * two "M" widths. For example, with a content width of 1000 and an "M" width of 30, the limit
     * is 940. Text 600 wide gives a one-line drawable max(600, blankWidth) wide. Wider text is
     * wrapped by a StaticLayout at 940, and the drawable takes the full width, as tall as the
     * wrapped text.
     */
    private void fillBlank(BlankDrawable blank, String blankText) {
        int space = (int) textPaint.measureText("M");
        int blankTotalHorizontalPadding = space * 2;
        // Before the first layout getWidth() is 0, so the screen width is used in its place.
        int totalWidth = (getWidth() == 0 ? DisplayUtil.getDisplayMetrics(getContext()).widthPixels : getWidth())
                - getPaddingLeft() - getPaddingRight();
        int itemTextWidth = (int) textPaint.measureText("M" + blankText + "M");
        int textWidth = totalWidth - blankTotalHorizontalPadding;
        if (itemTextWidth <= textWidth) {
            blank.setText(blankText);

            // A filled blank is never narrower than an empty one.
            int width = itemTextWidth > blankWidth ? itemTextWidth : blankWidth;
            blank.setPosition(0, (int) fontMetrics.ascent, width, (int) (fontMetrics.descent),
                    (int) fontMetrics.descent, (int) ((fontMetrics.descent * (blankStyleType == BlankDrawable.MODE_FOR_WRITING ? 2 : 0))
                            + lineHeight));
        }
        else {
            StaticLayout layout = new StaticLayout(blankText, blank.getTextPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier, 0, false);
            StaticLayout blankStyle3Layout = null;
            int bottom = layout.getLineBottom(layout.getLineCount() - 1);
            // In writing mode the height comes from a layout of the text with "|" appended, and
            // that layout is also handed to the drawable.
            if (blankStyleType == BlankDrawable.MODE_FOR_WRITING) {
                blankStyle3Layout = new StaticLayout(blankText + "|", blank.getTextPaint(), textWidth,
                        Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0, false);
                bottom = blankStyle3Layout.getLineBottom(blankStyle3Layout.getLineCount() - 1);
            }
            blank.setLayouts(layout, blankStyle3Layout, space, blankText);
            blank.setPosition(0, (int) fontMetrics.ascent, totalWidth, bottom,
                    blankTotalHorizontalPadding, bottom);
        }
    }

    private void loadBlankBitmap(final String url, final BlankDrawable blank) {
        // The blank is reset to its empty size and redrawn at once, so nothing stale shows while
        // the bitmap loads.
        blank.setText("");
        blank.setPosition(0, (int) fontMetrics.ascent, blankWidth, (int) fontMetrics.descent,
                (int) fontMetrics.descent,
                (int) ((fontMetrics.descent * (blankStyleType == BlankDrawable.MODE_FOR_WRITING ? 2 : 0)) + lineHeight));

        applySpans();

        // The load runs on a background executor because Picasso's get() blocks and is not allowed
        // on the main thread.
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    final int width = getResources().getDimensionPixelSize(R.dimen.blank_pic_width);
                    final int height = getResources().getDimensionPixelSize(R.dimen.blank_pic_height);
                    RequestCreator requestCreator;
                    // Strings that StringUtils accepts as URLs are fetched; anything else is
                    // treated as a local file path.
                    if (StringUtils.isUrl(url))
                        requestCreator = Picasso.with(getContext()).load(url);
                    else
                        requestCreator = Picasso.with(getContext()).load(new File(url));
                    Bitmap bitmap = requestCreator.resize(width, height).get();

                    blank.setImage(bitmap, width, height);
                    blank.setPosition(0, (int) fontMetrics.ascent, blankWidth, (int) fontMetrics.descent,
                            (int) fontMetrics.descent,
                            (int) ((fontMetrics.descent * (blankStyleType == BlankDrawable.MODE_FOR_WRITING ? 2 : 0))
                                    + lineHeight));

                    // The drawable is changed here on the background thread, but the text is
                    // re-set through post, on the UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            applySpans();
                        }
                    });

                }
                catch (IOException e) {
                    // On failure the error is only logged, and the blank keeps its empty look.
                    Log.e("ImgSpanTextView", e.toString());
                }
            }
        });

    }

    /**
     * The view's own top padding is moved onto the inner text view, so it scrolls with the content
     * instead of staying fixed.
     */
    private void initView() {
        int paddingTop = getPaddingTop();
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());

        textView = new JellyBeanFixTextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setLineSpacing(0, lineSpacingMultiplier);
        textView.setMovementMethod(BlankMovementMethod.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(getResources().getColor(R.color.main_text_color_04));

        fontMetrics = textView.getPaint().getFontMetrics();
        // Ascent is negative, so this is the full glyph height. For example, ascent -26 and
        // descent 7 give 33, and with the 1.7 multiplier lineSpacingPx is (int) 56.1 = 56.
        lineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        lineSpacingPx = (int) (lineHeight * lineSpacingMultiplier);

        addPreDrawListener();

        textView.setPadding(0, paddingTop, 0, getPaddingBottom());

        textPaint = textView.getPaint();
        textSize = textPaint.getTextSize();
        // An empty blank is as wide as this fixed four-character sample string.
        blankWidth = (int) textPaint.measureText("答案答案");

        addView(textView);
    }

    private void addPreDrawListener() {
        // This runs before every draw. Returning true lets the draw go ahead.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                blankTops.clear();
                Rect rect = new Rect();
                Layout layout = textView.getLayout();
                if (layout != null) {
                    for (Integer position : blankPositions) {
                        int line = layout.getLineForOffset(position);
                        layout.getLineBounds(line, rect);
                        blankTops.add(rect.top);
                    }
                }
                // Performs the scroll that scrollToBlank put off until the line tops were known.
                if (pendingSelect != -1) {
                    scrollToBlank(pendingSelect);
                    pendingSelect = -1;
                }
                return true;
            }
        });
    }

    /**
     * Called by BlankTagHandler during parsing with a 1-based index. Every callback of the
     * returned span does nothing unless this view is clickable, which setCanEdit controls.
     */
    public ClickImageSpan createBlankSpan(int index) {
        BlankDrawable drawable;
        if(blankStyleType == -1)
            drawable =  new BlankDrawable(index, getResources(), textSize);
        else
            drawable =  new BlankDrawable(index, getResources(), textSize, blankStyleType);
        drawable.setView(this);

        drawable.setPosition(0, (int) fontMetrics.ascent, blankWidth, (int) fontMetrics.descent,
                (int) fontMetrics.descent,
                (int) ((fontMetrics.descent * (blankStyleType == BlankDrawable.MODE_FOR_WRITING ? 2 : 0)) + lineHeight));

        final BlankDrawable blank = drawable;
        return new ClickImageSpan(drawable, index) {
            @Override
            public void onClicked(View widget) {
                if (!ClickImgSpanTextView.this.isClickable())
                    return;
                blank.focus();
                // This blank becomes the target of the setSelectedText methods.
                selectedDrawable = blank;
                if (onSpanClickListener != null)
                    onSpanClickListener.onSpanClick(this);
            }

            @Override
            public void onPressed(View widget) {
                if (!ClickImgSpanTextView.this.isClickable())
                    return;
                blank.focus();
            }

            @Override
            public void onReset(View widget) {
                if (!ClickImgSpanTextView.this.isClickable())
                    return;
                // Blanks are compared by id, so resetting some other blank leaves the current
                // selection alone.
                if (selectedDrawable != null && selectedDrawable.getBlankId() == blank.getBlankId()) {
                    selectedDrawable = null;
                }
                blank.unfocus();
            }
        };
    }

    /**
     * Re-attaches each span at its recorded offset and sets the text again, so the text view
     * measures drawables whose size has changed.
     */
    public void applySpans() {
        for (int i = 0; i < blankPositions.size(); i++)

            spannableText.setSpan(blankSpans.get(i), blankPositions.get(i), blankPositions.get(i) + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableText);
    }

    public void resetDrawables() {
        for (ClickImageSpan c : blankSpans) {
            BlankDrawable drawable = (BlankDrawable) c.getDrawable();
            drawable.unfocus();
        }
    }

    /**
     * index is 0-based. The target blank is clicked and all others are reset. For example, with
     * scrollY 0, a blank top of 1200 after the spacing is subtracted, a visible height of 800 and
     * spacing 56: an empty blank is lower than 0 + 800 - 112 = 688, so the view scrolls to 1200 -
     * 800 + 168 = 568. A filled blank, or one above scrollY, scrolls straight to 1200.
     */
    public void scrollToBlank(int index) {
        // Line tops are not known yet, for example before the first pre-draw. The request is saved
        // and the current selection is dropped.
        if (index >= blankTops.size()) {
            pendingSelect = index;
            if (selectedDrawable != null) {
                // Blank ids are 1-based, so id - 1 gives the list position.
                blankSpans.get(selectedDrawable.getBlankId() - 1).onReset(textView);
                textView.invalidate();
            }
            return;
        }
        if (index >= blankSpans.size())
            return;
        // The nearest ancestor ScrollView found in onLayout is scrolled if there is one; otherwise
        // this view is.
        ScrollView parent = null;
        if (scrollParent != null)
            parent = scrollParent;
        else
            parent = this;
        for (int i = 0; i < blankSpans.size(); i++) {
            ClickImageSpan span = blankSpans.get(i);
            if (i == index) {
                span.onClicked(textView);
            }
            else {
                span.onReset(textView);
            }
        }
        int scrollY = parent.getScrollY();

        // Subtracting one line spacing keeps a line of context above the blank.
        int blankTop = blankTops.get(index) - lineSpacingPx;
        int bottom = getHeight();
        // Only the part of the view actually on screen counts; if none is visible, the full height
        // is used.
        int viewHeight = (getLocalVisibleRect(visibleRect)) ? visibleRect.height() : bottom;
        viewHeight = viewHeight - heightOffset;

        if (scrollY <= blankTop && !((BlankDrawable) blankSpans.get(index).getDrawable()).hasContent()) {
            // an empty blank below the top only scrolls when it lies past the visible area
            if (blankTop > scrollY + viewHeight - lineSpacingPx * 2)
                parent.smoothScrollTo(0, blankTop - viewHeight + lineSpacingPx * 3);
        }
        else {
            parent.smoothScrollTo(0, blankTop);
        }
        textView.invalidate();
    }

    public int getBlankSize() {
        return blankPositions.size();
    }

    public BlankDrawable getDrawableSelect() {
        return selectedDrawable;
    }

    public OnSpanClickListener getOnSpanClickListener() {
        return onSpanClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the ancestor reference and releases every blank drawable when the view leaves the
        // window.
        scrollParent = null;
        for (ClickImageSpan span : blankSpans) {
            BlankDrawable drawable = (BlankDrawable) span.getDrawable();
            drawable.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Walks up to the closest ScrollView ancestor. If none is found, the earlier value is
        // kept.
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollView))
            parent = parent.getParent();
        if (parent != null)
            scrollParent = (ScrollView) parent;
    }

    /**
     * index is 0-based; indices at or past the blank count are ignored.
     */
    public void setBitmap(int index, String url) {
        if (index >= blankSpans.size())
            return;
        BlankDrawable blank = (BlankDrawable) blankSpans.get(index).getDrawable();
        loadBlankBitmap(url, blank);
    }

    public void setBlankText(int index, String text) {
        if (index >= blankSpans.size())
            return;
        if (!TextUtils.isEmpty(text)) {
            BlankDrawable blank = (BlankDrawable) blankSpans.get(index).getDrawable();
            // Adds the 1-based number and a dot, so index 0 with "cat" shows "{1}.cat". Empty text
            // leaves the blank as it is.
            fillBlank(blank, "{" + (index + 1) + "}." + text);
            applySpans();
        }
    }

    public void setBlankText(int index, String text, boolean isAnalyze) {
        if (index >= blankSpans.size())
            return;
        if (!TextUtils.isEmpty(text)) {
            BlankDrawable blank = (BlankDrawable) blankSpans.get(index).getDrawable();
            // Without analyze mode the text is shown bare. In analyze mode it gets a "{n}" prefix
            // with no dot.
            fillBlank(blank, (!isAnalyze ? "" : ("{" + (index + 1) + "}")) + text);
            applySpans();
        }
    }

    /**
     * The mode is applied even when text is empty.
     */
    public void setBlankTextWithStyleType(int index, String text, int blankStyleType) {
        if (index >= blankSpans.size())
            return;
        BlankDrawable blankDrawable = (BlankDrawable) blankSpans.get(index).getDrawable();
        // fillBlank sizes the blank by the view-wide blankStyleType; the mode passed in is applied
        // to the drawable afterwards.
        if (!TextUtils.isEmpty(text)) {
            fillBlank(blankDrawable, "{" + (index + 1) + "}" + text);
        }
        blankDrawable.setMode(blankStyleType, getResources());
        applySpans();
    }

    public void setCanEdit(boolean isEdit) {
        // Clickability gates every span callback; the drawables are enabled or disabled to match.
        setClickable(isEdit);
        for (ClickImageSpan span : blankSpans) {
            BlankDrawable blank = (BlankDrawable) span.getDrawable();
            blank.setEnabled(isEdit);
        }
    }

    public void setHeightOffsets(int heightOffset) {
        this.heightOffset = heightOffset;
    }

    public void setOnSpanClickListener(OnSpanClickListener onSpanClickListener) {
        this.onSpanClickListener = onSpanClickListener;
    }

    public void setSelectedText(String text) {
        if (selectedDrawable != null && !TextUtils.isEmpty(text)) {
            // getBlankId is already 1-based, so no +1 is needed here, unlike setBlankText.
            text = "{" + selectedDrawable.getBlankId() + "}" + text;
            fillBlank(selectedDrawable, text);
            applySpans();
        }
    }

    public void setSelectedText(String text, boolean isAnalyze) {
        if (selectedDrawable != null) {
            boolean isFillBlank = !TextUtils.isEmpty(text);
            // Empty text shows just the blank's number and marks the blank as not filled.
            if (!isFillBlank) {
                text = "" + selectedDrawable.getBlankId();
            }
            else {
                text = (!isAnalyze ? "" : ("{" + selectedDrawable.getBlankId() + "}")) + text;
            }
            fillBlank(selectedDrawable, text);
            selectedDrawable.setFilled(isFillBlank);
            applySpans();
        }
    }

    public void setText(SpannableString ss) {
        spannableText = ss;
        blankSpans.clear();
        blankPositions.clear();

        ClickImageSpan[] spans = ss.getSpans(0, ss.length(), ClickImageSpan.class);
        // Sorting by span index makes list position i hold blank i+1, whatever order getSpans
        // returns.
        Arrays.sort(spans, new Comparator<ClickImageSpan>() {
            @Override
            public int compare(ClickImageSpan lhs, ClickImageSpan rhs) {
                return lhs.getIndex() > rhs.getIndex() ? 1 : -1;
            }
        });
        for (ClickImageSpan span : spans) {
            blankSpans.add(span);
            blankPositions.add(ss.getSpanStart(span));
        }

        textView.setText(spannableText);
    }

    public void setText(String html) {
        // A non-breaking space is put before markup that begins with a span.
        if (html.startsWith("<span"))
            html = "&nbsp;" + html;
        Html.ImageGetter imgGetter = new PicassoImageGetter(textView, getResources(), Picasso.with(getContext()));
        // Each "<span data-ph" run, matched lazily up to the first "</span>", becomes an empty
        // blank tag. A fresh BlankTagHandler numbers the blanks from 1.
        Spanned blank = Html.fromHtml(html.replaceAll("<span data-ph.+?</span>", "<blank/>"), imgGetter,
                new BlankTagHandler(getContext(), this));
        VerticalImageSpan.replaceImageSpans(blank);
        setText(new SpannableString(blank));
    }

    public void setText(String html, int blankStyleType) {
        // Stored before parsing, because createBlankSpan reads it for each blank.
        this.blankStyleType = blankStyleType;
        if (blankStyleType == BlankDrawable.MODE_FOR_WRITING) {
            blankWidth = DisplayUtil.dpToPx(100, getResources());
            lineSpacingMultiplier = 2f;
            textView.setLineSpacing(0, lineSpacingMultiplier);
            lineSpacingPx = (int) (lineHeight * lineSpacingMultiplier);
            int paddingTop = textView.getPaddingTop();
            // In writing mode the top padding is at least 0.7 × (2 × descent + lineHeight). For
            // example, descent 7 and lineHeight 33 give (int) 32.9 = 32. Bottom padding is set to
            // 0.
            int minPaddingTop = (int) ((fontMetrics.descent * 2 + lineHeight) * 0.7f);
            paddingTop = paddingTop >= minPaddingTop ? paddingTop : minPaddingTop;
            textView.setPadding(0, paddingTop, 0, 0);
        }
        if (html.startsWith("<span"))
            html = "&nbsp;" + html;
        html = html.replaceAll("<span data-ph.+?</span>", "<blank/>");
        Html.ImageGetter imgGetter = new PicassoImageGetter(textView, getResources(), Picasso.with(getContext()));
        Spanned blank = Html.fromHtml(html, imgGetter, new BlankTagHandler(getContext(), this));
        VerticalImageSpan.replaceImageSpans(blank);
        setText(new SpannableString(blank));
    }

    /**
     * Loads the markup in writing mode.
     */
    public void setTextDefaultSelected(String html){
        setText(html, BlankDrawable.MODE_FOR_WRITING);
    }

    public interface OnSpanClickListener {
        public void onSpanClick(ClickImageSpan span);
    }
}
