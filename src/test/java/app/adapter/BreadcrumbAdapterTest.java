/*
 * Checks BreadcrumbAdapter with three path segments. Each bound row must show its segment and
 * carry as tag the path from the first segment through its own, ending in a slash. A tap must hand
 * the row to the click listener given to the constructor.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BreadcrumbAdapterTest {

    @Test
    public void eachRowShowsItsSegmentAndCarriesThePathUpToIt() {
        List<Object> tapped = new ArrayList<>();
        BreadcrumbAdapter adapter = new BreadcrumbAdapter(view -> tapped.add(view.getTag()));
        adapter.segments = new String[]{"storage", "emulated", "0"};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        List<String> labels = new ArrayList<>();
        List<Object> tags = new ArrayList<>();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position keeps each row's tag from being overwritten by a later
            // bind.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            labels.add(((BreadcrumbAdapter.BreadcrumbViewHolder) holder).label.getText().toString());
            tags.add(holder.itemView.getTag());
            rows.add(holder.itemView);
        }
        // Tapping the middle row must report its tag, "storage/" plus "emulated/", that is
        // "storage/emulated/".
        rows.get(1).performClick();

        assertEquals(Arrays.asList("storage", "emulated", "0"), labels);
        assertEquals(Arrays.asList("storage/", "storage/emulated/", "storage/emulated/0/"), tags);
        assertEquals(Arrays.asList("storage/emulated/"), tapped);
    }
}
