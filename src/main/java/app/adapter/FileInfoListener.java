package app.adapter;

import app.dispatch.FileUtils;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.document.viewer.doc.reader.R;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Shows the name, path, modified date and size of the item at position, then closes the options
 * sheet.
 */
public final class FileInfoListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final int position;
    public final DocumentAdapter adapter;

    public FileInfoListener(DocumentAdapter documentAdapter, int position, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        adapter = documentAdapter;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        DocumentAdapter documentAdapter = adapter;
        Dialog dialog = new Dialog(documentAdapter.context);
        dialog.setContentView(R.layout.file_info_layout);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.show();
        // The values are read from the file at click time. A missing file reports length 0 and
        // lastModified 0.
        File file = new File(documentAdapter.items.get(position).path);
        TextView nameView = (TextView) dialog.findViewById(R.id.tvInfoName);
        TextView titleView = (TextView) dialog.findViewById(R.id.tvInfoTitle);
        TextView pathView = (TextView) dialog.findViewById(R.id.tvInfoPath);
        TextView dateView = (TextView) dialog.findViewById(R.id.tvInfoDate);
        TextView sizeView = (TextView) dialog.findViewById(R.id.tvInfoSize);
        String formatSize = FileUtils.formatSize(file.length());
        // Both branches use the same pattern, so every API level shows day, full month name, year,
        // 12-hour hour, minute and AM/PM separated by commas.
        String date = (Build.VERSION.SDK_INT >= 24 ? new SimpleDateFormat("dd,MMMM,yyyy hh,mm,a") : new SimpleDateFormat("dd,MMMM,yyyy hh,mm,a")).format(Long.valueOf(file.lastModified()));
        nameView.setText(file.getName());
        titleView.setText(file.getName());
        pathView.setText(file.getAbsolutePath());
        dateView.setText(date);
        sizeView.setText(formatSize);

        this.sheet.dismiss();
    }
}
