/*
 * Made for one bound row, it forwards a tap to the DocumentAdapter's listener with the item
 * captured when the listener was made, so the tap reports that item even if the adapter's list has
 * changed since.
 */
package clicks;

import android.view.View;

import app.adapter.DocumentAdapter;
import model.DocumentItem;

/**
 * A tap on a document row: hands its item to the adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final DocumentAdapter adapter;
    public final int position;
    public final DocumentItem item;

    public ItemClickListener(DocumentAdapter adapter, int position, DocumentItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(item);
    }
}
