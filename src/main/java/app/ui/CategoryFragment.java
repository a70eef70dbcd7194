package app.ui;

import model.CategoryItem;

import model.DocumentItem;

import model.ToolItem;

import observer.FileDataObserver;

import app.callbacks.MultiCallback;

import android.content.Context;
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

/**
 * Shows storage volume roots in a list and file categories in a single-column grid. Category
 * counts come from FileUtils.fileLiveData through buildCategories.
 */
public class CategoryFragment extends Fragment {

    /**
     * Only buildCategories fills this list. It is separate from the list handed to categoryAdapter
     * in onCreateView.
     */
    public final ArrayList<ToolItem> categories = new ArrayList<>();
    public int pdfCount = 0, docCount = 0, xlsCount = 0, pptCount = 0, txtCount = 0, zipCount = 0, rarCount = 0,
            odtCount = 0, rtfCount = 0, xpsCount = 0, csvCount = 0, odsCount = 0, xlrCount = 0, ppsxCount = 0,
            ppsCount = 0, odpCount = 0;
    public int reserved;

    public ToolAdapter categoryAdapter;
    /**
     * Sent as the "array" extra by openFolderActivity. This class never assigns it, so it must be
     * set before that call.
     */
    public CategoryItem fileData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_category, container, false);
        ListView storageListView = view.findViewById(R.id.storageListView);
        RecyclerView categoryRecyclerView = view.findViewById(R.id.categoryRecyclerView);

        Context mContext = requireContext();

        String packageName = requireContext().getPackageName();
        ArrayList<String> paths = new ArrayList<>();
        try {
            File[] f = ContextCompat.getExternalFilesDirs(requireContext(), null);
            // Each app-specific dir ends in this suffix, and stripping it leaves the volume root.
            // For example, "/storage/emulated/0/Android/data/<package>/files" becomes
            // "/storage/emulated/0".
            String newPath = "/Android/data/" + packageName + "/files";
            for (File f_ : f) {
                // getExternalFilesDirs can return null entries for volumes that are not available.
                if (f_ != null) {
                    try {
                        String filePath = f_.getAbsolutePath();
                        if (filePath.contains(newPath)) {
                            filePath = filePath.replace(newPath, "");
                            // StatFs throws for volumes that cannot be read, so those are skipped
                            StatFs iPhoneSdcardStat = new StatFs(filePath);
                            long iPhoneSdcardCap = iPhoneSdcardStat.getBlockCount();
                            paths.add(filePath);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Arrays.asList gives a fixed-size list, so adding to or removing from storageFilePath
        // throws UnsupportedOperationException.
        String[] storagePaths = new String[paths.size()];
        paths.toArray(storagePaths);
        List<String> storageFilePath = (Arrays.asList(storagePaths));
        StorageAdapter storageAdapter = new StorageAdapter(mContext, storageFilePath);
        storageListView.setAdapter(storageAdapter);

        // A span count of 1 makes the grid a single column.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        // Placeholder list with every count at 0. Its ten entries use the same string ids and
        // icons, in the same order, as the list built in buildCategories.
        ArrayList<ToolItem> mflist = new ArrayList<>();

        String oName1 = getString(R.string.all_files);
        mflist.add(new ToolItem(oName1, 0, R.mipmap.ic_all_files));

        String oName2 = getString(R.string.pdf);
        mflist.add(new ToolItem(oName2, 0, R.mipmap.ic_pdf));

        String oName3 = getString(R.string.word);
        mflist.add(new ToolItem(oName3, 0, R.mipmap.ic_word));

        String oName4 = getString(R.string.excel);
        mflist.add(new ToolItem(oName4, 0, R.mipmap.ic_excel));

        String oName5 = getString(R.string.powerpoint);
        mflist.add(new ToolItem(oName5, 0, R.mipmap.ic_powerpoint));

        String oName6 = getString(R.string.text);
        mflist.add(new ToolItem(oName6, 0, R.mipmap.ic_text));

        String oName7 = getString(R.string.zip);
        mflist.add(new ToolItem(oName7, 0, R.mipmap.ic_zip));

        String oName8 = getString(R.string.rar);
        mflist.add(new ToolItem(oName8, 0, R.mipmap.ic_rar));

        String oName9 = getString(R.string.rtf);
        mflist.add(new ToolItem(oName9, 0, R.mipmap.ic_rtf));

        String oName10 = getString(R.string.pdf_to_images);
        mflist.add(new ToolItem(oName10, 0, R.drawable.ic_pdf_to_images));

        Context context = requireContext();
        MultiCallback callback = new MultiCallback(this, 13);
        categoryAdapter = new ToolAdapter();
        categoryAdapter.context = context;
        categoryAdapter.items = mflist;
        categoryAdapter.listener = callback;
        storageAdapter.listener = new MultiCallback(this, 12);
        categoryRecyclerView.setAdapter(categoryAdapter);
        return view;
    }

    /**
     * If fileData is still null, the started activity receives a null "array" extra.
     */
    public void openFolderActivity() {
        Intent intent = new Intent(getActivity(), FolderWiseFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("array", fileData);
        intent.putExtra("fromTAb", "category");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so the observer stops with the view and is added again each
        // time a view is created.
        FileUtils.fileLiveData.observe(getViewLifecycleOwner(), new FileDataObserver(this, 7));
    }

    // Counts the files per extension and rebuilds the category list with those totals
    public void buildCategories(ArrayList<DocumentItem> all) {
        // Clearing and zeroing first keeps repeated calls from adding onto earlier totals.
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
            // Takes the text after the last dot, lowercased; "Report.DOCX" gives "docx". With no
            // dot, lastIndexOf is -1 and the whole path is used. Extensions that match no case are
            // counted nowhere.
            String ext = all.get(i).path.substring(all.get(i).path.lastIndexOf(".") + 1).toLowerCase();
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

        // Sums all sixteen counters, including ones with no entry of their own (odt, xps, csv,
        // ods, xlr, ppsx, pps, odp). With 2 pdf and 1 csv file, the total is 3 while the pdf entry
        // shows 2.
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
        // The last entry always shows 0, here and in onCreateView.
        categories.add(new ToolItem(getString(R.string.pdf_to_images), 0, R.drawable.ic_pdf_to_images));

    }

}
