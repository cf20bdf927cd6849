/*
 * Writes and deletes TagBase rows through the inherited daoOpe. Every method catches all
 * exceptions and ignores them, so callers get no sign that a write failed.
 */
package com.bramevel.db;

import android.content.Context;

import com.bramevel.domain.beans.Tag;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.util.VipNotifier;

import java.util.List;

/**
 * 标签数据库操作
 */
public class TagBaseDao extends BaseDao<TagBase>
{

    public TagBaseDao(Context context)
    {
        super(context, TagBase.class);
    }

    /**
     * 更新标签数据库
     **/
    public void addTagList(List<Tag> aData)
    {
        // Does nothing unless VipNotifier.isListNotEmpty accepts the list.
        if (VipNotifier.isListNotEmpty(aData))
            try
            {
                // Each tag is inserted or updated on its own; an exception stops the loop, so
                // later tags are not written while earlier ones stay.
                for(TagBase s : aData)
                    daoOpe.createOrUpdate(s);
            }
            catch (Exception e)
            {}

    }

    /**
     * 更新标签到数据库
     **/
    public void createOrUpdateTag(TagBase aData)
    {
        try
        {
            daoOpe.createOrUpdate(aData);
        }
        catch (Exception e)
        {}
    }

    /**
     * 根据指定ID删除标签
     **/
    public void delTagForId(int id)
    {
        try
        {
            daoOpe.deleteById(id);
        }
        catch (Exception e)
        {}
    }

}
