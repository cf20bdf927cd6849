/*
 * An EditText that stores emoji as bracketed tokens such as "[hex]" and draws each token as an
 * image. An input filter turns a typed character that has an emoji_<hex> drawable into its token.
 * A TextWatcher saves the old text before each change and afterwards scans the new text for
 * tokens, setting ImageSpans over them. spanPositions maps token start offsets to token text so
 * the scan can skip tokens that already have a span; updatePositions and computeTextDiff shift
 * those offsets after an edit.
 */
package com.bramevel.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.bramevel.R;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class EmojiEditText extends EditText {

	/**
	 * Width and height in px for every emoji drawable: emojiconSize when given, else the text
	 * size.
	 */
	private int iconSize;
	private Map<String, Drawable> drawableMap = new HashMap<String, Drawable>();
	private Map<Integer, String> spanPositions = new HashMap<Integer, String>();
	private String lastText = "";

	public EmojiEditText(Context context) {
		super(context);

		initAttributes(null);
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(attrs);
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String bytesToUnicodeHex(byte[] bytes) {
		try {
			String s = new String(bytes, Charset.forName("UTF-8"));
			int[] codePoints = toCodePoints(s);
			for (int n = 0; n < codePoints.length; ++n) {
				String hex = Integer.toHexString(codePoints[n]);
			}
			return Integer.toHexString(s.codePointAt(0));
		} catch (Exception e) {
			return null;
		}
	}

	private void insertEmojiSpan(int start, String emojiString, int len, Spannable span) {

		spanPositions.put(start, emojiString);
		int end = start + len;

		// Strips the brackets to form the drawable name, e.g. "[abc]" gives abc and resource
		// emoji_abc.
		String iconName = emojiString.substring(1, emojiString.length() - 1);
		int id = 0;
		try {

			Context context = getContext();
			Resources resource = context.getResources();

			// getIdentifier returns 0 when no such drawable exists; getDrawable then throws and
			// the empty catch leaves the token as plain text.
			id = resource.getIdentifier("emoji_" + iconName, "drawable",
					getContext().getPackageName());

			// Keyed by the id as a string, so each drawable is loaded once and shared by every
			// span of that emoji.
			if (!drawableMap.containsKey("" + id)) {
				drawableMap.put("" + id, getContext().getResources().getDrawable(id));
			}

			Drawable d = drawableMap.get("" + id);
			d.setBounds(0, 0, iconSize, iconSize);

			// INCLUSIVE_EXCLUSIVE makes text typed exactly at the token's start join the span,
			// while text typed at its end does not.
			span.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		} catch (Exception e) {

		}

	}

	private void updatePositions(Spannable span) {

		Object[] result = computeTextDiff(span.toString(), lastText);
		String diffText = (String)result[0];
		if (diffText.equals("")) {
			return;
		}

		int diffLen = diffText.length();

		// diffLen is negative for a deletion, e.g. removing 2 chars gives −2.
		if (span.toString().length() < lastText.length()) {
			diffLen = -1 * diffLen;
		}

		int curPos = (Integer)result[1];

		Map<Integer, String> newPositions = new HashMap<Integer, String>();
		newPositions.putAll(spanPositions);
		// Offsets after curPos are copied to pos + diffLen, e.g. an entry at 10 with curPos 3 and
		// diffLen 2 is also stored at 12; the old keys remain.
		for (Integer pos : spanPositions.keySet()) {

			if (pos > curPos) {
				String emojiString = spanPositions.get(pos);
				newPositions.put(pos + diffLen, emojiString);
			}

		}

		spanPositions = newPositions;
	}

	private void parseEmojis(Spannable span, boolean updatePos) {

		int len = span.length();
		StringBuilder sb = new StringBuilder();

		// Empty text clears all recorded positions, so the next non-empty text gets a span on
		// every token again.
		if (len <= 0) {
			spanPositions.clear();
			return;
		}

		if (updatePos) {
			updatePositions(span);
		}

		int spanStart = 0;
		Map<Integer, String> newPositions = new HashMap<Integer, String>();

		boolean inEmoji = false;
		int emojiLen = 0;

		for (int i = 0; i < len; i++) {
			String curChar = span.subSequence(i, i + 1).toString();

			if (inEmoji == false) {
				// Only the first "[" sets the start; a "[" inside an open token is appended like
				// any other char.
				if (curChar.equals("[")) {
					sb = new StringBuilder();
					spanStart = i;
					inEmoji = true;
					emojiLen = 0;
				}
			}

			if (inEmoji) {
				sb.append(curChar);
				emojiLen++;

				if (curChar.equals("]")) {
					inEmoji = false;

					String emojiString = sb.toString();
					newPositions.put(spanStart, emojiString);

					// A token already recorded at the same start with the same text is skipped
					// unless it ends exactly at the cursor, e.g. "[ab]" at 0 with the cursor at 4
					// gets a new span.
					if (spanPositions.containsKey(spanStart) && spanPositions.get(spanStart).equals(emojiString)
							&& spanStart != getSelectionStart() - emojiString.length()) {
						continue;
					}

					insertEmojiSpan(spanStart, emojiString, emojiLen, span);
				}
			}
		}

		// The new map holds only tokens closed in this text; an unclosed "[" records nothing.
		spanPositions = newPositions;
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs == null) {
			iconSize = (int) getTextSize();
		} else {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.emojIcon);
			iconSize = (int) typedArray.getDimension(R.styleable.emojIcon_emojiconSize, getTextSize());
			typedArray.recycle();
		}

		// These filters replace any set from XML, and the 500-char limit runs after the emoji
		// filter, so it counts the expanded tokens.
		setFilters(new InputFilter[] {
			new InputFilter() {

				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					String s = source.toString();
					String hex = bytesToUnicodeHex(s.getBytes(Charset.defaultCharset()));
					try {

						Context context = getContext();
						Resources resource = context.getResources();
						int id = resource.getIdentifier("emoji_" + hex, "drawable",
								getContext().getPackageName());
						// Returning null keeps the source as typed, so characters without a
						// drawable are left unchanged.
						if (id == 0) {
							return null;
						}

						// Only the first code point becomes a token and the rest follows
						// unchanged, e.g. one emoji followed by "x" becomes "[hex]x".
						return "[" + hex + "]" + s.substring(s.offsetByCodePoints(0, 1));

					} catch (Exception e) {

						return null;
					}
				}
			},
			new InputFilter.LengthFilter(500)
		});

		this.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				lastText = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The first pass sets spans on the live Editable and shifts positions by the diff;
				// the second works on a plain copy, so spans it sets never reach the view, and it
				// only leaves spanPositions matching the text.
				parseEmojis(editable, true);
				String s = editable.toString();
				Spannable span = new SpannableString(s);
				parseEmojis(span, false);
			}
		});
	}

	public static int[] toCodePoints(String s) {
		// Advances two chars past a surrogate pair, so one supplementary char followed by "a"
		// gives two entries.
		final char[] array = s.toCharArray();
		final int length = array.length;
		final int[] codePoints = new int[Character.codePointCount(array, 0, length)];
		int n = 0;
		for (int offset = 0; offset < length;) {
			final int c = Character.codePointAt(array, offset);
			codePoints[n++] = c;
			offset += Character.charCount(c);
		}
		return codePoints;
	}

	/**
	 * 计算两个字符串之间的差异。
	 * 返回值的第1个元素为差异文本，第2个元素为差异位置。
	 */
	private Object[] computeTextDiff(String cur, String last) {
		// Equal strings give an empty diff, which makes updatePositions return early.
		if (cur.equals(last)) {
			return new Object[] {"", new Integer(0)};
		}

		// Text added at the end: cur "abcd" with last "abc" gives "d" at position 3.
		if (cur.startsWith(last)) {
			return new Object[] {cur.replace(last, ""), new Integer(last.length())};
		} else if (cur.endsWith(last)) {
			return new Object[] {cur.replace(last, ""), new Integer(0)};
		} else if (last.endsWith(cur)) {
			return new Object[] {last.replace(cur, ""), new Integer(last.replace(cur, "").length())};
		} else if (last.startsWith(cur)) {
			return new Object[] {last.replace(cur, ""), new Integer(last.length())};
		}

		// Otherwise the shorter string goes into cur and its longest prefix found anywhere in the
		// longer one is the shared part; e.g. "abc" against "aYbc" shares "a", leaves "bc", and
		// returns "Y" at position 1.
		if (cur.length() > last.length()) {
			String tmp = cur;
			cur = last;
			last = tmp;
		}

		String sameString = "";

		for (int i = 0; i < cur.length(); i++) {
			String subString = cur.substring(0, i + 1);
			if (last.contains(subString)) {
				sameString = cur.substring(0, i + 1);
			} else {
				break;
			}
		}

		String res = cur.replace(sameString, "");
		res = last.replace(sameString, "").replace(res, "");

		return new Object[] {res, new Integer(sameString.length())};
	}

}
