/*
 * Keeps the documents of the last media scan in a static list and a LiveData shared by the
 * screens, and supplies the file helpers those screens call. Sizes are divided by 1024 until they
 * fall below it, then printed with a dot and up to two decimals. Icons and MIME types are chosen
 * by extension. Opening and sharing both wrap the file in a FileProvider content uri with a read
 * grant, notify PremiumNavigator, and go through the system chooser.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.document.viewer.doc.reader.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import model.DocumentItem;

/**
 * The scanned documents, and what the screens do with files: sizes, icons, opening and names.
 */
public final class FileUtils {

    /**
     * What the last media scan found; MediaScanner refills it.
     */
    public static final ArrayList<DocumentItem> documents = new ArrayList<>();
    /**
     * Receives documents after every scan; the category screen observes it.
     */
    public static final MutableLiveData<ArrayList<DocumentItem>> fileLiveData = new MutableLiveData<>();

    /**
     * unitOf stops at the last entry, so sizes of 1024 EB and more are shown as a count of EB.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    private FileUtils() {
    }

    // Index into UNITS of the largest unit that size reaches, in steps of 1024.
    private static int unitOf(double size) {
        int unit = 0;
        // Example: 1536 passes once, becoming 1.5, and gives 1 (KB); 1023 never enters and gives 0
        // (B); 3221225472 passes three times and gives 3 (GB); negative sizes give 0.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit;
    }

    /**
     * The size in its largest unit, e.g. 1536 gives "1.5 KB".
     */
    public static String formatSize(long size) {
        return formatDecimal(size) + " " + UNITS[unitOf(size)];
    }

    /**
     * The number that formatSize shows, without its unit, with a dot and at most two decimals.
     */
    public static String formatDecimal(double size) {
        // Locale.US symbols keep the dot whatever the device language, and "0.##" drops trailing
        // zeros, so 1048576 shows "1" and 1572864 shows "1.5". The divisor uses the same unitOf as
        // formatSize, so number and unit agree.
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(size / Math.pow(1024, unitOf(size)));
    }

    /**
     * The icon for a file extension, in any case.
     */
    public static int getIconRes(String extension) {
        // Lowercasing with Locale.ROOT maps "PDF" or "Docx" the same under every device locale;
        // any other or empty extension gets the generic file icon.
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "pdf":
                return R.mipmap.ic_pdf;
            case "doc":
            case "docx":
                return R.mipmap.ic_word;
            case "xls":
            case "xlsx":
                return R.mipmap.ic_excel;
            case "ppt":
            case "pptx":
                return R.mipmap.ic_powerpoint;
            case "txt":
                return R.mipmap.ic_text;
            case "zip":
                return R.mipmap.ic_zip;
            case "rar":
                return R.mipmap.ic_rar;
            case "rtf":
                return R.mipmap.ic_rtf;
            default:
                return R.mipmap.ic_file;
        }
    }

    /**
     * The MIME type of a file name by its extension; any type when none is known.
     */
    public static String getMimeType(String name) {
        // The extension is the text after the last dot; a name without a dot makes lastIndexOf
        // return -1, so the whole name is looked up. Lowercasing lets "Report.PDF" find the pdf
        // type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    /**
     * A content uri that other apps may read for a file of this app's storage.
     */
    public static Uri getShareUri(Context context, String path) {
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under a path that provider shares; otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.document.viewer.doc.reader.provider", new File(path));
    }

    public static void openPdf(Activity activity, String path, long size) {
        open(activity, path, "application/pdf");
    }

    public static void openArchive(Activity activity, String path, long size) {
        open(activity, path, getMimeType(path));
    }

    public static void openDocument(Activity activity, String path, long size) {
        open(activity, path, getMimeType(path));
    }

    // Lets the user pick an app that views the file.
    private static void open(Activity activity, String path, String mimeType) {
        PremiumNavigator.beforeExternalLaunch();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getShareUri(activity, path), mimeType);
        // Without this grant the chosen app could not read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_with)));
    }

    /**
     * The name of the file behind a uri: the last path segment of a file uri, the display name
     * of a content uri.
     */
    public static String getFileName(Context context, Uri uri) {
        // The scheme test is written so a uri with no scheme takes the last path segment instead
        // of throwing.
        return "content".equals(uri.getScheme()) ? queryColumn(context, uri, OpenableColumns.DISPLAY_NAME) : uri.getLastPathSegment();
    }

    /**
     * One column of the first row that a provider gives for a uri; null when it gives none.
     */
    public static String queryColumn(Context context, Uri uri, String column) {
        // try-with-resources closes the cursor on every exit and tolerates a null cursor from the
        // resolver; only the first column of the first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
