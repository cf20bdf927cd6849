/*
 * Bean carrying an HTML string with an image type id and a maximum width; unlike most request
 * beans here it does not extend BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

public class GetImageFromHtmlRequest {

    private String Html;
    private int ImageTypeId;
    /**
     * Plain int with no bound checks; 0 until set.
     */
    private int MaxWidth;

    public String getHtml() {
        return this.Html;
    }

    public int getImageTypeId() {
        return this.ImageTypeId;
    }

    public int getMaxWidth() {
        return this.MaxWidth;
    }

    public void setHtml(String Html) {
        this.Html = Html;
    }

    public void setImageTypeId(int ImageTypeId) {
        this.ImageTypeId = ImageTypeId;
    }

    public void setMaxWidth(int MaxWidth) {
        this.MaxWidth = MaxWidth;
    }
}
