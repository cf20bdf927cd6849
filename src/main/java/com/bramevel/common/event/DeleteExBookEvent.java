/*
 * Event with no fields; its type alone carries the signal.
 */
package com.bramevel.common.event;

public class DeleteExBookEvent {

}
