/*
 * An immutable grid row: a title, a count and an icon resource, fixed when it is made.
 */
package model;

/**
 * One row of the category grid.
 */
public final class ToolItem {

    public final String title;
    public final int count;
    public final int iconRes;

    public ToolItem(String title, int count, int iconRes) {
        this.title = title;
        this.count = count;
        this.iconRes = iconRes;
    }
}
