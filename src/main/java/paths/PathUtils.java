package paths;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * File paths behind the document uris of the downloads provider.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * With raw, a document id "raw:/path" gives that path; otherwise the uri's _data column, or
     * null when the provider has none.
     */
    public static String getPath(Context context, Uri uri, Boolean raw) {
        String id = DocumentsContract.getDocumentId(uri);
        if (raw && id.startsWith("raw:")) {
            return id.substring("raw:".length());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
