/*
 * Shows a dialog with details of the file at a list position: its name, shown in both the name and
 * title fields, its absolute path, last-modified time and size, and then closes the options sheet
 * it was opened from. Apart from the path, every value is read from the file on disk rather than
 * from the DocumentItem.
 */
package app.adapter;

import app.dispatch.FileUtils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.document.viewer.doc.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;

public final class FileInfoListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final int position;
    public final DocumentAdapter adapter;

    public FileInfoListener(DocumentAdapter documentAdapter, int position, BottomSheetDialog sheet) {
        adapter = documentAdapter;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.file_info_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The position must still be valid in adapter.items; the path stored there is the only
        // value taken from the item.
        File file = new File(adapter.items.get(position).path);
        TextView nameView = dialog.findViewById(R.id.tvInfoName);
        TextView titleView = dialog.findViewById(R.id.tvInfoTitle);
        TextView pathView = dialog.findViewById(R.id.tvInfoPath);
        TextView dateView = dialog.findViewById(R.id.tvInfoDate);
        TextView sizeView = dialog.findViewById(R.id.tvInfoSize);
        // For a missing file, File.length and lastModified both give 0, so the size is formatted
        // from 0 and the date shows the epoch in local time.
        String formatSize = FileUtils.formatSize(file.length());
        // Day, full month name, year, 12-hour hour, minute and AM/PM, separated by commas.
        String date = new SimpleDateFormat("dd,MMMM,yyyy hh,mm,a").format(file.lastModified());
        nameView.setText(file.getName());
        titleView.setText(file.getName());
        pathView.setText(file.getAbsolutePath());
        dateView.setText(date);
        sizeView.setText(formatSize);

        this.sheet.dismiss();
    }
}
