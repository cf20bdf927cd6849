/*
 * Carries a list of ImModel messages on top of ApiResult; the getter returns the stored list
 * itself rather than a copy.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.ImModel;

import java.util.List;

public class MessagesModel extends ApiResult {
    private List<ImModel> Messages;

    public List<ImModel> getMessages() {
        return Messages;
    }


    public void setMessages(List<ImModel> Messages) {
        this.Messages = Messages;
    }

}
