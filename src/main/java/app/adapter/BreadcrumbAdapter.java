/*
 * Shows a path as a row of clickable segments. Each bound item's tag holds the path built from the
 * first segment through its own, so the one shared click listener can read the target path from
 * the clicked view. Callers replace segments directly and must notify the adapter afterwards.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import java.io.File;

public final class BreadcrumbAdapter extends RecyclerView.Adapter {

    /**
     * Empty array at construction, so the list starts with no items; replacing it needs a notify
     * call before the RecyclerView sees it.
     */
    public String[] segments;
    public final View.OnClickListener clickListener;

    public BreadcrumbAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        this.segments = new String[0];
    }

    @Override
    public final int getItemCount() {
        return segments.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BreadcrumbViewHolder breadcrumbViewHolder = (BreadcrumbViewHolder) viewHolder;
        String segment = segments[position];
        // Path up to and including this segment
        StringBuilder sb = new StringBuilder();
        // Rebuilds the prefix from segment 0 on each bind, so a bind costs time in proportion to
        // the position. With segments {"storage","emulated","0"} and "/" as separator, position 1
        // gives "storage/emulated/". No separator is put in front and one always ends the string.
        for (int j = 0; j < position + 1; j++) {
            sb.append(segments[j]);
            sb.append(File.separator);
        }
        breadcrumbViewHolder.itemView.setTag(sb.toString());
        breadcrumbViewHolder.label.setText(segment);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.breadcrumb_item, viewGroup, false);
        // The listener is attached once per created view, not per bind; it tells items apart only
        // by the tag set in onBindViewHolder.
        view.setOnClickListener(this.clickListener);
        return new BreadcrumbViewHolder(view);
    }

    public static final class BreadcrumbViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;

        public BreadcrumbViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label);
        }
    }
}
