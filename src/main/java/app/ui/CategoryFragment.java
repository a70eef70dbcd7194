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
        View view = getLayoutInflater().inflate(2131558524, container, false);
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

        String oName1 = getString(2131951702);
        mflist.add(new ToolItem(oName1, 0, 2131755008));

        String oName2 = getString(2131952102);
        mflist.add(new ToolItem(oName2, 0, 2131755028));

        String oName3 = getString(2131952267);
        mflist.add(new ToolItem(oName3, 0, 2131755011));

        String oName4 = getString(2131951834);
        mflist.add(new ToolItem(oName4, 0, 2131755034));

        String oName5 = getString(2131952170);
        mflist.add(new ToolItem(oName5, 0, 2131755029));

        String oName6 = getString(2131952247);
        mflist.add(new ToolItem(oName6, 0, 2131755033));

        String oName7 = getString(2131952276);
        mflist.add(new ToolItem(oName7, 0, 2131755035));

        String oName8 = getString(2131952179);
        mflist.add(new ToolItem(oName8, 0, 2131755030));

        String oName9 = getString(2131952192);
        mflist.add(new ToolItem(oName9, 0, 2131755032));

        String oName10 = getString(2131952103);
        mflist.add(new ToolItem(oName10, 0, 2131231389));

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
        categories.add(new ToolItem(getString(2131951702), totalCount, 2131755008));
        categories.add(new ToolItem(getString(2131952102), pdfCount, 2131755028));
        categories.add(new ToolItem(getString(2131952267), docCount, 2131755011));
        categories.add(new ToolItem(getString(2131951834), xlsCount, 2131755034));
        categories.add(new ToolItem(getString(2131952170), pptCount, 2131755029));
        categories.add(new ToolItem(getString(2131952247), txtCount, 2131755033));
        categories.add(new ToolItem(getString(2131952276), zipCount, 2131755035));
        categories.add(new ToolItem(getString(2131952179), rarCount, 2131755030));
        categories.add(new ToolItem(getString(2131952192), rtfCount, 2131755032));
        // The last entry always shows 0, here and in onCreateView.
        categories.add(new ToolItem(getString(2131952103), 0, 2131231389));

    }

}
