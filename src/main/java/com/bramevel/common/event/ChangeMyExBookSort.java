/*
 * Event with no fields; posting an instance is the whole signal.
 */
package com.bramevel.common.event;

public class ChangeMyExBookSort {
}
