/*
 * Immutable triple of an int icon, a name and an id; the constructor sets all three, and there are
 * no setters.
 */
package com.nortetec.lawyer.engine.data;

/**
 * One case category icon of the find page.
 */
public class IconData {
    private int icon;
    private String name;
    private int id;

    public IconData(int icon, String name, int id) {
        this.icon = icon;
        this.name = name;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
