package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.document.viewer.doc.reader.R;

import ui.DialogCloseListener;

/**
 * Opens a rename dialog prefilled with the current name without its extension. Submit is handled
 * by a kind 1 FileActionListener.
 */
public final class RenameDialogListener implements View.OnClickListener {
	public final DocumentAdapter adapter;
    public final int position;
	public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public RenameDialogListener(DocumentAdapter documentAdapter, int position, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        adapter = documentAdapter;
        this.position = position;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
		final int i;
		final EditText editText;	
        DocumentAdapter documentAdapter = adapter;
        Dialog dialog = new Dialog(documentAdapter.context, android.R.style.Theme_Dialog);
        dialog.setContentView(R.layout.rename_layout);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.show();
		final View cancelView = (TextView) dialog.findViewById(R.id.tvRenameCancel);
        View submitView = (TextView) dialog.findViewById(R.id.tvRenameSubmit);
        editText = (EditText) dialog.findViewById(R.id.edRename);
        i = position;
        String fileName = documentAdapter.items.get(i).fileName;
        // drop the extension from the suggested name
        if (fileName.indexOf(".") > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        editText.setText(fileName);
        cancelView.setOnClickListener(new DialogCloseListener(dialog, 7));
        // The rename handler adds the original extension back from the stored path.
        submitView.setOnClickListener(new FileActionListener(documentAdapter, i, editText, dialog));
        sheet.dismiss();
    }
}
