/*
 * Shows the recent files from FileFinder in a single-column list, with an empty-state view when
 * there are none. onCreateView keeps the finder, the adapter and the empty view in static fields,
 * so the static refreshRecentFiles can reload the list from anywhere. Clicking a row sends the
 * file to the PDF, archive or document opener based on its extension, and archives first go
 * through a premium check.
 */
package app.ui;

import finder.FileFinder;

import refresh.RefreshListener;

import app.adapter.DocumentAdapter;
import app.dispatch.FileUtils;
import app.dispatch.PremiumNavigator;

import model.DocumentItem;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;

public class RecentFilesFragment extends Fragment implements DocumentAdapter.Callback {

    public RecyclerView recyclerView;
    /**
     * Static, so refreshRecentFiles can reach it. It keeps the view from the latest onCreateView.
     */
    public static RelativeLayout emptyView;

    public SwipeRefreshLayout swipeRefresh;

    public static DocumentAdapter recentAdapter;
    /**
     * Set in onCreateView. While it stays null, refreshRecentFiles does not reload anything.
     */
    public static FileFinder fileFinder;

    /**
     * Relies on onCreateView having run first. When the finder is set, it also reads
     * recentAdapter, and the empty-view check reads recentAdapter whenever emptyView is set.
     */
    public static void refreshRecentFiles() {
        if (fileFinder != null) {

            fileFinder.findRecentFiles();
            ArrayList<DocumentItem> recentList = new ArrayList<>();
            recentList.addAll(fileFinder.findRecentFiles());

            DocumentAdapter adapter = recentAdapter;
            ArrayList<DocumentItem> items = adapter.items;
            // Replaces the adapter's list in place instead of creating a new one.
            // notifyDataSetChanged then redraws every row.
            items.clear();
            items.addAll(recentList);
            adapter.notifyDataSetChanged();

        }
        if (emptyView == null){
            return;
        }
        emptyView.setVisibility(recentAdapter.items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_recent, container, false);

        recyclerView = view.findViewById(R.id.recentRecyclerView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        emptyView = view.findViewById(R.id.recentEmptyView);

        fileFinder = new FileFinder(getActivity());
        ArrayList<DocumentItem> recentFiles = new ArrayList<>();
        fileFinder.findRecentFiles();
        recentFiles.addAll(fileFinder.findRecentFiles());
        // Sets the empty view from the freshly fetched list, so the screen starts in the right
        // state before any refresh.
        emptyView.setVisibility(recentFiles.size() == 0 ? View.VISIBLE : View.GONE);
        recentAdapter = new DocumentAdapter(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recentAdapter);
        DocumentAdapter adapter = recentAdapter;
        ArrayList<DocumentItem> items = adapter.items;
        items.clear();
        items.addAll(recentFiles);
        adapter.notifyDataSetChanged();

        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 9));

        return view;
    }

    @Override
    public void onItemClick(DocumentItem item) {

        // This extension keeps its case, so each check below uses equalsIgnoreCase. For example,
        // "a.PDF" gives "PDF" and opens as a PDF.
        String ext = item.path.substring(item.path.lastIndexOf(".") + 1);
        // Archives are checked first, so zip and rar files always pass through the premium check.
        if (ext.equalsIgnoreCase("rar") || ext.equalsIgnoreCase("zip")) {
            String source = "recent_files";
            // Archives open only when com.telriro.premiumhelper.c_2.b() returns true. Otherwise
            // openPremium is called with source "recent_files".
            if (com.telriro.premiumhelper.c_2.b()) {
                FileUtils.openArchive(getActivity(), item.path, item.size);
            } else {
                PremiumNavigator.openPremium(getActivity(), source);
            }
        } else if (ext.equalsIgnoreCase("pdf")) {
            FileUtils.openPdf(getActivity(), item.path, item.size);
        } else if (ext.equalsIgnoreCase("zip") || ext.equalsIgnoreCase("rar")) {
            FileUtils.openArchive(getActivity(), item.path, item.size);
        } else {
            FileUtils.openDocument(getActivity(), item.path, item.size);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs when the fragment becomes visible. No list data is reloaded here.
        if (isVisibleToUser) {
            Log.d("TAG==", "setUserVisibleHint: Recent frag");

        }
    }
}
