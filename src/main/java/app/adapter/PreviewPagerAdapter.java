/*
 * Pages through images given as file paths. Each page is inflated and its image loaded from a file
 * Uri by the shared t_2 instance through an x_2 request, with the file name shown beneath. The
 * page view itself is the key object the pager tracks, so identity comparison matches pages and
 * destroyItem just removes the view.
 */
package app.adapter;

import pager.BasePagerAdapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.document.viewer.doc.reader.R;
import com.squareup.picasso.A_2;
import com.squareup.picasso.PicassoProvider;
import com.squareup.picasso.s_2;
import com.squareup.picasso.t_2;
import com.squareup.picasso.v_2;
import com.squareup.picasso.x_2;

import java.io.File;
import java.util.ArrayList;

public final class PreviewPagerAdapter extends BasePagerAdapter {
    public final Context context;
    /**
     * Held by reference; the page count follows its size, so changes need notifyDataSetChanged.
     */
    public final ArrayList<String> paths;

    public final LayoutInflater inflater;

    public PreviewPagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // One-based, with the total: page 0 of 5 passes 1 and 5 to the format string.
        return String.format(this.context.getResources().getString(R.string.image_item_position), new Object[]{Integer.valueOf(position + 1), Integer.valueOf(this.paths.size())});
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // Not attached during inflation; it is added by addView below.
        View itemView = this.inflater.inflate(R.layout.layout_preview_item, viewGroup, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.picture);
        String path = this.paths.get(position);
        File file = new File(path);
        // Lazily build the shared image loader instance
        if (t_2.m == null) {
            // Double-checked under the class lock, so concurrent first calls store a single
            // instance in t_2.m. It throws IllegalStateException while PicassoProvider.c is still
            // null.
            synchronized (t_2.class) {
                if (t_2.m == null) {
                    Context providerContext = PicassoProvider.c;
                    if (providerContext == null) {
                        throw new IllegalStateException("context == null");
                    }
                    // The application context is used so the shared instance does not keep this
                    // adapter's context.
                    Context applicationContext = providerContext.getApplicationContext();
                    s_2 downloader = new s_2(applicationContext);
                    com.squareup.picasso.m_2 cache = new com.squareup.picasso.m_2(applicationContext);
                    v_2 service = new v_2();
                    A_2 stats = new A_2(cache);
                    com.squareup.picasso.h_2 dispatcher = new com.squareup.picasso.h_2(applicationContext, service, t_2.l, downloader,
                            cache, stats);
                    t_2.m = new t_2(applicationContext, dispatcher, cache, stats);
                }
            }
        }
        t_2 instance = t_2.m;
        Uri uri = Uri.fromFile(file);
        // The request for this page's Uri targets the page's own ImageView.
        new x_2(instance, uri).a(imageView);
        ((TextView) itemView.findViewById(R.id.picture_name)).setText(file.getName());
        // Index 0 puts the new page at the front of the container's children.
        viewGroup.addView(itemView, 0);
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The object returned by instantiateItem is the view, so identity is the match rule.
        return view == obj;
    }
}
