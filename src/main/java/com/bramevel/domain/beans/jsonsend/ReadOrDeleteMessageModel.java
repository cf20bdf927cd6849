/*
 * Carries a list of message ids. The field is public, so callers can assign it without the setter.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.ArrayList;

public class ReadOrDeleteMessageModel extends BaseSend
{
    public ArrayList<Integer> Ids;//消息id数组

    public ArrayList<Integer> getIds() {
        return Ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.Ids = ids;
    }
}
