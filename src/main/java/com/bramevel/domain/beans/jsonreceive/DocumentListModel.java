/*
 * Holds a list of Document entries and a TotalCount on top of ApiResult.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class DocumentListModel extends ApiResult {
    private List<Document> Documents;

    /**
     * Kept apart from the list, so it can differ from getDocuments().size(). Nothing here ties the
     * two together.
     */
    private int TotalCount;

    public List<Document> getDocuments() {
        return Documents;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setDocuments(List<Document> Documents) {
        this.Documents = Documents;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }
}
