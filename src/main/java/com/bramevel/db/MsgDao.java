/*
 * Stores MessageData rows on top of BaseDao, using the daoOpe it provides. Rows are matched by
 * their Id column: add inserts a new message or, for a known Id, only refreshes its read flag.
 * Batch delete and mark-read take arrays of Ids, and queryAll returns all messages sorted with
 * MessageIdComparator.
 */
package com.bramevel.db;

import android.content.Context;
import android.util.Log;

import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.util.MessageIdComparator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgDao extends BaseDao<MessageData> {
    public MsgDao(Context context) {
        super(context, MessageData.class);
    }

    @Override
    public boolean add(MessageData msg) {
        try {
            List<MessageData> models = daoOpe.queryBuilder().where()
                    .eq("Id", msg.getId()).query();
            if (models != null && models.size() > 0) {
                MessageData msgData = models.get(0);
                msgData.setRead(msg.getIsRead());
                return (daoOpe.update(msgData) > 0) ? true : false;
            }
            return (daoOpe.create(msg) > 0) ? true : false;
        } catch (SQLException e) {
            Log.e("MsgDao", e.toString());
            return false;
        }
    }

    /**
     * Deletes every row matching each Id in turn; an SQLException stops the loop, so later Ids are
     * not processed.
     */
    public void delete(int[] ids) {
        try {
            for (int id : ids) {
                List<MessageData> msgs = daoOpe.queryBuilder().where()
                        .eq("Id", id).query();
                if (msgs != null && msgs.size() > 0) {
                    for (MessageData msgData : msgs) {
                        daoOpe.delete(msgData);
                    }
                }
            }
        } catch (SQLException e) {
            Log.e("MsgDao", e.toString());
        }
    }

    /**
     * Returns rows whose locatId is strictly greater than the argument, in no set order, or null
     * on an error.
     */
    public List<MessageData> getTopMesgByID(int locatId) {
        List<MessageData> data = null;
        try {
            data = daoOpe.queryBuilder().where().gt("locatId", locatId)
                    .query();
        } catch (SQLException e) {
            Log.e("MsgDao", e.toString());
        }
        return data;
    }

    @Override
    public List<MessageData> queryAll() {
        List<MessageData> messageDatas = super.queryAll();
        if (messageDatas == null) {
            return new ArrayList<MessageData>();
        }
        Collections.sort(messageDatas, new MessageIdComparator());
        return messageDatas;
    }

    /**
     * Sets the read flag on every row matching each Id and writes it back; Ids with no row are
     * skipped.
     */
    public void setRead(int[] ids) {
        try {
            for (int id : ids) {
                List<MessageData> msgs = daoOpe.queryBuilder().where()
                        .eq("Id", id).query();
                if (msgs != null && msgs.size() > 0) {
                    for (MessageData msgData : msgs) {
                        msgData.setRead(true);
                        daoOpe.update(msgData);
                    }
                }
            }
        } catch (SQLException e) {
            Log.e("MsgDao", e.toString());
        }
    }
}
