/*
 * Runs on its own thread to query the external MediaStore for rows whose path ends in one of the
 * listed document extensions, newest first. It fills the shared FileUtils.documents list with a
 * DocumentItem for each file still on disk. Rows whose file is gone are handed to
 * MediaScannerConnection for a rescan instead. After loading, run posts onSuccess to the main
 * looper and publishes the list through FileUtils.fileLiveData. Any exception goes to onError on
 * the main looper and is logged, and interrupting the thread cuts the query building and row loop
 * short.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import app.logging.ErrorLogger;
import model.DocumentItem;

import java.io.File;

public final class MediaScanner extends Thread {
	/**
	 * Each entry is also passed as a selection argument, one per placeholder built in loadFiles,
	 * so order and count must match. Entries are upper case because the query upper-cases the path
	 * suffix before comparing.
	 */
	public final String[] fileExtensions = {
			".PDF", ".TXT", ".DOC", ".DOCX", ".ODT", ".RTF",
			".XPS", ".XLS", ".XLSX", ".CSV", ".ODS", ".XLR",
			".PPT", ".PPTX", ".PPSX", ".PPS", ".ODP", ".ZIP",
			".RAR"
	};
	public final ScanListener listener;
	public Context context;

	public MediaScanner(Context context, ScanListener scanListener) {
		this.context = context;
		listener = scanListener;
	}

	public final void loadFiles() {
		// The shared list is emptied before querying, so an interrupted run publishes only the
		// rows read so far.
		FileUtils.documents.clear();
		String extensions = "";
		for (int index = 0; index < fileExtensions.length; index++) {
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			if (index == 0) {
				// The substr start is LENGTH(_data) minus (extension length − 1), which keeps the
				// last n characters. For ".PDF" (length 4) it starts at LENGTH−3 and yields the
				// final four characters, which are compared with the matching argument.
				extensions = "UPPER(substr(_data,LENGTH(_data) - "  + (fileExtensions[index].length() - 1) + ",LENGTH(_data))) = ?";
			} else {
				extensions += " OR " + "UPPER(substr(_data,LENGTH(_data) - "  + (fileExtensions[index].length() - 1) + ",LENGTH(_data))) = ?";
			}
		}
		Uri uri = MediaStore.Files.getContentUri("external");
		Cursor cursor = context.getContentResolver().query(
				uri, // Uri
				new String[]{MediaStore.Files.FileColumns._ID,
						MediaStore.Files.FileColumns.DATA,
						MediaStore.Files.FileColumns.DATE_ADDED,
						MediaStore.Files.FileColumns.MEDIA_TYPE,
						MediaStore.Files.FileColumns.MIME_TYPE,
						MediaStore.Files.FileColumns.TITLE,
						MediaStore.Files.FileColumns.SIZE},
				extensions, // Selection
				fileExtensions, // Selection args, one per extension.
				MediaStore.Files.FileColumns.DATE_ADDED + " DESC"); // Sort order.
		// An interrupt during the query returns before any row is read; the cursor is closed on
		// this path and at the end.
		if (Thread.currentThread().isInterrupted()) {
			if (cursor != null) cursor.close();
			return;
		}
		if (cursor != null && cursor.getCount() >= 1) {
			int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
			int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
			int dateAddedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
			int mediaTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
			int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
			int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
			int titleColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
			while (cursor.moveToNext() && !Thread.currentThread().isInterrupted()) {
				int id = cursor.getInt(idColumn);
				String title = cursor.getString(titleColumn);
				String mimeType = cursor.getString(mimeTypeColumn);
				String path = cursor.getString(dataColumn);
				String fileName = new File(cursor.getString(dataColumn)).getName();
				long size = cursor.getLong(sizeColumn);
				long dateAdded = cursor.getLong(dateAddedColumn);
				// Existence on disk decides between keeping the row and asking the system scanner
				// to refresh it.
				if (new File(cursor.getString(dataColumn)).exists()) {
					DocumentItem documentItem = new DocumentItem(id,
							title,
							fileName,
							path,
							mimeType,
							size,
							dateAdded);
					// List.contains uses DocumentItem's equals to skip a row already in the list.
					if (!FileUtils.documents.contains(documentItem)) {
						FileUtils.documents.add(documentItem);
					}
				} else {
					//file is no longer there, rescan it
					MediaScannerConnection.scanFile(context, new String[]{new File(cursor.getString(dataColumn)).toString()}, null, null);
				}
			}
		}
		if (cursor != null) cursor.close();
	}

	@Override
	public final void run() {
		super.run();
		try {
			loadFiles();
			if (listener != null) {
				// The success callback is skipped when interrupted, but the live data below is
				// still posted.
				if (!Thread.currentThread().isInterrupted()) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess();
						}
					});
				}
			}
			// Runs whether or not the thread was interrupted, publishing whatever loadFiles left
			// in the shared list.
			FileUtils.fileLiveData.postValue(FileUtils.documents);
		} catch (Exception exception) {
			// The context reference is released before the error is reported.
			context = null;
			if (listener != null) {
				new Handler(Looper.getMainLooper()).post(() -> listener.onError(exception));
			}
			ErrorLogger.getInstance().log(exception);
		}
	}

	public interface ScanListener {
		void onSuccess();

		void onError(Exception e);
	}
}
