/*
 * Public path and PicFlag fields, both null until assigned; no constructor sets them.
 */
package com.bramevel.common.event;

import com.bramevel.common.beans.PicFlag;

public class PicDoneEvent {
    public String path;
    public PicFlag picFlag;
}
