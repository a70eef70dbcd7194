/*
 * Builds the recent files list from a copy of FileUtils.documents, keeping that list's order and
 * dropping each document whose file no longer exists, so files deleted since the scan do not show.
 */
package finder;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

import app.dispatch.FileUtils;
import model.DocumentItem;

/**
 * Finds the recent documents among those the last media scan found.
 */
public final class FileFinder {

    public final Activity activity;

    public FileFinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The scanned documents that are still on disk, newest first as the scan orders them.
     */
    public ArrayList<DocumentItem> findRecentFiles() {
        ArrayList<DocumentItem> recent = new ArrayList<>();
        for (DocumentItem item : new ArrayList<>(FileUtils.documents)) {
            if (new File(item.path).exists()) {
                recent.add(item);
            }
        }
        return recent;
    }
}
