/*
 * Public fields: id defaults to -1, note to empty, and tagBases to null.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.TagBase;

import java.util.List;

public class TagUpdateEvent {
    public long id = -1;
    public String note = "";
    public List<TagBase> tagBases;
}
