/*
 * Wraps a public list of TagBase tags that callers can read directly or through the getter; there
 * is no setter.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.domain.beans.TagBase;

import java.util.List;

/**
 * Json解析常用标签
 */
public class CommonlyUsedTagObject {
    public List<TagBase> CommonlyUsedTags;

    public List<TagBase> getCommonlyUsedTags() {
        return CommonlyUsedTags;
    }
}
