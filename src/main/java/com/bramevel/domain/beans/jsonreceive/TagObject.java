/*
 * Wraps a list of Tag objects, storing the caller's list reference as set and returning it
 * unchanged.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.Tag;

import java.util.List;

public class TagObject {

    private List<Tag> Tags;

    public List<Tag> getTags() {
        return Tags;
    }

    public void setTags(List<Tag> tags) {
        Tags = tags;
    }
}
