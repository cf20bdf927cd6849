/*
 * Event class with no fields or methods; it carries no data.
 */
package com.bramevel.pluginhostcommon.student.pratice.event;

public class ToKnowledgeEvent
{
}
