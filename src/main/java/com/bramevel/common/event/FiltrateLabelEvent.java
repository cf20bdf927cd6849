/*
 * Event carrying one int filtrateLabel, given at construction and changeable through its setter.
 */
package com.bramevel.common.event;

/**
 * 本周知识点 选择标签
 */
public class FiltrateLabelEvent {

    private int filtrateLabel;

    public FiltrateLabelEvent(int filtrateLabel) {
        this.filtrateLabel = filtrateLabel;
    }

    public int getFiltrateLabel() {
        return filtrateLabel;
    }

    public void setFiltrateLabel(int filtrateLabel) {
        this.filtrateLabel = filtrateLabel;
    }
}
