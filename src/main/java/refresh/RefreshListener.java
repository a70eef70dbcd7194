/*
 * A swipe reloads the recent files through a static call on RecentFilesFragment, then turns the
 * spinner off straight away rather than when new data arrives.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.RecentFilesFragment;

/**
 * A swipe on the recent files refreshes them.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RecentFilesFragment fragment;
    public final int kind;

    public RefreshListener(RecentFilesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        RecentFilesFragment.refreshRecentFiles();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
