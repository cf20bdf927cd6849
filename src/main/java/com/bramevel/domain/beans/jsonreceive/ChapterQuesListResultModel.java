/*
 * Extends ApiResult with a list of ChapterSectionNode trees held in a field named Value, which is
 * null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ChapterQuesListResultModel extends ApiResult {
    private List<ChapterSectionNode> Value;

    public List<ChapterSectionNode> getValue() {
        return Value;
    }

    public void setValue(List<ChapterSectionNode> value) {
        Value = value;
    }
}
