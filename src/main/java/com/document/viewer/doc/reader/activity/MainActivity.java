/*
 * Builds the launcher as two pager tabs, categories first and recent files second, ties them to
 * the tab strip, and starts a MediaScanner. A successful scan refreshes the recent files through a
 * static call; a failed one changes nothing on screen. The scanner is kept in a public field,
 * which AppStart joins to wait for the scan.
 */
package com.document.viewer.doc.reader.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.document.viewer.doc.reader.R;
import com.google.android.material.tabs.TabLayout;

import app.dispatch.MediaScanner;
import app.ui.CategoryFragment;
import app.ui.RecentFilesFragment;
import base.BaseActivity;

/**
 * The launcher: categories and recent files as two tabs, filled by a media scan of the device.
 */
public class MainActivity extends BaseActivity {

    public MediaScanner scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewPager);
        int[] titles = {R.string.categories, R.string.recent_files};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only for a position it has no fragment for yet, so each
                // call makes a new one; any position other than 0 gets RecentFilesFragment.
                return position == 0 ? new CategoryFragment() : new RecentFilesFragment();
            }

            @Override
            public int getCount() {
                // The count follows titles, so adding a tab means adding a title here and a branch
                // in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        scanner = new MediaScanner(this, new MediaScanner.ScanListener() {
            @Override
            public void onSuccess() {
                RecentFilesFragment.refreshRecentFiles();
            }

            @Override
            public void onError(Exception e) {
                // MediaScanner has logged it; the lists stay as they are.
            }
        });
        scanner.start();
    }
}
