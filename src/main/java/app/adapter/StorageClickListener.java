/*
 * When kind is 1, a tap on a storage row opens that volume's document list. The row's list
 * position picks the root path from the adapter's paths, and the label's text becomes the title;
 * both go into the category fragment's fileData. FolderWiseFileActivity then starts with that
 * item, marked as coming from storage, so it filters documents by path prefix rather than by
 * extension.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.document.viewer.doc.reader.activity.FolderWiseFileActivity;

import app.callbacks.MultiCallback;
import app.ui.CategoryFragment;
import model.CategoryItem;

/**
 * Click handler of a storage row, chosen by kind: 1 lists the documents on that volume.
 */
public final class StorageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object adapter;
    public final Object label;

    public StorageClickListener(int kind, Object adapter, Object label) {
        this.kind = kind;
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            StorageAdapter storageAdapter = (StorageAdapter) adapter;
            // The row's place in the list view tells which volume it shows.
            String path = storageAdapter.paths.get(((ListView) view.getParent()).getPositionForView(view));
            // The adapter's listener must be a MultiCallback whose target is the CategoryFragment;
            // either cast throws otherwise.
            CategoryFragment fragment = (CategoryFragment) ((MultiCallback) storageAdapter.listener).target;
            fragment.fileData = new CategoryItem(((TextView) label).getText().toString(), path, 0);
            Intent intent = new Intent(fragment.getActivity(), FolderWiseFileActivity.class);
            // The key keeps the spelling "fromTAb" because FolderWiseFileActivity reads it under
            // exactly that name; the value "storage" switches its loader to path filtering.
            intent.putExtra("fromTAb", "storage");
            intent.putExtra("array", fragment.fileData);
            fragment.startActivity(intent);
        }
    }
}
