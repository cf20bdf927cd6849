/*
 * Carries one document id and extends BaseSend, so it also holds whatever that base class adds.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class DocumentIdSend extends BaseSend {

    private String DocumentId;

    public DocumentIdSend() {

    }

    /**
     * A convenience constructor for setting the id directly. The no-arg form leaves the id null.
     */
    public DocumentIdSend(String DocumentId) {
        this.DocumentId = DocumentId;
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(String DocumentId) {
        this.DocumentId = DocumentId;
    }
}
