/*
 * Sets up a screen with two lists: the device storage volumes and the file-type categories. When
 * the view is created, it finds the root of each readable storage volume from the app's external
 * files directories and fills the category list with zero-count rows. After that, it observes the
 * shared file list in FileUtils. buildCategories turns a scanned list of DocumentItem into
 * per-extension totals and builds category rows in the same order as those zero-count rows.
 * openFolderActivity starts FolderWiseFileActivity using whatever fileData holds at the time of
 * the call.
 */
package app.ui;

import model.CategoryItem;

import model.DocumentItem;

import model.ToolItem;

import observer.FileDataObserver;

import app.callbacks.MultiCallback;

import android.content.Intent;
import android.os.Bundle;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StorageAdapter;
import app.adapter.ToolAdapter;
import app.dispatch.FileUtils;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.FolderWiseFileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryFragment extends Fragment {

    /**
     * Rows built by buildCategories, in the same order and with the same ten labels as the
     * zero-count rows made in onCreateView.
     */
    public final ArrayList<ToolItem> categories = new ArrayList<>();
    /**
     * Per-extension totals that buildCategories resets to zero on each call, so repeated scans
     * replace the totals rather than add to them.
     */
    public int pdfCount = 0, docCount = 0, xlsCount = 0, pptCount = 0, txtCount = 0, zipCount = 0, rarCount = 0,
            odtCount = 0, rtfCount = 0, xpsCount = 0, csvCount = 0, odsCount = 0, xlrCount = 0, ppsxCount = 0,
            ppsCount = 0, odpCount = 0;
    public int selectedPosition;

    public ToolAdapter categoryAdapter;
    /**
     * Sent as the "array" extra by openFolderActivity. It must be assigned before that call,
     * because it is passed on as it is.
     */
    public CategoryItem fileData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the fragment's own inflater rather than the one passed in. Passing
        // false means the container only supplies layout parameters and the view is not attached
        // twice.
        View view = getLayoutInflater().inflate(R.layout.fragment_category, container, false);
        ListView storageListView = view.findViewById(R.id.storageListView);
        RecyclerView categoryRecyclerView = view.findViewById(R.id.categoryRecyclerView);

        String packageName = requireContext().getPackageName();
        ArrayList<String> paths = new ArrayList<>();
        try {
            // Returns one directory per storage volume. An entry is null when its volume is not
            // available, which is why the loop checks for null.
            File[] dirs = ContextCompat.getExternalFilesDirs(requireContext(), null);
            // Each volume's app directory ends in this suffix. Removing it leaves the volume root,
            // so "/storage/emulated/0/Android/data/p/files" becomes "/storage/emulated/0" for a
            // package p.
            String appDirSuffix = "/Android/data/" + packageName + "/files";
            for (File dir : dirs) {
                if (dir != null) {
                    // The inner try lets one failing volume be skipped while the other volumes are
                    // still added.
                    try {
                        String filePath = dir.getAbsolutePath();
                        if (filePath.contains(appDirSuffix)) {
                            filePath = filePath.replace(appDirSuffix, "");
                            // StatFs throws for volumes that cannot be read, so those are skipped
                            new StatFs(filePath);
                            paths.add(filePath);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }

        String[] storagePaths = new String[paths.size()];
        paths.toArray(storagePaths);
        // Arrays.asList returns a fixed-size list backed by the array, and the storage adapter
        // only reads it.
        List<String> storageFilePath = Arrays.asList(storagePaths);
        StorageAdapter storageAdapter = new StorageAdapter(requireContext(), storageFilePath);
        storageListView.setAdapter(storageAdapter);

        // A span count of 1 makes the grid show a single column.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        // Gives the list ten rows with zero counts, so it is filled before any scan result
        // arrives.
        ArrayList<ToolItem> placeholders = new ArrayList<>();
        placeholders.add(new ToolItem(getString(R.string.all_files), 0, R.mipmap.ic_all_files));
        placeholders.add(new ToolItem(getString(R.string.pdf), 0, R.mipmap.ic_pdf));
        placeholders.add(new ToolItem(getString(R.string.word), 0, R.mipmap.ic_word));
        placeholders.add(new ToolItem(getString(R.string.excel), 0, R.mipmap.ic_excel));
        placeholders.add(new ToolItem(getString(R.string.powerpoint), 0, R.mipmap.ic_powerpoint));
        placeholders.add(new ToolItem(getString(R.string.text), 0, R.mipmap.ic_text));
        placeholders.add(new ToolItem(getString(R.string.zip), 0, R.mipmap.ic_zip));
        placeholders.add(new ToolItem(getString(R.string.rar), 0, R.mipmap.ic_rar));
        placeholders.add(new ToolItem(getString(R.string.rtf), 0, R.mipmap.ic_rtf));
        placeholders.add(new ToolItem(getString(R.string.pdf_to_images), 0, R.drawable.ic_pdf_to_images));

        categoryAdapter = new ToolAdapter();
        categoryAdapter.context = requireContext();
        categoryAdapter.items = placeholders;
        // Both listeners hold a reference to this fragment, and the callbacks reach back into it
        // through that reference.
        categoryAdapter.listener = new MultiCallback(this, 13);
        storageAdapter.listener = new MultiCallback(this, 12);
        categoryRecyclerView.setAdapter(categoryAdapter);
        return view;
    }

    public void openFolderActivity() {
        Intent intent = new Intent(getActivity(), FolderWiseFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("array", fileData);
        // The receiving activity reads this key ("fromTAb", with this exact spelling) to tell that
        // it was opened from the category screen.
        intent.putExtra("fromTAb", "category");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again when the view is recreated.
        FileUtils.fileLiveData.observe(getViewLifecycleOwner(), new FileDataObserver(this, 7));
    }

    // Counts the files per extension and rebuilds the category list with those totals
    public void buildCategories(ArrayList<DocumentItem> all) {
        categories.clear();
        pdfCount = 0;
        docCount = 0;
        xlsCount = 0;
        pptCount = 0;
        txtCount = 0;
        zipCount = 0;
        rarCount = 0;
        odtCount = 0;
        rtfCount = 0;
        xpsCount = 0;
        csvCount = 0;
        odsCount = 0;
        xlrCount = 0;
        ppsxCount = 0;
        ppsCount = 0;
        odpCount = 0;

        for (int i = 0; i < all.size(); i++) {
            // Takes the text after the last dot and lowercases it, so "report.Final.DOCX" gives
            // "docx" and is counted as Word. A path with no dot gives lastIndexOf of -1, so the
            // whole path is used, and that usually matches no case. Each path must not be null.
            String ext = all.get(i).path.substring(all.get(i).path.lastIndexOf(".") + 1).toLowerCase();
            // Extensions that match no case are counted nowhere, so they add nothing to the total.
            switch (ext) {
                case "pdf":
                    pdfCount++;
                    break;
                case "doc":
                case "docx":
                    docCount++;
                    break;
                case "xls":
                case "xlsx":
                    xlsCount++;
                    break;
                case "ppt":
                case "pptx":
                    pptCount++;
                    break;
                case "txt":
                    txtCount++;
                    break;
                case "csv":
                    csvCount++;
                    break;
                case "zip":
                    zipCount++;
                    break;
                case "rar":
                    rarCount++;
                    break;
                case "odp":
                    odpCount++;
                    break;
                case "ods":
                    odsCount++;
                    break;
                case "odt":
                    odtCount++;
                    break;
                case "rtf":
                    rtfCount++;
                    break;
                case "xps":
                    xpsCount++;
                    break;
                case "xlr":
                    xlrCount++;
                    break;
                case "ppsx":
                    ppsxCount++;
                    break;
                case "pps":
                    ppsCount++;
                    break;
            }
        }

        // The total also counts odt, xps, csv, ods, xlr, ppsx, pps and odp, which have no row of
        // their own. For example, 2 pdf and 3 csv files give an "All files" count of 5 but a PDF
        // row of only 2.
        int totalCount = pdfCount + docCount + xlsCount + pptCount + txtCount + zipCount + rarCount +
                odtCount + rtfCount + xpsCount + csvCount + odsCount + xlrCount + ppsxCount + ppsCount + odpCount;
        categories.add(new ToolItem(getString(R.string.all_files), totalCount, R.mipmap.ic_all_files));
        categories.add(new ToolItem(getString(R.string.pdf), pdfCount, R.mipmap.ic_pdf));
        categories.add(new ToolItem(getString(R.string.word), docCount, R.mipmap.ic_word));
        categories.add(new ToolItem(getString(R.string.excel), xlsCount, R.mipmap.ic_excel));
        categories.add(new ToolItem(getString(R.string.powerpoint), pptCount, R.mipmap.ic_powerpoint));
        categories.add(new ToolItem(getString(R.string.text), txtCount, R.mipmap.ic_text));
        categories.add(new ToolItem(getString(R.string.zip), zipCount, R.mipmap.ic_zip));
        categories.add(new ToolItem(getString(R.string.rar), rarCount, R.mipmap.ic_rar));
        categories.add(new ToolItem(getString(R.string.rtf), rtfCount, R.mipmap.ic_rtf));
        // This row is a tool rather than a file type, so its count is always 0.
        categories.add(new ToolItem(getString(R.string.pdf_to_images), 0, R.drawable.ic_pdf_to_images));

    }

}
