/*
 * Checks the category counts the main screen shows after its scan, and how MediaScanner treats the
 * media provider's cursors. The second test places a recording provider under the media authority,
 * and that provider delegates every query to MediaIndexProvider. It wraps the second cursor so
 * that reading rows interrupts the thread. The test then shows that every cursor is closed and
 * that the interrupted scan reports nothing.
 */
package com.document.viewer.doc.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.dispatch.MediaScanner;
import host.MediaIndexProvider;
import testing.DeviceTest;

public class MainActivityTest extends DeviceTest {

    @Test
    public void startShowsTheCountsOfTheScannedDocuments() throws Exception {
        put("report.pdf", 3);
        // A PDF in a subfolder is counted too, so PDF reads 2.
        put("Docs/notes.pdf", 2);
        put("letter.docx", 1);

        Map<String, String> rows = categoryRows(startMain());

        // All files shows no count.
        assertEquals("", rows.get("All files"));
        assertEquals("2", rows.get("PDF"));
        assertEquals("1", rows.get("Word"));
        assertEquals("0", rows.get("Excel"));
    }

    @Test
    public void aScanClosesItsCursorAndAnInterruptedOneReportsNoSuccess() throws Exception {
        put("report.pdf", 3);
        MediaIndexProvider index = Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        List<Cursor> cursors = new ArrayList<>();
        // Registered after setupContentProvider, this provider answers the media authority
        // instead, passing each query to index and keeping the cursor it returns.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                Cursor cursor = index.query(uri, projection, selection, args, order);
                cursors.add(cursor);
                // the second scan is interrupted while it reads the rows
                return cursors.size() == 1 ? cursor : new CursorWrapper(cursor) {
                    public boolean moveToNext() {
                        Thread.currentThread().interrupt();
                        return super.moveToNext();
                    }
                };
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        List<String> reports = new ArrayList<>();
        MediaScanner scanner = new MediaScanner(RuntimeEnvironment.getApplication(), new MediaScanner.ScanListener() {
            public void onSuccess() { reports.add("success"); }
            public void onError(Exception e) { reports.add("error"); }
        });

        // Both scans run on this thread; the first reports success, and the second meets the
        // interrupt while moving through rows.
        scanner.run();
        scanner.run();
        // Thread.interrupted confirms that the second scan left the flag set and also clears it,
        // so idle and later tests run on a thread that is not interrupted.
        assertTrue(Thread.interrupted());
        idle();

        // Only the first scan reported: the interrupted one sent neither success nor error, and
        // both cursors were closed anyway.
        assertEquals(Collections.singletonList("success"), reports);
        assertEquals(2, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
