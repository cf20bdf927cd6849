/*
 * Event carrying one int filtrateLabel set at construction; its shape matches FiltrateLabelEvent,
 * but the distinct type lets subscribers tell the two apart.
 */
package com.bramevel.common.event;

/**
 * 本周知识点 选择知识点
 */
public class FiltrateLabelKnowEvent {

    private int filtrateLabel;

    public FiltrateLabelKnowEvent(int filtrateLabel) {
        this.filtrateLabel = filtrateLabel;
    }

    public int getFiltrateLabel() {
        return filtrateLabel;
    }

    public void setFiltrateLabel(int filtrateLabel) {
        this.filtrateLabel = filtrateLabel;
    }
}
