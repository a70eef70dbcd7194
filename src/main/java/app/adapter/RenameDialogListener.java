/*
 * Opens the rename dialog for a list position, pre-filled with the file's name minus its
 * extension, then closes the options sheet. Cancel goes to DialogCloseListener and submit to a
 * FileActionListener in rename mode that shares the same position, EditText and dialog and adds
 * the extension back when renaming.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.document.viewer.doc.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.DialogCloseListener;

public final class RenameDialogListener implements View.OnClickListener {
	public final DocumentAdapter adapter;
    public final int position;
	public final BottomSheetDialog sheet;

    public RenameDialogListener(DocumentAdapter documentAdapter, int position, BottomSheetDialog sheet) {
        adapter = documentAdapter;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(adapter.context, android.R.style.Theme_Dialog);
        dialog.setContentView(R.layout.rename_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        View cancelView = dialog.findViewById(R.id.tvRenameCancel);
        View submitView = dialog.findViewById(R.id.tvRenameSubmit);
        EditText editText = dialog.findViewById(R.id.edRename);
        String fileName = adapter.items.get(position).fileName;
        // drop the extension from the suggested name
        if (fileName.indexOf(".") > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        editText.setText(fileName);
        cancelView.setOnClickListener(new DialogCloseListener(dialog, 7));
        submitView.setOnClickListener(new FileActionListener(adapter, position, editText, dialog));
        sheet.dismiss();
    }
}
