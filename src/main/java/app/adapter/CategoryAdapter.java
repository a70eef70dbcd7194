/*
 * Binds a list of CategoryItem into cards that show a title and a count formatted through the
 * threshold string. The list is held by reference, and the card views are looked up when each
 * holder is created. Each bind gives the card a fresh PlaceholderClickListener, and the stored
 * Callback is never called here.
 */
package app.adapter;

import app.dispatch.PlaceholderClickListener;
import model.CategoryItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The caller's list itself, not a copy; changing it needs a notify call on this adapter.
     */
    public ArrayList<CategoryItem> items;
    public final Callback listener;

    public CategoryAdapter(FragmentActivity context, ArrayList items, Callback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.title.setText(this.items.get(position).getTitle());

        // String.format uses the default locale, so the count's digits follow the device settings.
        String formattedThreshold = String.format(this.context.getString(R.string.threshold), items.get(position).count);
        holder.count.setText(formattedThreshold);

        // An anonymous subclass that adds no members, made anew on each bind.
        PlaceholderClickListener clickListener = new PlaceholderClickListener() {};
        holder.card.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_category_item, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(view);
        // The holder's fields are filled here rather than in its constructor, so a holder built
        // any other way has null views.
        holder.title = view.findViewById(R.id.category_title);
        holder.count = view.findViewById(R.id.threshold);
        holder.card = view.findViewById(R.id.clickable);

        return holder;
    }

    public interface Callback {
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView count;

        public CardView card;

        public CategoryViewHolder(View view) {
            super(view);
        }
    }

}
