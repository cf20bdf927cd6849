/*
 * Empty marker interface that RecordManager implements.
 */
package com.bramevel.util.audio.playback;

public interface VoiceRecordable {
}
