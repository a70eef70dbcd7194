/*
 * An immutable value that FolderWiseFileActivity receives as a Serializable extra. FileLoader
 * matches its title against category names and, for storage, uses its path as the root prefix.
 */
package model;

import java.io.Serializable;

/**
 * What FolderWiseFileActivity lists: a category (its title, path "KING007") or a storage volume
 * (its label and root path).
 */
public final class CategoryItem implements Serializable {

    public final String title;
    public final String path;
    public final int count;

    public CategoryItem(String title, String path, int count) {
        this.title = title;
        this.path = path;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }
}
