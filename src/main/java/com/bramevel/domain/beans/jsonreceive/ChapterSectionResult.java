/*
 * Extends ApiResult with a list of ChapterSectionModel entries and a default section id. Because
 * ChapterSectionModel equality uses only the id, the default entry can be found with
 * getChapterSections().indexOf(new ChapterSectionModel(id)), which returns -1 if no entry has that
 * id.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ChapterSectionResult extends ApiResult {
    private int DefaultChapterSectionId;
    private List<ChapterSectionModel> ChapterSections;

    public List<ChapterSectionModel> getChapterSections() {
        return ChapterSections;
    }

    public int getDefaultChapterSectionId() {
        return DefaultChapterSectionId;
    }

    public void setChapterSections(List<ChapterSectionModel> chapterSections) {
        ChapterSections = chapterSections;
    }

    public void setDefaultChapterSectionId(int defaultChapterSectionId) {
        DefaultChapterSectionId = defaultChapterSectionId;
    }
}
