/*
 * Wraps one photo URL string for a question search; it is null until setPhotoUrl is called.
 */
package com.bramevel.domain.beans.jsonsend;

public class SearchQuestionSend {
    private String PhotoUrl;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

}
