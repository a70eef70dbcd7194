/*
 * A Robolectric run that starts the real MainActivity on a 411 by 891 dp screen and reports what
 * it shows. Before launch it copies the host folder onto the emulated external storage and gives
 * that volume the host disk's sizes. It also registers MediaIndexProvider under the media
 * authority so the scan reads from it. It then waits for the scan, lets the main looper finish,
 * and shows each pager tab in turn to print its visible texts and save a PNG of the window.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import host.MediaIndexProvider;
import host.ShadowDeviceStorage;
import host.ShadowPdfRenderer;

/**
 * The start: launches MainActivity under Robolectric with the host stand-ins registered. The files
 * of the folder -Dstart.dir names are copied onto the device's external storage; once the media
 * scan is done, the texts of each tab are printed and a PNG of each is saved in -Dstart.out
 * (default: target).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp",
        shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, ShadowDeviceStorage.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        Path folder = Paths.get(System.getProperty("start.dir", "."));
        try (Stream<Path> files = Files.walk(folder)) {
            // Turning the stream into an Iterable through its iterator lets a plain loop do the
            // copying, so IOException can propagate, which a forEach lambda would not allow.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // relativize keeps the subfolder layout: start.dir/docs/a.pdf lands at docs/a.pdf
                // under the storage root.
                Path target = storage.toPath().resolve(folder.relativize(file).toString());
                Files.createDirectories(target.getParent());
                // COPY_ATTRIBUTES keeps each file's modification time; REPLACE_EXISTING lets a
                // rerun overwrite earlier copies.
                Files.copy(file, target, StandardCopyOption.COPY_ATTRIBUTES, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // the volume's sizes are those of the disk that holds it
        ShadowStatFs.registerStats(storage, (int) (storage.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (storage.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (storage.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        // "media" is the authority that MediaStore uris use, so media queries during the run reach
        // this provider.
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bounded wait keeps a stalled scan from hanging the run; idling the main looper then
        // runs the tasks posted to it, so their results are on screen before reading.
        activity.scanner.join(30000);
        shadowOf(Looper.getMainLooper()).idle();

        String out = System.getProperty("start.out", "target");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        String[] tabs = {"categories", "recent"};
        for (int tab = 0; tab < tabs.length; tab++) {
            // false skips the scroll animation, and the idle after it lets the page's fragment
            // create and bind its views before they are read.
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + tabs[tab] + " ==");
            printTexts(screen);
            save(screen, new File(out, "start-" + tabs[tab] + ".png"));
        }
    }

    private static void printTexts(View view) {
        // Views that are hidden or outside the window, such as the pager page not on screen, are
        // skipped together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File png) throws IOException {
        // The bitmap takes the window's laid-out size; PNG is lossless, so the quality 100 is
        // ignored.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }
}
