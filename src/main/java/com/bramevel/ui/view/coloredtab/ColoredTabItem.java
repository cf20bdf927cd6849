package com.bramevel.ui.view.coloredtab;

/** A coloured tab: a name, the description shown when selected, its colour and its percentage. */
public class ColoredTabItem {
    private final String name;
    private final String desc;
    private final int color;
    private final float percent;

    public ColoredTabItem(String name, String desc, int color, float percent) {
        this.name = name;
        this.desc = desc;
        this.color = color;
        this.percent = percent;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getColor() {
        return color;
    }

    /** 0 to 100. */
    public float getPercent() {
        return percent;
    }
}
