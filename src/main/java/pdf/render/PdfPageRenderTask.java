/*
 * Turns the pages of a PDF into PNG images on a background thread, opening the document from a
 * content Uri or from a file path. For each page, doInBackground saves a copy to the app's
 * external cache folder PDFfiles, skipping pages that are all white. It also saves the page to
 * shared storage. Only the cache copies are collected in savedPaths and counted in savedCount.
 * onPreExecute and onPostExecute cast the callback to PdfToImagesActivity to show a loading dialog
 * and then list the results. The cache folder is emptied at the start of every run.
 */
package pdf.render;

import app.adapter.ImageAdapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.PdfToImagesActivity;

import dialog.LoadingDialog;

import listener.ConvertListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.dispatch.FileUtils;

public final class PdfPageRenderTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Not final so onCancelled can clear it.
     */
    public Context context;
    public ArrayList<String> savedPaths;
    public int savedCount = 0;

    public final String sourcePath;
    public final Uri sourceUri;
    public final ConvertListener callback;

    public PdfPageRenderTask(Context context, String sourcePath, Uri sourceUri, ConvertListener callback) {
        this.sourcePath = sourcePath;
        this.sourceUri = sourceUri;
        this.callback = callback;
        savedPaths = new ArrayList<>();
        this.context = context;
    }

    /**
     * Removes files depth first. When list() returns null the children are skipped, and the
     * directory itself is never deleted, so only the empty folder tree remains.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            if (children != null)
                for (int i = 0; i < children.length; i++)
                    deleteRecursive(new File(fileOrDirectory, children[i]));
        } else fileOrDirectory.delete();
    }

    /**
     * Unlike saveToCache, this writes every page it is given, including all-white ones, and the
     * same fileName on the older branch overwrites an earlier file.
     */
    public void saveToMediaStore(String fileName, Bitmap bitmap) throws IOException {
        OutputStream outputStream = null;
        try {
            // From API 29 the image goes through MediaStore into DCIM/PDFfiles. Earlier versions
            // write PDFfiles/<name>.png directly. An IOException is logged and thrown on, and flush
            // or close in finally can throw too.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "PDFfiles");

                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStorageDirectory().toString() + File.separator + "PDFfiles";
                File file = new File(imagesDir);
                if (!file.exists()) file.mkdirs();
                File image = new File(imagesDir, fileName + ".png");
                outputStream = new FileOutputStream(image);
            }

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        }
    }

    /**
     * Returns the absolute path of the written PNG, or null when the bitmap is null, all white, or
     * could not be written.
     */
    public String saveToCache(String fileName, Bitmap bitmap) {
        if (bitmap != null) {
            // Builds a white bitmap of the same size and config, so sameAs compares pixel by pixel
            // against a blank page.
            Bitmap compare = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(compare);
            canvas.drawColor(Color.WHITE);
            // pages that are entirely white are not saved
            if (!bitmap.sameAs(compare)) {
                String imagesDir = context.getExternalCacheDir().toString() + File.separator + "PDFfiles" + File.separator;
                File file = new File(imagesDir);
                if (!file.exists()) file.mkdirs();
                fileName += ".png";
                File image = new File(file, fileName);
                // A file of the same name from an earlier run is removed first.
                if (image.exists()) image.delete();
                try {
                    FileOutputStream out = new FileOutputStream(image);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // An image that could not be written is not listed.
                    return null;
                }
                return image.getPath();
            } else return null;
        } else return null;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Reset here, so a task that runs again starts with an empty list and a zero count.
        savedPaths = new ArrayList<>();
        savedCount = 0;
        ParcelFileDescriptor fileDescriptor = null;
        try {
            // The Uri takes priority and needs a context. The path is used only when no Uri was
            // given. With neither, nothing is rendered.
            if (sourceUri != null && context != null)
                fileDescriptor = context.getContentResolver().openFileDescriptor(sourceUri, "r");
            else if (sourcePath != null)
                fileDescriptor = ParcelFileDescriptor.open(new File(sourcePath), ParcelFileDescriptor.MODE_READ_ONLY);

            if (fileDescriptor != null) {
                // Clears the previous run's images, so the cache folder holds only this document's
                // pages.
                deleteRecursive(new File(context.getExternalCacheDir().toString() + File.separator + "PDFfiles" + File.separator));
                PdfRenderer renderer = new PdfRenderer(fileDescriptor);
                final int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    // Checked before each page, so pages already saved stay saved after a cancel.
                    if (isCancelled()) break;

                    PdfRenderer.Page page = renderer.openPage(i);

                    // The bitmap is created at the page's own width and height.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Fills the bitmap with white before rendering, so that transparent page areas
                    // come out white and match the check in saveToCache.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // The page is closed before the next openPage, because PdfRenderer allows only
                    // one open page at a time.
                    page.close();

                    String fileName;
                    if (sourcePath != null) {
                        if (sourcePath.lastIndexOf("/") == -1) fileName = sourcePath;
                        else fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                    } else fileName = FileUtils.getFileName(context, sourceUri);

                    // An empty name stops the loop, so that page and all later pages produce no
                    // images.
                    if (TextUtils.isEmpty(fileName)) break;

                    // For example, "report.pdf" or "REPORT.PDF" on page 3 gives "report_3" or
                    // "REPORT_3". A name without ".pdf" gets "_3" added.
                    fileName = fileName.replaceFirst("(?i)(\\.pdf)?$", "_" + (i + 1));
                    // A null result, from a white page or a failed write, keeps the page out of
                    // savedPaths. saveToMediaStore still runs for that page, and an IOException
                    // from it ends the run through the catch below.
                    String imagePath = saveToCache(fileName, bitmap);
                    saveToMediaStore(fileName, bitmap);
                    // Only cache copies are counted, so for a document with two pages and one
                    // white page, savedCount is 1 while two images go to shared storage.
                    if (imagePath != null) {
                        savedPaths.add(imagePath);
                        savedCount++;
                    }
                }
                renderer.close();
                return null;
            } else return null;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The callback must be a PdfToImagesActivity, or this cast throws. The dialog is stored on
        // the activity so that onPostExecute can dismiss it.
        PdfToImagesActivity activity = (PdfToImagesActivity) callback;
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setContentView(R.layout.loading_dialog);
        activity.progressDialog = dialog;
        dialog.show();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        PdfToImagesActivity activity = (PdfToImagesActivity) callback;
        activity.progressDialog.dismiss();
        // Clearing renderTask lets the activity start a new conversion. imagePaths takes the same
        // list that the adapter below displays.
        activity.renderTask = null;
        activity.imagePaths = savedPaths;
        TextView messageText = activity.messageText;
        View resultLayout = activity.resultLayout;
        RecyclerView imageList = activity.imageList;
        if (savedCount == 0) {
            Toast.makeText(activity, activity.getString(R.string.no_page_converted), Toast.LENGTH_SHORT).show();
        } else {
            // The location string follows the same API 29 split as saveToMediaStore.
            String location = activity.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.images_location_dcim : R.string.images_location);
            // The format string gets the count first and the location second.
            String message = String.format(activity.getString(R.string.images_saved), savedCount, location);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            messageText.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            ImageAdapter adapter = new ImageAdapter(savedPaths, activity);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            messageText.setText(message);
            imageList.setVisibility(View.VISIBLE);
            imageList.setLayoutManager(manager);
            imageList.setAdapter(adapter);
        }
    }

    @Override
    public void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
        context = null;
    }
}
