/*
 * Three integer codes, 1 to 3, tagging text, image and voice message items.
 */
package com.bramevel.domain.beans.jsonreceive;

public class MessageContentType {
    public final static int TEXT_TYPE_ITEM = 1;
    public final static int  IMG_TYPE_ITEM = 2;
    public final static int VOICE_TYPE_ITEM = 3;
}
