/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.bramevel.common.event;

public class SuccessResetPsw {
}
