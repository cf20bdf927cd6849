/*
 * Pairs an order index with a url for one image. The only constructor takes both values, so there
 * is no no-argument constructor, and each instance starts with the values passed in.
 */
package com.bramevel.domain.beans.jsonsend;

public class Image {
    /**
     * 顺序
     */
    private int OrderIndex;

    /**
     * 路径
     */
    private String Url;

    public Image(int orderIndex, String url) {
        OrderIndex = orderIndex;
        Url = url;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public String getUrl() {
        return Url;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
    }

    public void setUrl(String url) {
        Url = url;
    }

}
