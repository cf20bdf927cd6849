/*
 * While HTML is parsed into an Editable, turns each span element that has a data-correctIndex
 * attribute into a blank. The text inside the span is replaced by a single "M" with a
 * ClickImageSpan over a BlankDrawable showing "(index)content", and a space is appended after it.
 * attachView must be called before parsing, because it supplies the paint, font metrics and sizes
 * used here. The attributes are read by reflection from the parser's internal fields.
 */
package com.bramevel.ui.view.fillinblanks;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bramevel.util.HtmlImageTagHandler;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public class BlankTagHandler2 extends HtmlImageTagHandler {

	public BlankTagHandler2(Context context) {
		super(context);
	}

	private Object getAttributes(XMLReader xmlReader) throws IllegalAccessException, NoSuchFieldException {
		// Reaches the parser's current element and its attribute holder through private fields; a
		// missing field throws, and handleTag catches it.
		final Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
		elementField.setAccessible(true);
		final Object element = elementField.get(xmlReader);
		final Field attsField = element.getClass().getDeclaredField("theAtts");
		attsField.setAccessible(true);
		final Object atts = attsField.get(element);
		return atts;
	}

	/**
	 * spanStart is the Editable length when a span opens. pendingIndex of -1 means no blank is
	 * waiting for its closing tag.
	 */
	private int spanStart = 0;
	private int pendingIndex = -1;
	private Paint paint;
	private float textSize;
	private Paint.FontMetrics fontMetrics;
	private int blankWidth;
	private int blankHeight;

	private void insertBlank(Editable text) {
		if (pendingIndex != -1) {
			int spanEnd = text.length();
			String selectedContent = text.subSequence(spanStart, spanEnd).toString();
			String newContent = "(" + pendingIndex + ")" + selectedContent;
			BlankDrawable blankDrawable = new BlankDrawable(pendingIndex, context.getResources(), textSize);
			// Width is the larger of five "M"s and "M(index)contentM"; for index 2 and content
			// "cat", the measured string is "M(2)catM".
			int blankWidth2 = (int) paint.measureText("M" + newContent + "M");
			int top = (int) fontMetrics.ascent;
			int w = blankWidth > blankWidth2 ? blankWidth : blankWidth2;
			int bottom = (int) fontMetrics.descent;
			blankDrawable.setPosition(0, top, w, bottom, bottom, blankHeight);
			blankDrawable.setText(newContent);
			blankDrawable.unfocus();
			// The content is replaced before setSpan so that the span covers just the new last
			// character.
			text.replace(spanStart, spanEnd, "M");
			text.setSpan(new ClickImageSpan(blankDrawable, pendingIndex) {

				@Override
				public void onReset(View v) {
				}

				@Override
				public void onPressed(View v) {
				}

				@Override
				public void onClicked(View v) {
				}
			}, text.length() - 1, text.length(), 33);
			pendingIndex = -1;
			text.append(" ");
		}
	}

	public void attachView(TextView textView) {
		paint = textView.getPaint();
		textSize = paint.getTextSize();
		fontMetrics = paint.getFontMetrics();
		blankWidth = (int) paint.measureText("MMMMM");
		blankHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
	}

	@Override
	public void handleTag(final boolean opening, final String tag, Editable output, final XMLReader xmlReader) {
		super.handleTag(opening, tag, output, xmlReader);
		// A closing span with nothing pending does nothing. An opening span without the attribute
		// keeps any earlier pendingIndex but moves spanStart.
		if (tag.equalsIgnoreCase("span")) {
			if (opening) {
				spanStart = output.length();
				try {
					Object atts = getAttributes(xmlReader);
					final Field dataField = atts.getClass().getDeclaredField("data");
					dataField.setAccessible(true);
					String[] data = (String[]) dataField.get(atts);

					final Field lengthField = atts.getClass().getDeclaredField("length");
					lengthField.setAccessible(true);
					int len = (Integer) lengthField.get(atts);

					for (int i = 0; i < len; i++) {
						// each attribute takes five entries: the name at +1, the value at +4
						final String key = data[i * 5 + 1];
						if ("data-correctIndex".equalsIgnoreCase(key)) {
							pendingIndex = Integer.parseInt(data[i * 5 + 4]);
						}
					}
				} catch (Exception ex) {
					// A failed lookup or a bad number is only logged.
					Log.e("ErrorCorrectionHandler", ex.toString());
				}
			} else {
				insertBlank(output);
			}
		}
	}

}
