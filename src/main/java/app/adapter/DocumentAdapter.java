/*
 * Lists DocumentItem rows with name and extension, path, size and date, a type icon, and a lock
 * icon for rar and zip files. Each row's click, share and more buttons get listeners that capture
 * the bound position and item. While a row is attached to the window, its holder subscribes on the
 * main thread to the shared subject, and the observer is tracked in a DisposableGroup. Detaching
 * the row removes and disposes that observer, and detaching the adapter disposes all of them. A
 * static helper deletes a file tree.
 */
package app.adapter;

import callbacks.ViewHolderConsumer;
import clicks.ItemClickListener;
import app.dispatch.FileUtils;
import app.dispatch.MediaScanner;
import disposables.DisposableGroup;
import hashing.ProbingHashSet;
import model.DocumentItem;
import text.Messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public MediaScanner host;
    public final Callback listener;
    /**
     * Final and empty at start; callers fill it in place and then notify the adapter.
     */
    public final ArrayList<DocumentItem> items = new ArrayList<>();
    /**
     * Holds one observer for each row attached to the window, in a set guarded by synchronizing on
     * the group itself.
     */
    public final DisposableGroup disposables = new DisposableGroup();

    /**
     * A hot source with no replay: each attached row receives only the events emitted while it is
     * subscribed.
     */
    public final PublishSubject subject = PublishSubject.create();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // One view type for every row, so every holder comes from onCreateViewHolder as a
        // DocumentViewHolder.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        if (viewHolder instanceof DocumentViewHolder) {
            DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
            DocumentItem item = this.items.get(position);

            String path = item.path;
            // Takes the text after the last dot of the file name. With no dot, lastIndexOf gives -1
            // and the whole name is kept, so "notes" yields "notes". "a.tar.gz" yields "gz".
            String extension = new File(path).getName().substring(new File(path).getName().lastIndexOf(".") + 1);
            // Lock shown only when the extension is rar or zip, in any case, and c_2.b() returns
            // false.
            if ((!extension.equalsIgnoreCase("rar") && !extension.equalsIgnoreCase("zip")) || com.telriro.premiumhelper.c_2.b()) {
                holder.lockIcon.setVisibility(View.GONE);
            } else {
                holder.lockIcon.setVisibility(View.VISIBLE);
            }

            // The title shows item.title with the extension derived from the path, so the two can
            // differ.
            holder.title.setText(String.format(this.context.getString(R.string.document_file_format), item.title, extension));
            holder.path.setText(path);

            String formattedSize = FileUtils.formatSize(item.size);
            // item.date is read as seconds; the long multiplier yields epoch milliseconds, so 60
            // becomes 60000.
            Date date = new Date(((item.date * 1000L)));
            // A new formatter per bind keeps a SimpleDateFormat from being shared. Times are shown
            // in the device zone.
            DateFormat sdf = new SimpleDateFormat("MMM dd,yyyy, hh:mm a");
            sdf.setTimeZone(TimeZone.getDefault());
            String formattedDate = sdf.format(date);
            String details = String.format(this.context.getString(R.string.document_details), formattedSize, formattedDate);
            holder.details.setText(details);

            // If the icon lookup throws, the stack trace is printed and the ImageView keeps its
            // previous drawable, which on a recycled row belongs to another file.
            try {
                holder.icon.setImageDrawable(ContextCompat.getDrawable(this.context, FileUtils.getIconRes(extension)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners are rebuilt on each bind so they carry the current position and item.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, item));

            ShareClickListener shareListener = new ShareClickListener(1, this, item);
            holder.shareButton.setOnClickListener(shareListener);

            FileActionListener fileActionListener = new FileActionListener(this, extension, item, position);
            holder.moreButton.setOnClickListener(fileActionListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.document_item, parent, false);

        DocumentViewHolder holder = new DocumentViewHolder(view);

        holder.title = view.findViewById(R.id.title);
        holder.path = view.findViewById(R.id.path);
        holder.details = view.findViewById(R.id.details);
        holder.icon = view.findViewById(R.id.icon);
        holder.moreButton = view.findViewById(R.id.moreButton);
        holder.lockIcon = view.findViewById(R.id.lock);
        holder.shareButton = view.findViewById(R.id.imgShare);

        return holder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Checked without the lock first, then again inside it. The group is not flagged as
        // disposed here, so a later attach lazily creates a new set.
        if (!disposables.disposed) {
            DisposableGroup group = this.disposables;
            if (!group.disposed) {
                ProbingHashSet resources;
                // Detach the current set under the lock, dispose its entries outside it
                synchronized (group) {
                    if (group.disposed) {
                        return;
                    }
                    resources = group.resources;
                    group.resources = null;
                }
                DisposableGroup.disposeAll(resources);
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof DocumentViewHolder) {
            DisposableGroup group = this.disposables;
            DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
            PublishSubject events = this.subject;

            Scheduler scheduler = AndroidSchedulers.mainThread();
            // The same argument checks that observeOn makes before it builds this operator.
            if (scheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = Observable.bufferSize();
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(Messages.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
            }
            // Events are delivered on the main thread; false means an error is not held back until
            // queued items have been delivered.
            Observable stream = new ObservableObserveOn<>(events, scheduler, false, bufferSize);
            ViewHolderConsumer consumer = new ViewHolderConsumer(documentHolder, 17);
            // No error handler is given, so an error reaching this observer goes to the
            // missing-handler default.
            LambdaObserver observer = new LambdaObserver<>(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            stream.subscribe(observer);
            // Stored so onViewDetachedFromWindow can find and remove this observer.
            documentHolder.disposable = observer;

            if (!group.disposed) {
                synchronized (group) {
                    if (!group.disposed) {
                        ProbingHashSet set = group.resources;
                        if (set == null) {
                            // Lazily create the set with a power-of-two capacity and a 0.75 load factor
                            set = new ProbingHashSet();
                            // 32 minus the leading zeros of 15 (28) is 4, so capacity is 16, mask
                            // 15 and maxSize 12.
                            int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                            set.mask = capacity - 1;
                            set.maxSize = (int) (0.75F * capacity);
                            set.keys = new Object[capacity];
                            group.resources = set;
                        }
                        set.add(observer);
                        return;
                    }
                }
            }
            // Reached only when the group was already disposed; the new subscription is ended at
            // once.
            DisposableHelper.dispose(observer);
        }
    }

    /**
     * Removes the holder's observer from the group's set and disposes it.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof DocumentViewHolder) {
            DisposableGroup group = this.disposables;
            LambdaObserver observer = ((DocumentViewHolder) holder).disposable;
            // A holder detached without an earlier attach has no observer and throws here.
            if (observer == null) {
                throw new NullPointerException("disposables is null");
            }
            if (!group.disposed) {
                synchronized (group) {
                    if (!group.disposed) {
                        ProbingHashSet set = group.resources;
                        if (set != null) {
                            // Open-addressing lookup with linear probing
                            Object[] keys = (Object[]) set.keys;
                            int mask = set.mask;
                            int hash = observer.hashCode() * -1640531527;
                            // Mixes the high half of the hash into the low bits before masking to
                            // a slot.
                            int index = (hash ^ hash >>> 16) & mask;
                            Object obj = keys[index];
                            if (obj != null) {
                                if (!obj.equals(observer)) {
                                    do {
                                        // Linear probing steps one slot at a time and wraps
                                        // through the mask. An empty slot ends the search, and the
                                        // method returns without disposing the observer.
                                        index = (index + 1) & mask;
                                        obj = keys[index];
                                        if (obj == null) {
                                            return;
                                        }
                                    } while (!obj.equals(observer));
                                }
                                // When the set is null, nothing is removed, and control falls
                                // through to dispose.
                                set.removeEntry(index, mask, keys);
                            }
                        }
                    }
                }
            }
            // Outside the lock, like the group's own dispose. An observer the set no longer held
            // was disposed with its set already.
            DisposableHelper.dispose(observer);
        }
    }

    public interface Callback {
        /**
         * Called with the tapped DocumentItem.
         */
        void onItemClick(DocumentItem documentItem);
    }

    public final class DocumentViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TextView path;

        public TextView details;

        public ImageView icon;

        public ImageView moreButton;

        public ImageView lockIcon;

        public ImageView shareButton;

        /**
         * The observer from the latest attach; it is replaced on each attach.
         */
        public LambdaObserver disposable;

        public DocumentViewHolder(View view) {
            super(view);
        }
    }

    public DocumentAdapter(Context context, Callback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Depth first: children are deleted before their directory, and the first failure stops the
     * walk and returns false. File.list() gives null for a directory that cannot be read, and then
     * the loop throws NullPointerException. An empty directory skips the loop and is deleted
     * directly.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
