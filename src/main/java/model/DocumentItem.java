/*
 * A mutable record of one scanned document, serializable so it can travel in an intent. equals and
 * hashCode rest on the path alone, so sets and list lookups treat two entries for the same file as
 * one even when size or date differ. String.valueOf keeps a null path on this side from throwing.
 */
package model;

import java.io.Serializable;

/**
 * One scanned document. date is in seconds since the epoch, as the media index stores it. Two
 * items are the same document when their paths are equal.
 */
public final class DocumentItem implements Serializable {

    public int id;
    public String title;
    public String fileName;
    public String path;
    public String mimeType;
    public long size;
    public long date;

    public DocumentItem(int id, String title, String fileName, String path, String mimeType, long size, long date) {
        this.id = id;
        this.title = title;
        this.fileName = fileName;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.date = date;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentItem && String.valueOf(path).equals(((DocumentItem) other).path);
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
