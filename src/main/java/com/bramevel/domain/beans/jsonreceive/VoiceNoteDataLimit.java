/*
 * Counts text, picture and audio items by message-type number and adds them into a total.
 * addMsgCount and deleteMsgCount change one counter by 1, based on the type, and the setters
 * overwrite counters directly. The MAX constants are plain public values, and this class does not
 * check the counts against them.
 */
package com.bramevel.domain.beans.jsonreceive;

public class VoiceNoteDataLimit {
    /**
     * 文字个数
     */
    public static final int TEXT_MAX = 100;
    /**
     * 图片个数
     */
    public static final int PIC_MAX = 4;
    /**
     * 语音个数
     */
    public static final int VOICE_MAX = 10;

    private int audioCount;

    private int pictureCount;

    private int textCount;

    public VoiceNoteDataLimit() {
    }

    /**
     * The arguments come in the order audio, picture, text. The fields are assigned in a different
     * order, which makes no difference to the result.
     */
    public VoiceNoteDataLimit(int audioCount, int pictureCount, int textCount) {
        this.audioCount = audioCount;
        this.textCount = textCount;
        this.pictureCount = pictureCount;
    }

    // message type: 1 = text, 2 = picture, 3 = audio
    public void addMsgCount(int messageType) {
        // Any type other than 1, 2 or 3 falls to default and changes nothing. For example,
        // starting from (0, 0, 0), calls with 2, 2, 1 and 7 leave picture at 2, text at 1, audio
        // at 0 and a total of 3.
        switch (messageType) {
            case 2:
                pictureCount++;
                break;
            case 3:
                audioCount++;
                break;
            case 1:
                textCount++;
                break;
            default:
                break;
        }
    }

    /**
     * Same type mapping as addMsgCount. Nothing stops a counter at zero, so deleting a type whose
     * count is 0 makes that counter -1 and lowers getTotalCount.
     */
    public void deleteMsgCount(int messageType) {
        switch (messageType) {
            case 2:
                pictureCount--;
                break;
            case 3:
                audioCount--;
                break;
            case 1:
                textCount--;
                break;
            default:
                break;
        }

    }

    public int getAudioCount() {
        return audioCount;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public int getTextCount() {
        return textCount;
    }

    /**
     * Computed on every call from the three counters rather than stored. For example, audio 3,
     * text 1 and picture 2 give 6.
     */
    public int getTotalCount() {
        return audioCount + textCount + pictureCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public void setTextCount(int textCount) {
        this.textCount = textCount;
    }
}
