/*
 * Handles the delete confirmation: if the file at the item's path exists it is removed through
 * DocumentAdapter.deleteRecursively, and on success the item leaves the adapter's list and a new
 * MediaScanner thread is started, while on failure a long toast reports it. The adapter's items
 * list and host field are shared with the adapter's other listeners.
 */
package app.adapter;

import app.dispatch.MediaScanner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.document.viewer.doc.reader.R;

import java.io.File;

import model.DocumentItem;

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
    public final void onClick(DialogInterface dialogInterface, int which) {
        File file = new File(item.path);
        // The file is rebuilt from its parent and name for this check; when it fails, no step
        // below runs, the dismiss included.
        if (new File(file.getParentFile(), file.getName()).exists()) {
            if (DocumentAdapter.deleteRecursively(file)) {
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
                // Any scanner left in adapter.host is interrupted and dropped before a new one is
                // created and stored, so the field holds only the latest.
                if (adapter.host != null) {
                    adapter.host.interrupt();
                    adapter.host = null;
                }
                adapter.host = new MediaScanner(adapter.context, null);
                adapter.host.start();
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.delete_failed), Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        }
    }
}
