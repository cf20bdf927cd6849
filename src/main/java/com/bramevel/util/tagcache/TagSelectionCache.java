/*
 * Holds an in-memory list of Tag objects and a second list of TagBase entries used to swap
 * incoming tags for the stored instances. The TagBase list is filled from TagBaseDao at most once,
 * on the first resolveTagBases call that finds it empty. The add, set, remove and rename methods
 * change both lists together. Entries are matched by equals through contains and indexOf.
 */
package com.bramevel.util.tagcache;

import android.content.Context;

import com.bramevel.db.TagBaseDao;
import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.util.VipNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择缓存管理器（单例）。
 *
 * <p>维护两个独立的列表：
 * <ul>
 *     <li>{@link #selectedTags} — 当前的标签列表</li>
 *     <li>{@link #cachedTagBases} — 缓存的标签数据，用于匹配</li>
 * </ul>
 *
 * <p>缓存为空时，首次调用 {@link #resolveTagBases(Context, List)} 会从数据库加载缓存数据。</p>
 */
public class TagSelectionCache {

    private static TagSelectionCache instance;
    private boolean loaded;
    private List<TagBase> cachedTagBases = new ArrayList<TagBase>();
    private List<Tag> selectedTags = new ArrayList<Tag>();

    public static TagSelectionCache getInstance() {
        if (instance == null) {
            synchronized (TagSelectionCache.class) {
                if (instance == null) {
                    instance = new TagSelectionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with cached [A] and input [A', B], where A' equals A, the result is [A] and B is
     * dropped. If the cache is still empty after the one database read, the input tags are
     * returned as they are, in a new list.
     */
    public List<TagBase> resolveTagBases(Context context, List<TagBase> tagList) {
        List<TagBase> matchedTags = new ArrayList<TagBase>();
        if (!VipNotifier.isListNotEmpty(cachedTagBases) && !loaded) {
            // Set before the query so an empty table is not read again on later calls.
            loaded = true;
            cachedTagBases = new TagBaseDao(context).queryAll();
        }
        if (VipNotifier.isListNotEmpty(cachedTagBases)) {
            if (VipNotifier.isListNotEmpty(tagList)) {
                for (TagBase tag : tagList) {
                    if (cachedTagBases.contains(tag)) {
                        matchedTags.add(cachedTagBases.get(cachedTagBases.indexOf(tag)));
                    }
                }
            }
        } else if (VipNotifier.isListNotEmpty(tagList)) {
            matchedTags.addAll(tagList);
        }
        return matchedTags;
    }

    /**
     * Only the current list is cleared; the cached entries stay for matching.
     */
    public void clearTags() {
        selectedTags.clear();
    }

    public void addTag(Tag tag) {
        if (tag != null) {
            selectedTags.add(tag);
            cachedTagBases.add(tag);
        }
    }

    /**
     * Replaces both lists, so entries loaded from the database are dropped as well.
     */
    public void setTags(List<Tag> tagList) {
        selectedTags.clear();
        cachedTagBases.clear();
        if (VipNotifier.isListNotEmpty(tagList)) {
            selectedTags.addAll(tagList);
            cachedTagBases.addAll(tagList);
        }
    }

    /**
     * Live list; the caller's edits change the cache itself.
     */
    public List<Tag> getTags() {
        return selectedTags;
    }

    public void removeTag(Tag tag) {
        selectedTags.remove(tag);
        cachedTagBases.remove(tag);
    }

    public void renameTag(Tag tag) {
        if (tag != null) {
            int index = selectedTags.indexOf(tag);
            if (VipNotifier.isIndexValid(selectedTags, index)) {
                selectedTags.get(index).setTagName(tag.getTagName());
                // cachedTagBases is looked up on its own, since the two lists need not share order.
                int cachedIndex = cachedTagBases.indexOf(tag);
                if (cachedIndex >= 0) {
                    cachedTagBases.get(cachedIndex).setTagName(tag.getTagName());
                }
            }
        }
    }
}
