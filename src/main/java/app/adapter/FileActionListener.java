/*
 * One click handler with two jobs, picked by kind: kind 0 builds and shows a file's options sheet,
 * whose Info, Rename and Delete entries get their own listeners, and kind 1 is the submit button
 * of the rename dialog. The data and extra fields are untyped and cast in onClick, so the
 * constructor used fixes their types: a file type and a DocumentItem for the sheet, an EditText
 * and a Dialog for rename. Both jobs index adapter.items by position, so the list must still hold
 * that row when the click arrives.
 */
package app.adapter;

import app.dispatch.FileUtils;

import androidx.core.content.ContextCompat;

import model.DocumentItem;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.document.viewer.doc.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

public final class FileActionListener implements View.OnClickListener {
    
	/**
	 * Holds the file type string for kind 0 and the name EditText for kind 1.
	 */
	public final Object data;    
	public final DocumentAdapter adapter;
    public final int kind;    
	public final int position;
	/**
	 * Holds the DocumentItem for kind 0 and the rename Dialog for kind 1.
	 */
	public final Object extra;	

	// Options sheet of a file
	public FileActionListener(DocumentAdapter documentAdapter, String fileType, DocumentItem documentItem, int position) {
        kind = 0;
		adapter = documentAdapter;
        data = fileType;
        extra = documentItem;
        this.position = position;
    }
    
	// Rename
	public FileActionListener(DocumentAdapter documentAdapter, int position, EditText editText, Dialog dialog) {
        kind = 1;
		adapter = documentAdapter;
        this.position = position;
        data = editText;
        extra = dialog;
    }
	
    @Override
    public final void onClick(View view) {
        // Any nonzero kind takes the rename path; only the second constructor sets it, to 1.
        if (kind != 0) {
            ArrayList<DocumentItem> items = adapter.items;
            String filePath = items.get(position).path;
            File file = new File(filePath);
            // The extension is the text after the last dot of the name, e.g. "/d/report.pdf" gives
            // "pdf". It is kept so the user types only the base name.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            File parentFile = file.getParentFile();
            String path = parentFile.getPath();
            // When the parent folder or the source file is missing, the method returns with the
            // dialog still open and no message.
            if (parentFile.exists()) {
                String name = file.getName();
                File sourceFile = new File(parentFile, name);
                EditText editText = (EditText) data;
                // The target stays in the same folder and only the base name typed by the user
                // changes, e.g. "q1" with extension "pdf" gives q1.pdf.
                File targetFile = new File(parentFile, editText.getText().toString() + "." + extension);
                if (sourceFile.exists()) {
                    // Another file already under the new name is not replaced: that counts as failed.
                    boolean renamed = (targetFile.equals(sourceFile) || !targetFile.exists()) && sourceFile.renameTo(targetFile);
                    Dialog dialog = (Dialog) extra;
                    Context context = adapter.context;
                    if (renamed) {
                        // The new path is handed to the media scanner so the media database picks
                        // up the renamed file.
                        MediaScannerConnection.scanFile(context, new String[]{targetFile.toString()}, null, null);
                        Toast.makeText(context, context.getString(R.string.renamed), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        // The row's title, file name and path are rewritten in place; for parent
                        // "/d" and the example above the path becomes "/d/q1.pdf".
                        DocumentItem documentItem = items.get(position);
                        documentItem.title = editText.getText().toString();
                        documentItem.fileName = editText.getText().toString() + "." + extension;
                        documentItem.path = new StringBuilder().append(path).append("/").append(editText.getText().toString())
                                .append(".").append(extension).toString();
                        // Removing and re-adding the same object at the same index leaves the
                        // order unchanged before the whole list is redrawn.
                        items.remove(position);
                        items.add(position, documentItem);
                        adapter.notifyDataSetChanged();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, context.getString(R.string.rename_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // The return keeps the rename path from falling into the sheet-building code below.
            return;
        }

		TypedValue typedValue = new TypedValue();
        Context context = adapter.context;
        // If the current theme resolves the attribute, its resource id styles the sheet; otherwise
        // the fixed light bottom-sheet style is used.
        int themeId = context.getTheme().resolveAttribute(2130968748, typedValue, true) ? typedValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
        BottomSheetDialog sheet = new BottomSheetDialog(context, themeId);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.file_options_sheet, null);
        ImageView iconView = sheetView.findViewById(R.id.icon);
        String fileType = (String) data;
        iconView.setImageDrawable(ContextCompat.getDrawable(context, FileUtils.getIconRes(fileType)));
        TextView titleView = sheetView.findViewById(R.id.title);
        String format = context.getString(R.string.options_title);
        DocumentItem documentItem = (DocumentItem) extra;
        // The title is the options format string filled with the item's title first and then its
        // file type.
        titleView.setText(String.format(format, documentItem.title, fileType));
        // Info and Rename look the row up again by position, while Delete holds the item itself;
        // all three get the sheet so they can close it.
        sheetView.findViewById(R.id.tvInfo).setOnClickListener(new FileInfoListener(adapter, position, sheet));
        sheetView.findViewById(R.id.tvRename).setOnClickListener(new RenameDialogListener(adapter, position, sheet));
        sheetView.findViewById(R.id.tvDelete).setOnClickListener(new DeleteClickListener(adapter, documentItem, sheet));
        sheet.setContentView(sheetView);
        sheet.show();
    }
}
