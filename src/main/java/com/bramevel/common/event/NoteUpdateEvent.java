/*
 * Public fields for a note: id defaults to -1, text to empty, and editDatas to null.
 */
package com.bramevel.common.event;

import com.bramevel.ui.view.richedittext.EditData;

import java.util.ArrayList;

public class NoteUpdateEvent {
    public ArrayList<EditData> editDatas;
    public long id = -1;
    public String note = "";
}
