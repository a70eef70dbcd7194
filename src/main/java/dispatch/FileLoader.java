/*
 * A one-shot thread that filters a snapshot of FileUtils.documents. A storage volume is filtered
 * by root path prefix; a category is filtered by the extension group found from its localized
 * title. "All files" keeps everything and an unknown title keeps nothing. The result list is
 * posted to the main looper, so the listener runs on the main thread and may touch views.
 */
package dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.dispatch.FileUtils;
import model.CategoryItem;
import model.DocumentItem;

/**
 * Picks, off the main thread, the scanned documents of a category (by its title) or of a storage
 * volume (by its root path), and hands them to the listener on the main thread.
 */
public final class FileLoader extends Thread {

    private final Context context;
    private final CategoryItem item;
    private final boolean fromStorage;
    private final Listener listener;

    public FileLoader(Context context, CategoryItem item, boolean fromStorage, Listener listener) {
        this.context = context;
        this.item = item;
        this.fromStorage = fromStorage;
        this.listener = listener;
    }

    /**
     * The extensions of a category title, grouped as CategoryFragment.buildCategories counts them;
     * null for "All files", empty for a title with no extensions.
     */
    public List<String> extensionsOf(String title) {
        // The arrays run in parallel, with titles[i] naming the group in groups[i], so a new
        // category needs an entry at the same index in both. Titles are compared, ignoring case,
        // with the strings of the current locale.
        int[] titles = {R.string.pdf, R.string.word, R.string.excel, R.string.powerpoint, R.string.text,
                R.string.zip, R.string.rar, R.string.rtf};
        String[][] groups = {{"pdf"}, {"doc", "docx"}, {"xls", "xlsx"}, {"ppt", "pptx"}, {"txt"}, {"zip"},
                {"rar"}, {"rtf"}};
        if (title.equalsIgnoreCase(context.getString(R.string.all_files))) {
            return null;
        }
        for (int i = 0; i < titles.length; i++) {
            if (title.equalsIgnoreCase(context.getString(titles[i]))) {
                return Arrays.asList(groups[i]);
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void run() {
        ArrayList<DocumentItem> list = new ArrayList<>();
        List<String> extensions = fromStorage ? null : extensionsOf(item.getTitle());
        // Iterating a copy means a scan that refills the shared list meanwhile cannot make this
        // loop throw ConcurrentModificationException.
        for (DocumentItem document : new ArrayList<>(FileUtils.documents)) {
            String ext = document.path.substring(document.path.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
            // Example: root /storage/emulated/0 keeps /storage/emulated/0/a.pdf; the Word title
            // keeps b.DOCX, lowercased to docx; an empty extension list keeps nothing.
            if (fromStorage ? document.path.startsWith(item.path) : extensions == null || extensions.contains(ext)) {
                list.add(document);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onListUpdated(list));
    }

    public interface Listener {
        void onListUpdated(ArrayList list);
    }
}
