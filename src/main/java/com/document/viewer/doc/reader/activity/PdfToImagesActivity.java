/*
 * Lets the user pick one PDF through the system document picker and turn its pages into images.
 * The picker's result is routed to a MultiCallback registered for this screen. The convert button
 * then builds a PdfPageRenderTask from selectedPath and selectedUri, with this screen as its
 * listener, and runs it. The views, dialog and imagePaths are public so that code outside this
 * class can update the screen.
 */
package com.document.viewer.doc.reader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;

import app.adapter.ImageAdapter;
import app.callbacks.MultiCallback;
import base.BaseActivity;
import dialog.LoadingDialog;
import listener.ConvertListener;
import pdf.render.PdfPageRenderTask;

/**
 * Turns the pages of a picked PDF into images and lists them.
 */
public class PdfToImagesActivity extends BaseActivity implements ImageAdapter.OpenListener, ConvertListener {

    // set by MultiCallback.onActivityResult when a PDF is picked
    public Uri selectedUri;
    public String selectedPath;
    public View placeholderView;
    public View messageView;
    public View warningView;
    public Button convertButton;

    // used by PdfPageRenderTask
    public LoadingDialog progressDialog;
    public PdfPageRenderTask renderTask;
    public ArrayList<String> imagePaths;
    public TextView messageText;
    public View resultLayout;
    public RecyclerView imageList;

    public ActivityResultLauncher<Intent> pickLauncher;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_to_images);
        placeholderView = findViewById(R.id.placeholder);
        messageView = findViewById(R.id.pickMessage);
        warningView = findViewById(R.id.pickWarning);
        convertButton = findViewById(R.id.convertButton);
        messageText = findViewById(R.id.resultMessage);
        resultLayout = findViewById(R.id.resultLayout);
        imageList = findViewById(R.id.imageList);

        // The Activity Result API requires registering before the screen is started, hence here in
        // onCreate; the raw cast lets MultiCallback serve as the callback.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback) new MultiCallback(this, 5));
        findViewById(R.id.pickButton).setOnClickListener(view -> {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only files that can be opened as
            // a stream, here limited to PDFs, and answers with a content uri.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            pickLauncher.launch(intent);
        });
        convertButton.setOnClickListener(view -> {
            // Each tap builds a new task from the current pick, so a repeat tap or a newly picked
            // PDF starts over; the field keeps only the latest task.
            renderTask = new PdfPageRenderTask(this, selectedPath, selectedUri, this);
            renderTask.execute();
        });
    }
}
