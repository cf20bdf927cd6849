/*
 * Carries, beside the inherited ApiResult fields, an excellent entry's id, its content text and a
 * list of student ids.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ExcellentResult extends ApiResult {
    private String Content;
    private int ExcellentId;
    /**
     * Holds boxed Integer elements, so a null entry would throw when unboxed to int.
     */
    private List<Integer> Students;

    public String getContent() {
        return Content;
    }
    public int getExcellentId() {
        return ExcellentId;
    }
    public List<Integer> getStudents() {
        return Students;
    }
    public void setContent(String content) {
        Content = content;
    }
    public void setExcellentId(int excellentId) {
        ExcellentId = excellentId;
    }
    public void setStudents(List<Integer> students) {
        Students = students;
    }
}
