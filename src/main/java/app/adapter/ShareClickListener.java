/*
 * Offers a document row's file to other apps when kind is 1. It builds a send intent whose type
 * comes from the path's extension and whose stream is a FileProvider content uri with read
 * permission. It notifies PremiumNavigator of the external launch, then shows the intent in the
 * system chooser. Other kinds do nothing.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.document.viewer.doc.reader.R;

import app.dispatch.FileUtils;
import app.dispatch.PremiumNavigator;
import model.DocumentItem;

/**
 * Click handler of a document row's buttons, chosen by kind: 1 shares the document.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final int kind;
    public final Object adapter;
    public final Object item;

    public ShareClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // adapter and item are held as Object and cast only here, so a kind 1 listener must be
            // made with a DocumentAdapter and a DocumentItem, or the tap throws
            // ClassCastException.
            Context context = ((DocumentAdapter) adapter).context;
            DocumentItem document = (DocumentItem) item;
            PremiumNavigator.beforeExternalLaunch();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(FileUtils.getMimeType(document.path));
            intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getShareUri(context, document.path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_with)));
        }
    }
}
