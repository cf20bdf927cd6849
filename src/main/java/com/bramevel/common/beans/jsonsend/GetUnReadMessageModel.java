/*
 * Adds no fields of its own; it carries only what BaseSend holds.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class GetUnReadMessageModel extends BaseSend {
}
