/*
 * Lists the documents of one category or storage volume. It reads the CategoryItem from the
 * "array" extra, shows its title, and starts a FileLoader thread that filters the scanned
 * documents. The loader hands its result to a MultiCallback for this screen on the main thread.
 * showFiles replaces the rows and toggles the empty text. A tap opens PDFs and other documents
 * through FileUtils, while zip and rar files open only when c_2.b() is true and otherwise lead to
 * the premium offer.
 */
package com.document.viewer.doc.reader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;
import java.util.Locale;

import app.adapter.DocumentAdapter;
import app.callbacks.MultiCallback;
import app.dispatch.FileUtils;
import app.dispatch.PremiumNavigator;
import base.BaseActivity;
import dispatch.FileLoader;
import model.CategoryItem;
import model.DocumentItem;

/**
 * The documents of one category, or of one storage volume ("fromTAb" "storage"), given as the
 * "array" extra.
 */
public class FolderWiseFileActivity extends BaseActivity implements DocumentAdapter.Callback {

    public DocumentAdapter adapter;
    public TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_wise_file);
        // A missing "array" extra gives null here and the next line throws, so every starter must
        // put a CategoryItem there.
        CategoryItem item = (CategoryItem) getIntent().getSerializableExtra("array");
        ((TextView) findViewById(R.id.folderTitle)).setText(item.getTitle());
        emptyView = findViewById(R.id.folderEmptyView);
        RecyclerView recyclerView = findViewById(R.id.folderRecyclerView);
        adapter = new DocumentAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        boolean fromStorage = "storage".equals(getIntent().getStringExtra("fromTAb"));
        new FileLoader(this, item, fromStorage, new MultiCallback(this, 14)).start();
    }

    @SuppressWarnings("unchecked")
    public void showFiles(ArrayList files) {
        // The adapter's own list is cleared and refilled rather than replaced, then every row is
        // redrawn; the empty text shows only when nothing matched.
        adapter.items.clear();
        adapter.items.addAll(files);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(DocumentItem item) {
        // The extension is found the way FileLoader finds it, as the text after the last dot
        // lowercased, so "A.ZIP" takes the archive branch.
        String ext = item.path.substring(item.path.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        if (ext.equals("pdf")) {
            FileUtils.openPdf(this, item.path, item.size);
        } else if (!ext.equals("zip") && !ext.equals("rar")) {
            FileUtils.openDocument(this, item.path, item.size);
        } else if (com.telriro.premiumhelper.c_2.b()) {
            FileUtils.openArchive(this, item.path, item.size);
        } else {
            PremiumNavigator.openPremium(this, "recent_files");
        }
    }
}
