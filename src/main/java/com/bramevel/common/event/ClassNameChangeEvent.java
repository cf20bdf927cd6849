package com.bramevel.common.event;

public class ClassNameChangeEvent {
    private String className;

    public ClassNameChangeEvent(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
