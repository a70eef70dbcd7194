package app.adapter;

import app.dispatch.PremiumNavigator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.document.viewer.doc.reader.R;
import com.document.viewer.doc.reader.activity.PdfToImagesActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists image files by path. Each row shows the file name and a circular thumbnail, and a tap
 * opens the file in another app.
 */
public final class ImageAdapter extends RecyclerView.Adapter {
    // paths of the pictures to display
    public final ArrayList<String> paths;
    public final OpenListener listener;

    public ImageAdapter(ArrayList<String> paths, OpenListener openListener) {
        this.paths = paths;
        listener = openListener;
    }

    @Override
    public final int getItemCount() {
        // A null list is shown as empty.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        viewHolder.nameView.setText(getFileNameFromPath(paths.get(position)));
        // The file is decoded on every bind, during the bind call itself.
        final Bitmap thumbnail = getThumbnail(new File(paths.get(position)));
        // When decoding fails, the view is cleared rather than keep a recycled row's image.
        if (thumbnail != null) {
            viewHolder.thumbnailView.setImageBitmap(thumbnail);
        } else {
            viewHolder.thumbnailView.setImageDrawable(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picture_item_layout, viewGroup, false);
        return new ImageViewHolder(view);
    }

    // Obtain the picture file name from the path
    private String getFileNameFromPath(String path) {
        String fileName = null;
        if (path != null) {
            // Takes the text after the last slash, e.g. "/a/b.png" gives "b.png". A path without a
            // slash is returned whole.
            int idx = path.lastIndexOf("/");
            if (idx < path.length()) {
                fileName = path.substring(idx + 1);
            }
        }
        return fileName;
    }

    private Bitmap getThumbnail(File imageFile) {
        Bitmap output = null;
        Bitmap bitmap;
        {
            // Options used to store thumbnail information
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only want to parse information, do not get the original image
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            // Only downsample pictures larger than 500 pixels
            int sampleSize = 1;
            if ((options.outHeight > 500) || (options.outWidth > 500)) {
                // Double the sample size while the halved dimensions stay at least 500 pixels
                final int halfHeight = options.outHeight / 2;
                final int halfWidth = options.outWidth / 2;
                // For 2000x1500 the halves are 1000x750. 1 passes and becomes 2. Then 500 passes
                // but 375 fails, so the sample size stays 2 and decodes to 1000x750.
                while ((halfHeight / sampleSize >= 500) && (halfWidth / sampleSize >= 500)) {
                    sampleSize *= 2;
                }
            }
            // thumbnail scaling
            options.inSampleSize = sampleSize;
            // Decode the thumbnail view of the picture into memory
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        }
        // Crop the decoded picture into a circle
        if (bitmap != null) {
            // The output is a square with the shorter side's length.
            final int minLength = Math.min(bitmap.getWidth(), bitmap.getHeight());
            if ((bitmap.getWidth() != minLength) || (bitmap.getHeight() != minLength)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() / 1.0f), (int)(bitmap.getHeight() / 1.0f), false);
            }
			
            output = Bitmap.createBitmap(minLength, minLength,
									 Bitmap.Config.ARGB_8888);
			
			final Canvas canvas = new Canvas(output);
			
			final Paint paint = new Paint();
			// The same rect is used as source and destination, so the top-left square of the
			// picture is kept, e.g. the left 750x750 of 1000x750.
			final Rect rect = new Rect(0, 0, minLength, minLength);
			
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);
			canvas.drawARGB(0, 0, 0, 0);
			
			paint.setColor(Color.parseColor("#BAB399"));
			// The circle acts only as a mask. Its radius goes slightly past half so the edge
			// pixels are covered.
			canvas.drawCircle(minLength / 2.0f + 0.7f,
								  minLength / 2.0f + 0.7f, minLength / 2.0f + 0.1f, paint);
			// SRC_IN keeps bitmap pixels only where the circle was drawn. The rest stays
			// transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		}
		return output;
	}

	public interface OpenListener {
	}

	public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final View container;
		public final TextView nameView;
		public final ImageView thumbnailView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(R.id.container);
			// display picture name
			nameView = itemView.findViewById(R.id.folder_image_name);
			// display picture icon
			thumbnailView = itemView.findViewById(R.id.folder_thumbnail);
			// open the picture when the item is clicked
			container.setOnClickListener(this);
		}

		@Override
		public final void onClick(View v) {
			// ignore clicks on positions outside the list, or not known while the list updates
			if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < paths.size()) {
				String path = paths.get(getAdapterPosition());
				// The listener must be a PdfToImagesActivity, or this cast throws.
				Context context = (PdfToImagesActivity) listener;
				PremiumNavigator.beforeExternalLaunch();
				File file = new File(path);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				// The authority must match a FileProvider declared for the app, otherwise
				// getUriForFile throws IllegalArgumentException.
				intent.setDataAndType(FileProvider.getUriForFile(context, "com.document.viewer.doc.reader.provider",
						file), "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
			}
		}
	}
}
