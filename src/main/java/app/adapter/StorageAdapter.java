/*
 * An ArrayAdapter for storage volume paths. Each row shows whether it is the primary or a
 * secondary volume, its total and free space, and a progress bar of the used share worked out with
 * StatFs. Each row gets a click listener tied to its name view.
 */
package app.adapter;

import app.dispatch.FileUtils;

import android.content.Context;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.document.viewer.doc.reader.R;

import java.util.List;

public final class StorageAdapter extends ArrayAdapter {

    public final Context context;

    public Callback listener;

    /**
     * The source of the count and of each row; ArrayAdapter's own list is never filled here.
     */
    public final List<String> paths;

    public StorageAdapter(Context context, List list) {
        super(context, R.layout.storage_item);
        this.context = context;
        this.paths = list;
    }

    @Override
    public final int getCount() {
        return paths.size();
    }

    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on each call; the recycled view argument is not used.
        View itemView = LayoutInflater.from(context).inflate(R.layout.storage_item, null, true);
        TextView storageName = itemView.findViewById(R.id.storage);
        TextView sizeText = itemView.findViewById(R.id.size);
        ProgressBar progressBar = itemView.findViewById(R.id.progress);
        // Only "/storage/emulated/0" is named primary; any other path is labeled secondary.
        storageName.setText(context.getString(paths.get(position).equals("/storage/emulated/0") ? R.string.primary_storage : R.string.secondary_storage));
        // Any exception, such as from StatFs or parseDouble, is swallowed and leaves the bar and
        // size text as inflated, while the name and click listener are still set.
        try {
            StatFs statFs = new StatFs(paths.get(position));
            long blockSize = statFs.getBlockSize();
            // The int block count is promoted to long by the multiplication, so large volumes do
            // not overflow.
            long availableBlocks = statFs.getAvailableBlocks() * blockSize;
            String totalLabel = getContext().getString(R.string.total);
            String totalSize = FileUtils.formatSize(blockSize * statFs.getBlockCount());
            String freeLabel = getContext().getString(R.string.free);
            String freeSize = FileUtils.formatSize(availableBlocks);
            String totalDecimal = FileUtils.formatDecimal(blockSize * statFs.getBlockCount());
            String freeDecimal = FileUtils.formatDecimal(availableBlocks);
            double totalValue = Double.parseDouble(totalDecimal);
            // Unit of the free space, used to scale it against the total
            String unit = availableBlocks < 1024 ? FileUtils.formatDecimal(availableBlocks) + " byte" : (availableBlocks < 1024 || availableBlocks >= 1048576) ? (availableBlocks < 1048576 || availableBlocks >= 1073741824) ? (availableBlocks < 1073741824 || availableBlocks >= 1099511627776L) ? (availableBlocks < 1099511627776L || availableBlocks >= 1125899906842624L) ? (availableBlocks < 1125899906842624L || availableBlocks >= 1152921504606846976L) ? availableBlocks >= 1152921504606846976L ? "EB" : "???" : "PB" : "TB" : "GB" : "MB" : "KB";
            // The parsed free figure is used as is for GB, divided by 1024 for MB, and by 1024
            // twice for KB. Any other unit, including the byte form that never equals a unit
            // string, yields 0.
            double usedValue = unit.equals("MB") ? totalValue - (Double.parseDouble(freeDecimal) / 1024.0d) : unit.equals("KB") ? totalValue - (Double.parseDouble(freeDecimal) / 1024.0d / 1024.0d) : unit.equals("GB") ? totalValue - Double.parseDouble(freeDecimal) : 0.0d;
            // Percentage of total, rounded: used 48 of total 64 gives round(4800/64) = 75.
            progressBar.setProgress((int) Math.round((100.0d * usedValue) / totalValue));
            sizeText.setText(totalLabel + ": " + totalSize + "     " + freeLabel + ": " + freeSize);
        } catch (Exception unused) {
        }
        // The row's click handler gets the name view, which holds the primary or secondary label.
        itemView.setOnClickListener(new StorageClickListener(1, this, storageName));
        return itemView;
    }

    public interface Callback {
    }
}
