/*
 * Opens a delete-confirmation dialog for one document from its options sheet, wiring the confirm
 * button to DeleteConfirmListener and the cancel button to DismissListener, then closes the sheet.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.document.viewer.doc.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.DocumentItem;

public final class DeleteClickListener implements View.OnClickListener {
	public final DocumentAdapter adapter;
	public final DocumentItem item;
    public final BottomSheetDialog sheet;

    public DeleteClickListener(DocumentAdapter documentAdapter, DocumentItem documentItem, BottomSheetDialog sheet) {
        adapter = documentAdapter;
        item = documentItem;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
		final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(adapter.context).create();
        alertDialog.setTitle(adapter.context.getString(R.string.delete_file));
        alertDialog.setMessage(adapter.context.getString(R.string.delete_question));
        // The dialog itself is passed in so the confirm handler can dismiss it once the delete has
        // been attempted.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, adapter.context.getString(R.string.delete), new DeleteConfirmListener(adapter, item, alertDialog));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.context.getString(R.string.cancel), new DismissListener());
        alertDialog.show();
        // The options sheet is closed only after the dialog is shown; the dialog's listeners hold
        // the adapter and item, not the sheet.
        sheet.dismiss();
    }
}
