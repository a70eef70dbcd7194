package callbacks;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stand-in for the generated consumer of a row's events: each event binds the row anew.
 */
public final class ViewHolderConsumer implements Consumer<Object> {

    private final RecyclerView.ViewHolder holder;
    private final int kind;

    public ViewHolderConsumer(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        if (adapter != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(holder.getBindingAdapterPosition());
        }
    }
}
