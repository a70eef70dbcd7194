/*
 * Example: the id "raw:/storage/emulated/0/Download/a.pdf" with raw true gives
 * "/storage/emulated/0/Download/a.pdf". raw is a Boolean, so null throws on unboxing.
 * getDocumentId throws for a uri that is not a document uri.
 */
package paths;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.dispatch.FileUtils;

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
        return FileUtils.queryColumn(context, uri, "_data");
    }
}
