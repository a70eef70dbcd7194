/*
 * Binds FileItem entries to rows showing an icon chosen by file type, the name, and either a file
 * count for folders or a formatted size for files. Each row's tag is its FileItem, so the shared
 * click and long-click listeners read the item from the view they receive. The items list is
 * replaced or changed by callers, who must notify the adapter.
 */
package app.adapter;

import model.FileItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;

import java.util.ArrayList;

public final class FileAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; filled by callers after construction.
     */
    public ArrayList<FileItem> items;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;


    public FileAdapter(View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.clickListener = onClickListener;
        this.longClickListener = onLongClickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        Context context = fileViewHolder.itemView.getContext();
        FileItem fileItem = items.get(position);

        // The starting value is kept for docx and doc, since those cases only break.
        int iconRes = 2131755011;
        switch (fileItem.type) {
            case docx:
            case doc:
                break;
            case filearchive:
                iconRes = 2131755030;
                break;
            case fileunknown:
                iconRes = 2131755031;
                break;
            case pdf:
                iconRes = 2131755028;
                break;
            case pptx:
            case ppt:
                iconRes = 2131755029;
                break;
            case xls:
            case xlsx:
                iconRes = 2131755034;
                break;
            case txt:
                iconRes = 2131755033;
                break;
            case xml:
                iconRes = 2131755010;
                break;
            case jpeg:
                iconRes = R.drawable.ic_image_jpg;
                break;
            case mp3:
                iconRes = R.drawable.ic_audio;
                break;
            case mp4:
                iconRes = R.drawable.ic_video;
                break;
            // Any type without its own case, including future enum values, gets the raw unknown
            // icon.
            default:
                iconRes = R.drawable.ic_raw_unknown;
                break;
        }

        int count = fileItem.count;
        boolean isFolder = fileItem.isFolder;
        // Folders show count through the file_count string. Files show size through
        // Formatter.formatFileSize, which picks a unit and localizes the number.
        fileViewHolder.size.setText(isFolder ? context.getString(R.string.file_count, count) : Formatter.formatFileSize(context, fileItem.size));
        // The tag is how the listeners find the item; without it they cannot tell rows apart.
        fileViewHolder.itemView.setTag(fileItem);
        fileViewHolder.name.setText(fileItem.name);
        fileViewHolder.icon.setImageResource(iconRes);
        // Set again on each bind although onCreateViewHolder already set it; the long-click
        // listener is set only at creation.
        fileViewHolder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.file_item, viewGroup, false);
        view.setOnClickListener(this.clickListener);
        view.setOnLongClickListener(this.longClickListener);
        return new FileViewHolder(view);
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;

        public final TextView name;
        public final TextView size;

        public FileViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.file_icon);
            name = view.findViewById(R.id.file_name);
            size = view.findViewById(R.id.file_size);
        }
    }
}
