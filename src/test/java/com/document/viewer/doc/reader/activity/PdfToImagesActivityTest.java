/*
 * Drives PdfToImagesActivity from picking a PDF to viewing the rendered images. pick answers the
 * pick button's ACTION_OPEN_DOCUMENT request with a uri, which enables conversion. convert starts
 * PdfPageRenderTask and waits until the activity clears renderTask. The tests check the rendered
 * file names in the external cache, the saved copies, the toasts and the row taps. They also check
 * how document uris from several storage providers are turned into paths. Test PDFs are built with
 * PDFBox, with each page either drawn on or left blank.
 */
package com.document.viewer.doc.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import pdf.render.PdfPageRenderTask;
import testing.DeviceTest;

public class PdfToImagesActivityTest extends DeviceTest {

    private PdfToImagesActivity activity;

    // A PDF whose pages are drawn on (true) or left blank (false).
    private File pdf(String name, boolean... drawn) throws Exception {
        File file = new File(storage, "Download/" + name);
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            for (boolean draw : drawn) {
                // Every page is 200 × 300 points, and a drawn page gets a filled 100 × 100 square
                // so that it is not blank.
                PDPage page = new PDPage(new PDRectangle(200, 300));
                document.addPage(page);
                if (draw) {
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.setNonStrokingColor(0.1f, 0.3f, 0.9f);
                        content.addRect(20, 20, 100, 100);
                        content.fill();
                    }
                }
            }
            document.save(file);
        }
        return file;
    }

    private PdfToImagesActivity start() {
        // setup takes the activity through create, start and resume.
        return activity = Robolectric.buildActivity(PdfToImagesActivity.class).setup().get();
    }

    // The user picks a document: the pick button's request answered with the uri.
    private void pick(int resultCode, Uri uri) {
        activity.findViewById(R.id.pickButton).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("application/pdf", request.getType());
        // The result is fed back as if the document picker had returned uri; on RESULT_CANCELED or
        // a null uri the activity must keep its earlier choice.
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(uri));
    }

    private void convert() throws InterruptedException {
        activity.convertButton.performClick();
        // Conversion runs in the background, and the activity clears renderTask when it finishes,
        // which is what the wait watches.
        await(() -> activity.renderTask == null);
    }

    @Test
    public void convertsTheNonBlankPagesOfThePickedPdfAndOpensOne() throws Exception {
        start();
        // Convert stays disabled until a document is picked.
        assertFalse(activity.convertButton.isEnabled());

        pick(Activity.RESULT_OK, Uri.fromFile(pdf("report.pdf", true, false, true)));
        assertEquals(View.GONE, activity.placeholderView.getVisibility());
        assertEquals(View.GONE, activity.warningView.getVisibility());
        assertTrue(activity.convertButton.isEnabled());
        convert();

        File images = new File(activity.getExternalCacheDir(), "PDFfiles");
        // Pages 1 and 3 are drawn and page 2 is blank, so the images are report_1 and report_3:
        // names keep the page number, and blank pages are skipped.
        assertEquals(Arrays.asList(new File(images, "report_1.png").getPath(), new File(images, "report_3.png").getPath()),
                activity.imagePaths);
        assertTrue(new File(images, "report_3.png").length() > 0);
        assertEquals("2 images saved in DCIM/PDFfiles", ShadowToast.getTextOfLatestToast());
        // The saved copies under DCIM/PDFfiles are checked by the name report_2.png, which the
        // cache list above does not hold.
        assertTrue(new File(storage, "DCIM/PDFfiles/report_2.png").exists());

        RecyclerView list = activity.imageList;
        row(list, R.id.folder_image_name, "report_3.png").findViewById(R.id.container).performClick();
        Intent view = chosen(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().getPath().endsWith("report_3.png"));

        // a tap on a row whose position is not known yet opens nothing
        shadowOf(activity).clearNextStartedActivities();
        // A holder that was just created and never bound has no adapter position, and its click
        // must start nothing.
        list.getAdapter().onCreateViewHolder(list, 0).itemView.findViewById(R.id.container).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachPageGetsItsOwnImageWhateverTheNamesCase() throws Exception {
        start();
        pick(Activity.RESULT_OK, Uri.fromFile(pdf("SCAN.PDF", true, true)));
        convert();

        File images = new File(activity.getExternalCacheDir(), "PDFfiles");
        // The upper-case base name keeps its case and loses .PDF, while the images end in
        // lower-case .png.
        assertEquals(Arrays.asList(new File(images, "SCAN_1.png").getPath(), new File(images, "SCAN_2.png").getPath()),
                activity.imagePaths);
    }

    @Test
    public void aPdfOfBlankPagesGivesNoImages() throws Exception {
        start();
        pick(Activity.RESULT_OK, Uri.fromFile(pdf("empty.pdf", false, false)));
        convert();

        // When every page is blank the user gets this toast, the list stays empty and the result
        // area stays hidden.
        assertEquals("No page could be turned into an image", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.imagePaths.isEmpty());
        assertEquals(View.GONE, activity.resultLayout.getVisibility());
    }

    @Test
    public void thePickedUriIsReadEvenWhenAPathIsGiven() throws Exception {
        start();
        // The task is built with a path that does not exist and a uri to a real PDF, and the
        // activity serves as both context and callback. renderTask is set so that the wait below
        // ends when the activity clears it.
        PdfPageRenderTask task = new PdfPageRenderTask(activity, "/nowhere/other.pdf", Uri.fromFile(pdf("report.pdf", true, true)), activity);
        activity.renderTask = task;
        task.execute();
        await(() -> activity.renderTask == null);

        // the pages come from the uri, the names from the path
        assertEquals(2, activity.imagePaths.size());
        assertTrue(activity.imagePaths.get(1).endsWith("other_2.png"));
    }

    @Test
    public void pickedStorageUrisGiveTheirPaths() throws Exception {
        start();
        for (String authority : new String[]{"com.android.externalstorage.documents", "com.android.providers.downloads.documents",
                "com.google.android.apps.docs.storage"}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = authority;
            // Registering providers for DocumentsContract.PROVIDER_INTERFACE under these
            // authorities makes the platform treat their uris as document uris.
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        }

        pick(Activity.RESULT_OK, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/a.pdf"));
        // primary maps to the shared storage root, so primary:Download/a.pdf becomes the storage
        // folder plus /Download/a.pdf.
        assertEquals(storage + "/Download/a.pdf", activity.selectedPath);
        pick(Activity.RESULT_OK, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "1234-5678:Docs/a.pdf"));
        // Any other volume id is taken as a mount under /storage.
        assertEquals("/storage/1234-5678/Docs/a.pdf", activity.selectedPath);
        pick(Activity.RESULT_OK, DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:/sdcard/Download/b.pdf"));
        // The raw: prefix of a downloads document already holds a path, which is used as it is.
        assertEquals("/sdcard/Download/b.pdf", activity.selectedPath);

        // a Drive document keeps only its uri
        Uri drive = DocumentsContract.buildDocumentUri("com.google.android.apps.docs.storage", "doc=1");
        pick(Activity.RESULT_OK, drive);
        assertNull(activity.selectedPath);
        assertEquals(drive, activity.selectedUri);

        // a cancelled pick, or one that gives no document, changes nothing
        pick(Activity.RESULT_CANCELED, Uri.fromFile(new File("/x.pdf")));
        assertEquals(drive, activity.selectedUri);
        pick(Activity.RESULT_OK, null);
        assertEquals(drive, activity.selectedUri);
    }
}
