/*
 * Checks how DocumentAdapter ties each row's subscription to the row's time on screen. Attaching a
 * holder adds its observer to the adapter's disposables set. Detaching removes that observer and
 * disposes it. Taking the adapter off its RecyclerView disposes the whole set. The tests read the
 * set's internal hash table directly, so they depend on its resources, keys and size fields.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.ui.RecentFilesFragment;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import testing.DeviceTest;

public class DocumentAdapterTest extends DeviceTest {

    @Test
    public void attachedRowsAreObservedUntilTheListLetsGoOfTheAdapter() throws Exception {
        put("report.pdf", 2);
        put("letter.docx", 1);
        MainActivity activity = startMain();
        DocumentAdapter adapter = RecentFilesFragment.recentAdapter;
        List<LambdaObserver> observers = new ArrayList<>();
        // disposables.resources is an open-addressing hash set whose keys array holds null in free
        // slots, so only the non-null entries are row observers; the two seeded documents give one
        // attached row each.
        for (Object key : adapter.disposables.resources.keys) {
            if (key != null) {
                observers.add((LambdaObserver) key);
            }
        }
        assertEquals(2, observers.size());

        RecyclerView list = activity.findViewById(com.document.viewer.doc.reader.R.id.recentRecyclerView);
        // Taking the adapter off the list must dispose the whole set: resources becomes null, and
        // every observer collected above reports itself disposed.
        list.setAdapter(null);

        assertNull(adapter.disposables.resources);
        for (LambdaObserver observer : observers) {
            assertTrue(observer.isDisposed());
        }
    }

    @Test
    public void theObserverSetFindsEveryRowThroughGrowthAndRemovals() throws Exception {
        MainActivity activity = startMain();
        DocumentAdapter adapter = new DocumentAdapter(activity, item -> { });
        FrameLayout parent = new FrameLayout(activity);
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        // more than the first table's 12 entries, so it grows
        for (int i = 0; i < 40; i++) {
            // Each created holder is attached at once, so each adds one observer; the size reads
            // 40 only if every growth of the table kept all earlier entries.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 1);
            adapter.onViewAttachedToWindow(holder);
            holders.add(holder);
        }
        assertEquals(40, adapter.disposables.resources.size);

        // every other one first, so removals close gaps in the probe runs
        for (int i = 0; i < 40; i += 2) {
            adapter.onViewDetachedFromWindow(holders.get(i));
        }
        for (int i = 1; i < 40; i += 2) {
            adapter.onViewDetachedFromWindow(holders.get(i));
        }

        // After all 40 detaches the size is 0 and every slot is null, so no removal left a stale
        // key behind or lost a key it still had to find.
        assertEquals(0, adapter.disposables.resources.size);
        for (Object key : adapter.disposables.resources.keys) {
            assertNull(key);
        }
        // a detached row no longer observes
        for (RecyclerView.ViewHolder holder : holders) {
            assertTrue(((DocumentAdapter.DocumentViewHolder) holder).disposable.isDisposed());
        }
    }

    @Test
    public void detachingARowThatWasNeverAttachedFails() throws Exception {
        MainActivity activity = startMain();
        DocumentAdapter adapter = new DocumentAdapter(activity, item -> { });
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);

        // A holder that was created but never attached has nothing in the set, and detaching it
        // throws a NullPointerException with this message rather than passing silently.
        assertEquals("disposables is null",
                assertThrows(NullPointerException.class, () -> adapter.onViewDetachedFromWindow(holder)).getMessage());
    }
}
