/*
 * Handles a tap on one ToolAdapter row. It copies the row's title and count into a new
 * CategoryItem, stores it and the position on the CategoryFragment reached through
 * adapter.listener, then chooses a route. Offline, the MainActivity shows its no-internet notice.
 * Online, when c_2.b() is false, positions 6, 7 and 9 open the premium screen; when it is true,
 * position 9 starts PdfToImagesActivity. Every other case calls openFolderActivity.
 */
package app.adapter;

import base.BaseActivity;
import app.callbacks.MultiCallback;
import app.dispatch.NetworkUtils;
import app.dispatch.PremiumNavigator;
import model.CategoryItem;
import app.ui.CategoryFragment;

import android.content.Intent;
import android.view.View;

import com.document.viewer.doc.reader.activity.MainActivity;
import com.document.viewer.doc.reader.activity.PdfToImagesActivity;

public final class CategoryClickListener implements View.OnClickListener {

    public final ToolAdapter adapter;
    /**
     * Fixed when the row is bound; ToolAdapter builds a new listener on each bind, so this matches
     * the row's current position.
     */
    public final int position;

    public CategoryClickListener(ToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CategoryItem categoryItem = new CategoryItem(adapter.items.get(position).title, "KING007", adapter.items.get(position).count);

        // Requires adapter.listener to be a MultiCallback whose target is a CategoryFragment;
        // anything else throws ClassCastException.
        CategoryFragment categoryFragment = (CategoryFragment) ((MultiCallback) adapter.listener).target;
        // The fragment fields are set before any branch, so they hold this row's data even on the
        // offline and premium routes.
        categoryFragment.selectedPosition = position;
        categoryFragment.fileData = categoryItem;
        if (!NetworkUtils.isOnline(categoryFragment.requireContext())) {
            // getActivity is null once the fragment is detached, and then nothing is shown; any
            // activity that is not a MainActivity throws ClassCastException.
            BaseActivity activity = (MainActivity) categoryFragment.getActivity();
            if (activity != null) {
                activity.showNoInternet();
            }
        } else {
            if (!com.telriro.premiumhelper.c_2.b()) {
                int type = categoryFragment.selectedPosition;
                // The same positions that ToolAdapter marks with the lock icon when c_2.b() is
                // false.
                if (type == 6 || type == 7 || type == 9) {
                    PremiumNavigator.openPremium(categoryFragment.getActivity(), "premium_category");
                    return;
                }
            } else if (categoryFragment.selectedPosition == 9) {
                categoryFragment.startActivity(new Intent(categoryFragment.getActivity(), PdfToImagesActivity.class));
                return;
            }
            categoryFragment.openFolderActivity();
        }
    }

}
