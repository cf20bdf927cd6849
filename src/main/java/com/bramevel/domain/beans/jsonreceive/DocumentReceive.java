/*
 * Holds a document id, an int status, a success flag and a failure message as received. The class
 * sets no relation among them, so Success can be true while FailedMessage is non-null.
 */
package com.bramevel.domain.beans.jsonreceive;

public class DocumentReceive {
    private String DocumentId;
    private String FailedMessage;
    /**
     * Defaults to 0 if never set.
     */
    private int Status;
    private boolean Success;

    public String getDocumentId() {
        return DocumentId;
    }

    public String getFailedMessage() {
        return FailedMessage;
    }

    public int getStatus() {
        return Status;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setDocumentId(String DocumentId) {
        this.DocumentId = DocumentId;
    }

    public void setFailedMessage(String FailedMessage) {
        this.FailedMessage = FailedMessage;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
