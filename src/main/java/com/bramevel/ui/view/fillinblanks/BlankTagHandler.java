/*
 * Turns each blank tag met while Html.fromHtml parses markup into a numbered, clickable blank for
 * the view. On the opening tag it appends a space and a placeholder character. On the closing tag
 * it attaches the view's span to that character. Numbering starts at 1 for each handler instance.
 */
package com.bramevel.ui.view.fillinblanks;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;

import com.bramevel.util.HtmlImageTagHandler;

import java.util.Locale;

import org.xml.sax.XMLReader;

public class BlankTagHandler extends HtmlImageTagHandler {
    /**
     * Counts blanks in document order. A new handler is needed for each parse so numbering
     * restarts at 1.
     */
    private int blankIndex = 1;
    private ClickImgSpanTextView view;

    public BlankTagHandler(Context context, ClickImgSpanTextView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        super.handleTag(opening, tag, output, xmlReader);
        if (tag.toLowerCase(Locale.getDefault()).equals("blank")) {
            if (opening) {
                output.append(" M");
            }
            else {
                int len = output.length();
                // The span covers only the last character, which is the placeholder "M" appended
                // by the opening tag. The space before it keeps the placeholder apart from the
                // preceding text.
                output.setSpan(view.createBlankSpan(blankIndex), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                blankIndex++;
            }
        }
    }
}
