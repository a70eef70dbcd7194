/*
 * Base class for Robolectric device tests. Before each test it registers MediaIndexProvider under
 * the authority media, resets the statics that Robolectric's sandbox keeps between tests, and
 * clears FileProvider's cached roots. Subclasses write files onto external storage with put, start
 * MainActivity with startMain, which waits for its scanner thread and then drains the main looper,
 * and read the UI back through row, categoryRows and chosen. await repeats that idling until a
 * condition holds or ten seconds pass.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.MainActivity;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.c_2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.dispatch.FileUtils;
import host.MediaIndexProvider;
import host.ShadowDeviceStorage;
import host.ShadowPdfRenderer;

/**
 * A device as the start command sets it up: the media index and the PDF renderer stand-ins, an
 * unpaid user, and files put on the external storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp",
        shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, ShadowDeviceStorage.class})
public abstract class DeviceTest {

    // Fresh for each test from Environment.getExternalStorageDirectory, under the storage shadow
    // named in Config.
    protected File storage;

    @Before
    public void setUpDevice() {
        storage = Environment.getExternalStorageDirectory();
        // Registered under the authority media, so queries on that authority reach this provider.
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        // the app's statics outlive a test in Robolectric's sandbox
        c_2.setPaid(false);
        // A static list of documents that would otherwise still hold an earlier test's scan.
        FileUtils.documents.clear();
        PremiumHelper.get().getPremiumOfferSources().clear();
        PremiumHelper.get().setNextAppStartIgnored(false);
        // FileProvider keeps the roots of the first storage it saw, an earlier test's
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * A file on the external storage, modified ageMinutes ago.
     */
    protected File put(String name, int ageMinutes) throws IOException {
        File file = new File(storage, name);
        // Creates any missing folders, so names with folders in them work; when the folders
        // already exist the call simply returns false.
        file.getParentFile().mkdirs();
        // The content holds the name, so no two files have the same bytes.
        Files.write(file.toPath(), ("content of " + name).getBytes());
        // The 60_000L literal makes the product a long. 90 minutes gives 5,400,000 ms, and an int
        // product would overflow for ages above 35,791 minutes.
        file.setLastModified(System.currentTimeMillis() - ageMinutes * 60_000L);
        return file;
    }

    /**
     * MainActivity as the launcher starts it, once its media scan is done.
     */
    protected MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The join comes before the idle, so everything the finished scan posted is already queued
        // and idle delivers it.
        activity.scanner.join();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task queued on the main looper now, which is needed because Robolectric's
        // main looper does not run tasks by itself here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms make the ten seconds. The sleep lets background threads move on,
        // and idle delivers what they posted.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The condition is checked once more so that the last round still counts.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * The row of a list whose view with the given id shows the text.
     */
    protected static View row(RecyclerView list, int id, String text) {
        // Only attached children, the rows laid out on screen, are searched, so an off-screen row
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The match is exact, and the first matching row wins.
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The category rows on screen: title to the count shown ("" when hidden), with " locked"
     * after it when the row shows a lock.
     */
    protected static Map<String, String> categoryRows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.categoryRecyclerView);
        // Keeps the rows in screen order. A repeated title keeps its first position but takes the
        // later row's value. A visible count 3 with a lock gives "3 locked"; a hidden count with a
        // lock gives " locked", with a leading space.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView count = row.findViewById(R.id.tool_count);
            rows.put(((TextView) row.findViewById(R.id.tool_title)).getText().toString(),
                    (count.getVisibility() == View.VISIBLE ? count.getText().toString() : "")
                            + (row.findViewById(R.id.tool_lock).getVisibility() == View.VISIBLE ? " locked" : ""));
        }
        return rows;
    }

    /**
     * The intent a chooser was started for.
     */
    protected static Intent chosen(Intent chooser) {
        // The intent in EXTRA_INTENT; this is null when the intent holds none, as for an intent
        // that is not a chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
