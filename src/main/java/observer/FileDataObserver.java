/*
 * On each scan result it has the fragment rebuild its category list, points the adapter at that
 * list, and redraws every row. LiveData delivers onChanged on the main thread, so the adapter can
 * be touched here.
 */
package observer;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.ui.CategoryFragment;
import model.DocumentItem;

/**
 * Turns each scan's documents into the category rows of the fragment.
 */
public final class FileDataObserver implements Observer<ArrayList<DocumentItem>> {

    public final CategoryFragment fragment;
    public final int kind;

    public FileDataObserver(CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(ArrayList<DocumentItem> documents) {
        fragment.buildCategories(documents);
        fragment.categoryAdapter.items = fragment.categories;
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
