/*
 * Drives the category tab of the main screen over a seeded storage folder. It covers the per-row
 * counts and lock markers, the storage row's sizes and the document list it opens, and how a
 * category tap opens FolderWiseFileActivity and a document from it. It also covers premium and
 * offline handling of locked rows, and CategoryFragment.buildCategories and
 * FileLoader.extensionsOf directly. The helpers start the activity, tap a row by its title, wait
 * for FileLoader to fill a folder list, and reduce that list to sorted file names.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.FolderWiseFileActivity;
import com.document.viewer.doc.reader.activity.MainActivity;
import com.document.viewer.doc.reader.activity.PdfToImagesActivity;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.c_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dispatch.FileLoader;
import model.CategoryItem;
import model.DocumentItem;
import model.ToolItem;
import testing.DeviceTest;

public class CategoryFragmentTest extends DeviceTest {

    private MainActivity startWithTheUsersFolder() throws Exception {
        // Six files are seeded: notes.PDF checks that extensions match without regard to case, and
        // photo.png belongs to no document category.
        put("report.pdf", 6);
        put("notes.PDF", 5);
        put("letter.docx", 4);
        put("sheet.xlsx", 3);
        put("old.rar", 2);
        put("photo.png", 1);
        return startMain();
    }

    private static void tapCategory(MainActivity activity, String title) {
        // row is given the list, a text view id and the text to match; idle then runs the
        // main-looper work the click posted, such as starting the next activity.
        row(activity.findViewById(R.id.categoryRecyclerView), R.id.tool_title, title).performClick();
        idle();
    }

    // The list that FolderWiseFileActivity shows for the intent, once FileLoader has handed it back.
    private static FolderWiseFileActivity folder(Intent intent) throws Exception {
        FolderWiseFileActivity activity = Robolectric.buildActivity(FolderWiseFileActivity.class, intent).setup().get();
        // FileLoader delivers its result later, so the helper waits until either the empty view is
        // visible or the adapter holds items; checking at once would see neither.
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE || !activity.adapter.items.isEmpty());
        return activity;
    }

    private static List<String> paths(FolderWiseFileActivity activity) {
        List<String> paths = new ArrayList<>();
        for (DocumentItem item : activity.adapter.items) {
            paths.add(new File(item.path).getName());
        }
        // Sorting makes the comparisons independent of the order in which the loader returns
        // items.
        Collections.sort(paths);
        return paths;
    }

    @Test
    public void categoryRowsShowTheScanCountsAndLockThePremiumRows() throws Exception {
        Map<String, String> expected = new LinkedHashMap<>();
        // All files shows no count; ZIP, RAR and PDF to images carry the locked marker after their
        // count; PDF counts both report.pdf and notes.PDF; photo.png counts nowhere.
        expected.put("All files", "");
        expected.put("PDF", "2");
        expected.put("Word", "1");
        expected.put("Excel", "1");
        expected.put("PowerPoint", "0");
        expected.put("Text", "0");
        expected.put("ZIP", "0 locked");
        expected.put("RAR", "1 locked");
        expected.put("RTF", "0");
        expected.put("PDF to images", "0 locked");

        assertEquals(expected, categoryRows(startWithTheUsersFolder()));
    }

    @Test
    public void storageRowShowsItsSizesAndListsTheDocumentsOnTheVolume() throws Exception {
        // 2 GB in all, 1 GB free, in blocks of 4096 bytes
        ShadowStatFs.registerStats(storage, 524288, 262144, 262144);
        // Worked numbers: 524288 blocks × 4096 = 2,147,483,648 bytes shown as 2 GB, and 262144 ×
        // 4096 gives 1 GB free. Used space is therefore 1 of 2 GB, which puts the progress bar at
        // 50. The PDF sits in a subfolder, so listing the volume must reach into folders too.
        put("Docs/report.pdf", 2);
        put("letter.docx", 1);
        MainActivity activity = startMain();

        ListView volumes = activity.findViewById(R.id.storageListView);
        View row = volumes.getChildAt(0);
        assertEquals("Total: 2 GB     Free: 1 GB", ((TextView) row.findViewById(R.id.size)).getText().toString());
        assertEquals(50, ((ProgressBar) row.findViewById(R.id.progress)).getProgress());

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The fromTAb extra tells FolderWiseFileActivity which kind of list to build, and the
        // CategoryItem passed as array carries the volume's root path.
        assertEquals("storage", intent.getStringExtra("fromTAb"));
        assertEquals(storage.getAbsolutePath(), ((CategoryItem) intent.getSerializableExtra("array")).path);
        assertEquals(Arrays.asList("letter.docx", "report.pdf"), paths(folder(intent)));
    }

    @Test
    public void categoryTapListsItsDocumentsAndOpensOne() throws Exception {
        MainActivity activity = startWithTheUsersFolder();

        tapCategory(activity, "PDF");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("category", intent.getStringExtra("fromTAb"));
        FolderWiseFileActivity pdfs = folder(intent);
        // Both PDFs are listed, the upper-case extension included.
        assertEquals(Arrays.asList("notes.PDF", "report.pdf"), paths(pdfs));

        RecyclerView list = pdfs.findViewById(R.id.folderRecyclerView);
        row(list, R.id.title, "report.pdf").performClick();
        // chosen yields the intent offered through the chooser: an ACTION_VIEW with the PDF MIME
        // type and a content uri from the app's file provider.
        Intent view = chosen(shadowOf(pdfs).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.document.viewer.doc.reader.provider", view.getData().getAuthority());

        tapCategory(activity, "PowerPoint");
        // PowerPoint matches no seeded file, so its list ends with the empty view shown.
        assertEquals(View.VISIBLE, folder(shadowOf(activity).getNextStartedActivity()).emptyView.getVisibility());
    }

    @Test
    public void lockedRowsOfferPremiumUntilPaid() throws Exception {
        MainActivity activity = startWithTheUsersFolder();

        tapCategory(activity, "RAR");
        // While unpaid, a locked row records one premium offer under premium_category and starts
        // no activity.
        assertEquals(Collections.singletonList("premium_category"), PremiumHelper.get().getPremiumOfferSources());
        assertNull(shadowOf(activity).getNextStartedActivity());

        c_2.setPaid(true);
        tapCategory(activity, "RAR");
        // After setPaid(true) the same tap opens the RAR list, and PDF to images starts
        // PdfToImagesActivity. The offer count stays at 1, so neither tap recorded a further
        // offer.
        assertEquals(Collections.singletonList("old.rar"), paths(folder(shadowOf(activity).getNextStartedActivity())));
        tapCategory(activity, "PDF to images");
        assertEquals(PdfToImagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PremiumHelper.get().getPremiumOfferSources().size());
    }

    @Test
    public void offlineTapShowsOnlyTheNoInternetMessage() throws Exception {
        MainActivity activity = startWithTheUsersFolder();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // With no active network, the locked-row tap stops at a toast: no activity starts and no
        // premium offer is recorded.
        tapCategory(activity, "RAR");

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(PremiumHelper.get().getPremiumOfferSources().isEmpty());
    }

    @Test
    public void buildCategoriesCountsByLowercasedExtension() throws Exception {
        // The first fragment of the main activity is taken to be the CategoryFragment.
        CategoryFragment fragment = (CategoryFragment) startMain().getSupportFragmentManager().getFragments().get(0);
        ArrayList<DocumentItem> documents = new ArrayList<>();
        for (String path : new String[]{"/a/A.PDF", "/a/b.doc", "/a/c.DOCX", "/a/d.pptx", "/a/e.txt", "/a/f.zip",
                "/a/g.rtf", "/a/h.csv", "/a/i.odt", "/a/noextension", "/a/j.png"}) {
            documents.add(new DocumentItem(0, path, path, path, null, 0, 0));
        }

        fragment.buildCategories(documents);
        // The second call on the same list must give the same counts as one call, so
        // buildCategories does not add onto earlier totals.
        fragment.buildCategories(documents);

        // Worked counts in row order: All files 9 (11 paths minus noextension and j.png), PDF 1
        // for A.PDF, Word 2 for b.doc and c.DOCX, Excel 0. Then PowerPoint, Text and ZIP 1 each,
        // RAR 0, RTF 1, and PDF to images 0.
        int[] counts = new int[fragment.categories.size()];
        for (int i = 0; i < counts.length; i++) {
            ToolItem item = fragment.categories.get(i);
            counts[i] = item.count;
        }
        // csv and odt have no row of their own but count in All files; no extension and png count nowhere
        assertEquals("[9, 1, 2, 0, 1, 1, 1, 0, 1, 0]", Arrays.toString(counts));
    }

    @Test
    public void fileLoaderGroupsExtensionsAsTheCategoryRows() throws Exception {
        // extensionsOf matches the title without regard to case, so word finds the Word group. It
        // returns the extensions in a fixed order, null for All files, and an empty list for PDF
        // to images.
        FileLoader loader = new FileLoader(startMain(), null, false, null);

        assertNull(loader.extensionsOf("All files"));
        assertEquals(Arrays.asList("doc", "docx"), loader.extensionsOf("word"));
        assertEquals(Arrays.asList("xls", "xlsx"), loader.extensionsOf("Excel"));
        assertTrue(loader.extensionsOf("PDF to images").isEmpty());
    }
}
