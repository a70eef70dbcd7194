/*
 * Shows ToolItem entries as cards with a title, icon and count, and a lock icon at positions 6, 7
 * and 9 when c_2.b() returns false. Each bind attaches a CategoryClickListener for that position,
 * which routes taps through the stored listener. With no constructor, context, items and listener
 * must be assigned before the RecyclerView uses the adapter.
 */
package app.adapter;

import model.ToolItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;

public final class ToolAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<ToolItem> items;
    /**
     * CategoryClickListener casts this to MultiCallback, so the value must be one.
     */
    public Callback listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        toolViewHolder.title.setText(items.get(position).title);
        toolViewHolder.icon.setImageResource(items.get(position).iconRes);
        // Compared, ignoring case, to the localized all_files string; only a title equal to it
        // hides the count.
        if (!items.get(position).title.equalsIgnoreCase(this.context.getString(R.string.all_files))) {
            toolViewHolder.count.setText(String.format(this.context.getString(R.string.format), items.get(position).count));
            toolViewHolder.count.setVisibility(View.VISIBLE);
        } else {
            toolViewHolder.count.setVisibility(View.GONE);
        }
        // Lock positions match the premium positions checked in CategoryClickListener.
        if (!com.telriro.premiumhelper.c_2.b() && (position == 6 || position == 7 || position == 9)) {
            toolViewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            toolViewHolder.lockIcon.setVisibility(View.GONE);
        }
        toolViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context field supplies the inflater, so it must be set before the first layout.
        return new ToolViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_card_category, viewGroup, false));
    }

    public static final class ToolViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView icon;
        public final ImageView lockIcon;
        public final TextView count;
        public ToolViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tool_title);
            icon = view.findViewById(R.id.tool_icon);
            lockIcon = view.findViewById(R.id.tool_lock);
            count = view.findViewById(R.id.tool_count);
            // A TextView runs a marquee only while selected, so this is needed for long titles to
            // scroll on one line.
            title.setSelected(true);
            title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            title.setSingleLine(true);
        }
    }

    public interface Callback {
    }
}
