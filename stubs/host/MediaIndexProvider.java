/*
 * Unlike the device's media index, each query ignores its URI and lists all of external storage
 * afresh.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's media index (authority "media"), which Robolectric does not have.
 * Each query lists the files under the external storage into an SQLite table with the
 * MediaStore.Files columns, then runs the caller's projection, selection, arguments and order on
 * it. insert makes the file that a MediaStore insert names (RELATIVE_PATH/DISPLAY_NAME), and
 * openFile opens it. The start command and the tests register it.
 */
public final class MediaIndexProvider extends ContentProvider {

    private SQLiteDatabase database;
    private final Map<Long, File> inserted = new HashMap<>();

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " date_added INTEGER, media_type INTEGER, mime_type TEXT, _size INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        database.delete("files", null, null);
        index(Environment.getExternalStorageDirectory());
        return database.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void index(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
            values.put(MediaStore.Files.FileColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
            values.put(MediaStore.Files.FileColumns.DATE_ADDED, file.lastModified() / 1000);
            // Audio and video also get MEDIA_TYPE_NONE here, unlike the platform.
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mimeType != null && mimeType.startsWith("image/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Files.FileColumns.SIZE, file.length());
            database.insert("files", null, values);
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        if (extension != null && !name.endsWith("." + extension)) {
            name += "." + extension;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), String.valueOf(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)));
        File file = new File(folder, name);
        try {
            folder.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        // Ids count from 1 apart from the table's _id, so a queried row's id need not open its
        // file, unlike the platform.
        long id = inserted.size() + 1;
        inserted.put(id, file);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = inserted.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Always null, where the platform gives the MIME type; delete and update below likewise
        // change nothing and return 0.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
