/*
 * getSpelling keeps Latin letters as written and gives a lowercase pinyin initial for each Chinese
 * character. Spaces and digits are dropped, so "123" yields an empty string.
 */
package com.bramevel.ui.view.lettersort;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterParserTest {

    @Test
    public void namesGiveTheirPinyinInitials() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zs", parser.getSpelling("张三"));
        assertEquals("lxm", parser.getSpelling("李小明"));
        assertEquals("Tomw", parser.getSpelling("Tom 王"));
        assertEquals("", parser.getSpelling("123"));
    }
}
