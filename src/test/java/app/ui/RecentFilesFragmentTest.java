/*
 * Exercises the recent-files tab of the main screen over a seeded storage folder. It covers the
 * newest-first list and the empty view, the time shown in the device zone, and swipe refresh. It
 * also covers opening and sharing by file type, premium locking, and the options sheet with its
 * info, rename and delete actions. The activity field is set when a test starts the main screen,
 * and the helpers find the RecentFilesFragment, a row by title and a sheet option through it. The
 * adapter and empty view are read through RecentFilesFragment's static fields.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.c_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import model.DocumentItem;
import testing.DeviceTest;

public class RecentFilesFragmentTest extends DeviceTest {

    /**
     * Set by startWithTheUsersFolder or startMain; fragment(), the row helpers and tapAndChoose
     * all read it, so each test must start the activity first.
     */
    private MainActivity activity;

    private MainActivity startWithTheUsersFolder() throws Exception {
        put("report.pdf", 3);
        put("letter.docx", 2);
        put("old.rar", 1);
        // On the recent tab these three come out as old.rar, letter.docx, report.pdf.
        return activity = startMain();
    }

    private RecentFilesFragment fragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecentFilesFragment) {
                return (RecentFilesFragment) fragment;
            }
        }
        // Fails the test plainly when the main activity holds no recent tab.
        throw new AssertionError("no recent tab");
    }

    private View recentRow(String title) {
        return row(fragment().recyclerView, R.id.title, title);
    }

    private static List<String> titles(List<DocumentItem> items) {
        List<String> titles = new ArrayList<>();
        for (DocumentItem item : items) {
            titles.add(item.fileName);
        }
        return titles;
    }

    private Intent tapAndChoose(View view) {
        view.performClick();
        // chosen yields the intent the tap offered through the chooser.
        return chosen(shadowOf(activity).getNextStartedActivity());
    }

    // Opens the options sheet of a row and taps one of its options.
    private void option(String title, int option) {
        recentRow(title).findViewById(R.id.moreButton).performClick();
        // The sheet is the latest dialog; the option is clicked on it, and idle runs what that
        // click posted.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
    }

    @Test
    public void recentTabListsTheScannedDocumentsNewestFirst() throws Exception {
        startWithTheUsersFolder();

        // The scan has finished by the time startMain returns, so the list is filled and the empty
        // view hidden.
        assertEquals(Arrays.asList("old.rar", "letter.docx", "report.pdf"), titles(RecentFilesFragment.recentAdapter.items));
        assertEquals(View.GONE, RecentFilesFragment.emptyView.getVisibility());
    }

    @Test
    public void rowsShowTheirTimeInTheDeviceZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata is five and a half hours off UTC, so a time formatted in UTC, or with only a
        // whole-hour offset, would not match the expected text.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            startWithTheUsersFolder();

            DocumentItem item = RecentFilesFragment.recentAdapter.items.get(0);
            // item.date is in seconds, hence the multiplication into the milliseconds that Date
            // expects; the row's details text must end with that time in the device zone.
            String time = new SimpleDateFormat("MMM dd,yyyy, hh:mm a").format(new Date(item.date * 1000L));
            String details = recentRow(item.fileName).<TextView>findViewById(R.id.details).getText().toString();
            assertTrue(details, details.endsWith(time));
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFolderWithNoDocumentsShowsTheEmptyView() throws Exception {
        put("photo.png", 1);
        activity = startMain();

        // A folder holding only an image gives no documents, so the list is empty and the empty
        // view shows.
        assertTrue(RecentFilesFragment.recentAdapter.items.isEmpty());
        assertEquals(View.VISIBLE, RecentFilesFragment.emptyView.getVisibility());
    }

    @Test
    public void swipeRefreshDropsDocumentsThatAreGone() throws Exception {
        startWithTheUsersFolder();
        new File(storage, "old.rar").delete();

        SwipeRefreshLayout swipe = fragment().swipeRefresh;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();

        // The deleted old.rar is gone and the spinner is off as soon as onRefresh returns, with no
        // idle in between.
        assertEquals(Arrays.asList("letter.docx", "report.pdf"), titles(RecentFilesFragment.recentAdapter.items));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tappingADocumentOpensItByItsType() throws Exception {
        startWithTheUsersFolder();

        Intent pdf = tapAndChoose(recentRow("report.pdf"));
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals("com.document.viewer.doc.reader.provider", pdf.getData().getAuthority());
        // Opening a document also sets the premium helper's flag to ignore the next app start.
        assertTrue(PremiumHelper.get().getNextAppStartIgnored());

        Intent docx = tapAndChoose(recentRow("letter.docx"));
        // A Word file gets the Office Open XML word-processing MIME type.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", docx.getType());

        recentRow("old.rar").performClick();
        // old.rar is locked while unpaid: no activity starts, and one premium offer is recorded
        // under recent_files.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.singletonList("recent_files"), PremiumHelper.get().getPremiumOfferSources());

        c_2.setPaid(true);
        Intent rar = tapAndChoose(recentRow("old.rar"));
        // Once paid, the same row opens with a uri that ends in the file's name.
        assertTrue(rar.getData().getPath().endsWith("old.rar"));
    }

    @Test
    public void shareButtonSendsTheFile() throws Exception {
        startWithTheUsersFolder();

        Intent send = tapAndChoose(recentRow("letter.docx").findViewById(R.id.imgShare));

        // Sharing goes out as ACTION_SEND, with the file as a content uri in EXTRA_STREAM from the
        // app's provider.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.document.viewer.doc.reader.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("letter.docx"));
    }

    @Test
    public void optionsSheetShowsTheFileAndItsInfo() throws Exception {
        startWithTheUsersFolder();

        recentRow("letter.docx").findViewById(R.id.moreButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The options sheet is a BottomSheetDialog titled with the file name.
        assertTrue(sheet instanceof BottomSheetDialog);
        assertEquals("letter.docx", ((TextView) sheet.findViewById(R.id.title)).getText().toString());

        sheet.findViewById(R.id.tvInfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        File file = new File(storage, "letter.docx");
        // Opening the info dialog closes the sheet.
        assertFalse(sheet.isShowing());
        assertEquals("letter.docx", ((TextView) info.findViewById(R.id.tvInfoName)).getText().toString());
        assertEquals(file.getAbsolutePath(), ((TextView) info.findViewById(R.id.tvInfoPath)).getText().toString());
        // The size is the file length in bytes followed by B, and the date uses the file's
        // last-modified time in this exact pattern.
        assertEquals(file.length() + " B", ((TextView) info.findViewById(R.id.tvInfoSize)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("dd,MMMM,yyyy hh,mm,a").format(file.lastModified()),
                ((TextView) info.findViewById(R.id.tvInfoDate)).getText().toString());
    }

    @Test
    public void renameRenamesTheFileAndTheRow() throws Exception {
        startWithTheUsersFolder();

        option("letter.docx", R.id.tvRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edRename);
        // The field holds the name without its extension, and the extension is put back on submit,
        // so minutes becomes minutes.docx.
        assertEquals("letter", name.getText().toString());
        name.setText("minutes");
        dialog.findViewById(R.id.tvRenameSubmit).performClick();
        idle();

        assertTrue(new File(storage, "minutes.docx").exists());
        assertFalse(new File(storage, "letter.docx").exists());
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast());
        // The row is found under its new name and shows the new path.
        assertEquals(new File(storage, "minutes.docx").getPath(), recentRow("minutes.docx").<TextView>findViewById(R.id.path).getText().toString());
    }

    @Test
    public void renameFailuresLeaveTheRow() throws Exception {
        startWithTheUsersFolder();

        // a name in a folder that is not there cannot be renamed to
        option("letter.docx", R.id.tvRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edRename)).setText("missing/minutes");
        // The missing folder makes the rename fail; the toast reports it and the original file
        // stays.
        dialog.findViewById(R.id.tvRenameSubmit).performClick();
        assertEquals("Could not rename the file", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(storage, "letter.docx").exists());

        // another file of the same name and type is not replaced
        File minutes = put("minutes.docx", 5);
        option("letter.docx", R.id.tvRename);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edRename)).setText("minutes");
        dialog.findViewById(R.id.tvRenameSubmit).performClick();
        assertEquals("Could not rename the file", ShadowToast.getTextOfLatestToast());
        // The existing minutes.docx keeps its own content, so the rename was refused rather than
        // overwriting it.
        assertEquals("content of minutes.docx", new String(Files.readAllBytes(minutes.toPath())));
        assertTrue(new File(storage, "letter.docx").exists());

        // a row whose file is gone is left as it is, and the dialog stays open
        option("report.pdf", R.id.tvRename);
        dialog = ShadowDialog.getLatestDialog();
        // The file is deleted after the dialog opened and before submit, so the rename meets a
        // missing source.
        new File(storage, "report.pdf").delete();
        ((EditText) dialog.findViewById(R.id.edRename)).setText("summary");
        dialog.findViewById(R.id.tvRenameSubmit).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(new File(storage, "summary.pdf").exists());
        // The row is looked up again to show that report.pdf is still listed.
        recentRow("report.pdf");
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndRescans() throws Exception {
        startWithTheUsersFolder();
        File report = new File(storage, "report.pdf");

        option("report.pdf", R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button cancels, and the file stays.
        assertTrue(report.exists());

        option("report.pdf", R.id.tvDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming starts a rescan on the adapter's host thread. join waits for that thread, and
        // the idle calls around it run the main-looper work posted before and after.
        RecentFilesFragment.recentAdapter.host.join();
        idle();

        assertFalse(report.exists());
        assertEquals(Arrays.asList("old.rar", "letter.docx"), titles(RecentFilesFragment.recentAdapter.items));
        // report.pdf was the only PDF, so after the rescan the PDF category row reads 0.
        assertEquals("0", categoryRows(activity).get("PDF"));
    }

    @Test
    public void deletingAFileThatIsGoneChangesNothing() throws Exception {
        startWithTheUsersFolder();

        option("report.pdf", R.id.tvDelete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        new File(storage, "report.pdf").delete();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // With the file already gone, no rescan thread is started: host stays null and the row is
        // kept.
        assertNull(RecentFilesFragment.recentAdapter.host);
        recentRow("report.pdf");
    }
}
