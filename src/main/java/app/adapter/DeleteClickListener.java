package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.document.viewer.doc.reader.R;

import model.DocumentItem;

/**
 * Asks for confirmation before deleting. The item itself is captured, not its position, so the
 * confirm handler removes it by identity.
 */
public final class DeleteClickListener implements View.OnClickListener {
	public final DocumentAdapter adapter;
	public final DocumentItem item;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public DeleteClickListener(DocumentAdapter documentAdapter, DocumentItem documentItem, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        adapter = documentAdapter;
        item = documentItem;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
		final AlertDialog alertDialog;
        DocumentAdapter documentAdapter = adapter;
        alertDialog = new AlertDialog.Builder(documentAdapter.context).create();
        alertDialog.setTitle(documentAdapter.context.getString(R.string.delete_file));
        alertDialog.setMessage(documentAdapter.context.getString(R.string.delete_question));
        // -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
        alertDialog.setButton(-1, documentAdapter.context.getString(R.string.delete), new DeleteConfirmListener(documentAdapter, item, alertDialog));
        alertDialog.setButton(-2, documentAdapter.context.getString(R.string.cancel), new DismissListener());
        alertDialog.show();
        // The sheet closes right away. Deletion happens only when the user confirms.
        sheet.dismiss();
    }
}
