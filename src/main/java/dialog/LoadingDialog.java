/*
 * A plain Dialog that setCancelable(false) keeps open on back presses and outside taps, so only a
 * dismiss call in code closes it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Shown while the PDF pages are turned into images; the user cannot close it.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
