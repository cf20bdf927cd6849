/*
 * An EditText that appends an EmojiFilter to every filter array set on it, including the filters
 * it has at construction. EmojiFilter holds a static set of strings, built once from single code
 * points, inclusive ranges and multi-value sequences. It rejects an inserted chunk only when the
 * whole chunk equals one of those strings. A chunk that holds an entry alongside other characters
 * does not match and is kept.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

/**
 *  不允许输入emoji表情。
 *  使用说明：
 *  1：作为普通EditText一样使用或者扩展
 *  2：仅检测setFilters方法，其他set方法请根据自己业务安全考虑由  实际开发者完成
 */
public class EmojiBannedEditText extends EditText {
	
    public EmojiBannedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFilters();
    }
 
    public EmojiBannedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFilters();
    }
 
    public EmojiBannedEditText(Context context) {
        super(context);
        applyFilters();
    }
    
    private void applyFilters(){
    	InputFilter[] filters = getFilters();
    	// Setting the current filters again sends them through the override, which adds the emoji
    	// filter at the end.
    	setFilters(filters);
    }
    
    @Override
    public void setFilters(InputFilter[] filters) {
        // The new array is one longer: the given filters keep their order and EmojiFilter takes
        // the last slot, e.g. [LengthFilter] becomes [LengthFilter, EmojiFilter]. Filters read
        // back from getFilters and set again gain another EmojiFilter.
        InputFilter[] newFilters = new InputFilter[filters.length+1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[newFilters.length-1]=new EmojiFilter();
        super.setFilters(newFilters);
    }
    
	public static class EmojiFilter implements InputFilter {
		/**
		 * Filled once in the static block and only read afterwards by filter; a match needs exact
		 * string equality.
		 */
		private static Set<String> emojiSet = new HashSet<String>();
		static {
			Set<Integer> emojiIntSet = new HashSet<Integer>();
			// Each range includes both ends and is added one code point at a time; overlapping
			// ranges such as the first and the 0x1F600 one add duplicates, which the set ignores.
			addCodePointRange(emojiSet,0x1F601, 0x1F64F);
			addCodePointRange(emojiSet,0x2702, 0x27B0);
			addCodePointRange(emojiSet,0x1F680, 0x1F6C0);
			addCodePoint(emojiSet,0x24C2);
			addCodePointRange(emojiSet,0x1F170, 0x1F251);
			addCodePointRange(emojiSet,0x1F600, 0x1F636);
			addCodePointRange(emojiSet,0x1F681, 0x1F6C5);
			addCodePointRange(emojiSet,0x1F30D, 0x1F567);
			addCodePoint(emojiSet,0x1F004);
			addCodePoint(emojiSet,0x1F0CF);
			addCodePointRange(emojiSet,0x1F300, 0x1F30D);
			addCodePointRange(emojiSet,0x1F5FB, 0x1F5FF);
			
			addCodePoint(emojiSet,0x000000A9);
			addCodePoint(emojiSet,0x000000AE);
			addCodePoint(emojiSet,0x00000023);
			addCodePoint(emojiSet,0x0000203C);
			addCodePoint(emojiSet,0x00002049);
			addCodePoint(emojiSet,0x000020E3);
			addCodePoint(emojiSet,0x00002122);
			addCodePoint(emojiSet,0x00002139);
			addCodePointRange(emojiSet,0x00002194, 0x00002199);
			addCodePointRange(emojiSet,0x000021A9, 0x000021AA);
			addCodePointRange(emojiSet,0x0000231A, 0x0000231B);
			addCodePointRange(emojiSet,0x000023E9, 0x000023EC);
			addCodePoint(emojiSet,0x000023F0);
			addCodePoint(emojiSet,0x000023F3);
			addCodePointRange(emojiSet,0x000025AA, 0x000025AB);
			addCodePointRange(emojiSet,0x000025FB, 0x000025FE);
			addCodePointRange(emojiSet,0x00002600, 0x000026FE);
			addCodePointRange(emojiSet,0x00002934, 0x00002935);
			addCodePointRange(emojiSet,0x00002B05, 0x00002B07);
			addCodePointRange(emojiSet,0x00002B1B, 0x00002B1C);
			addCodePoint(emojiSet,0x00002B50);
			addCodePoint(emojiSet,0x00002B55);
			addCodePoint(emojiSet,0x00003030);
			addCodePoint(emojiSet,0x0000303D);
			addCodePoint(emojiSet,0x00003297);
			addCodePoint(emojiSet,0x00003299);
			// Adds ten two-value strings, each value from 0x30 to 0x39 followed by 0x20E3.
			addSurrogatePairRange(emojiSet, 0x000020E3, 0x00000030, 0x00000039);
			addCodePoint(emojiSet,0x000025B6);
			
			
			// Each value here is a surrogate char, so a pair forms the same string as the single
			// code point it encodes in UTF-16, and four values form two such code points.
			addCodePoints(emojiSet,0xd83d,0xdc46);
			addCodePoints(emojiSet,0xd83d,0xdd95);
			addCodePoints(emojiSet,0xd83e,0xdd18);
			addCodePoints(emojiSet,0xd83d,0xdd96);
			addCodePoint(emojiSet,0x000027BF);
			addCodePoint(emojiSet,0x000025C0);
			addCodePoints(emojiSet,0xd83c,0xdde9,0xd83c,0xddea);
			addCodePoints(emojiSet,0xd83c,0xddf7,0xd83c,0xddfa);
			addCodePoints(emojiSet,0xd83c,0xddeb,0xd83c,0xddf7);
			addCodePoints(emojiSet,0xd83c,0xddf0,0xd83c,0xddf7);
			addCodePoints(emojiSet,0xd83c,0xddfa,0xd83c,0xddf8);
			addCodePoints(emojiSet,0xd83c,0xddef,0xd83c,0xddf5);
			addCodePoints(emojiSet,0xd83c,0xddea,0xd83c,0xddf8);
			addCodePoints(emojiSet,0xd83c,0xddec,0xd83c,0xdde7);
			addCodePoints(emojiSet,0xd83c,0xdde8,0xd83c,0xddf3);
			addCodePoints(emojiSet,0xd83d,0xdda5);
			addCodePoints(emojiSet,0xd83c,0xddee,0xd83c,0xddf9);
		}
		
		/**
		 * The set argument is only checked for null; the value always goes into emojiSet.
		 */
		private static void addCodePoint(Set<String> set, int i) {
		      if (set == null) return;
			  emojiSet.add(new String(new int[]{i},0,1));
		 }
		 
		/**
		 * A range whose start is above its end adds nothing.
		 */
		private static void addCodePointRange(Set<String> set, int startInclusive, int endInclusive) {
		    if (set == null) return;
		    if (startInclusive > endInclusive) return;
		    for (int i = startInclusive; i <= endInclusive; i++) {
		    	emojiSet.add(new String(new int[]{i},0,1));
		    }
		}
		
		// Adds each code point of the range followed by mainStart
		private static void addSurrogatePairRange(Set<String> set, int mainStart, int SupplementaryStartInclusive, int SupplementaryEndInclusive) {
		    if (set == null) return;
		    if (SupplementaryStartInclusive > SupplementaryEndInclusive) return;
		    for (int i = SupplementaryStartInclusive; i <= SupplementaryEndInclusive; i++) {
		    	emojiSet.add(new String(new int[]{i,mainStart},0,2));
		    }
		}
		
		/**
		 * Joins all values into one entry, so such a sequence matches only as a whole chunk.
		 */
		private static void addCodePoints(Set<String> set,int... args) {
			if (set == null) return;
			emojiSet.add(new String(args,0,args.length));
		}
		
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String s = source.toString();
			if(emojiSet.contains(s)){
				return "";
			}else{
				return source;
			}
		}
	}
}
