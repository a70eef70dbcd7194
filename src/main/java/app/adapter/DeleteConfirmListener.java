package app.adapter;

import app.dispatch.MediaScanner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.document.viewer.doc.reader.R;

import java.io.File;

import model.DocumentItem;

/**
 * On confirm, deletes the file, drops it from the list and starts a fresh media scanner.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DocumentAdapter adapter;
    public final DocumentItem item;
    public final AlertDialog dialog;
	
	public DeleteConfirmListener(DocumentAdapter adapter, DocumentItem documentItem, AlertDialog alertDialog) {
        this.adapter = adapter;
        item = documentItem;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DocumentAdapter documentAdapter = adapter;
        File file = new File(item.path);
        // If the file is already gone, nothing happens and the dialog stays open.
        if (new File(file.getParentFile(), file.getName()).exists()) {
            if (DocumentAdapter.deleteRecursively(file)) {
                // remove(Object) uses equals and drops the first match.
                documentAdapter.items.remove(item);
                documentAdapter.notifyDataSetChanged();
                // The previous scanner thread is interrupted and replaced, so the field always
                // refers to the latest one.
                if (documentAdapter.host != null) {
                    documentAdapter.host.interrupt();
                    documentAdapter.host = null;
                }
                documentAdapter.host = new MediaScanner(documentAdapter.context, null);
                documentAdapter.host.start();
            } else {
                Toast.makeText(documentAdapter.context, documentAdapter.context.getString(R.string.delete_failed), 1).show();
            }
            dialog.dismiss();
        }
    }
}
