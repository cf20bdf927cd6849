package com.bramevel.ui.view.menuview;

/**
 * One entry of a menu bar: icon, title and the number the screen acts on (a page, route, id or
 * action, depending on the screen).
 */
public class MenuItem {
    private final int icon;
    private final String title;
    private final int id;

    public MenuItem(int icon, String title, int id) {
        this.icon = icon;
        this.title = title;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getPage() {
        return id;
    }

    public int getRoute() {
        return id;
    }

    public int getAction() {
        return id;
    }
}
