/*
 * Shows a list of local image file paths as removable thumbnails, each with its size in kilobytes.
 * Binding decodes each file, scales it to 512 pixels wide while keeping its aspect ratio, and
 * rotates it by its EXIF orientation; tapping an item's cancel icon opens a confirm dialog. The
 * tapped position is kept in selectedPosition from the time the dialog opens until Yes is clicked,
 * and removal edits the caller's list in place before notifying the RecyclerView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.business.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.business.viewholder.PostMyThoughtsViewHolder;
import dorbevio.sarath.ask.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PostMyThoughtsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Position of the item whose removal dialog is open; removeItem reads it when Yes is pressed.
     */
    private int selectedPosition;
    private Context context;
    /**
     * Held by reference, so removals here change the list the caller passed in.
     */
    private List<String> filePaths;

    public PostMyThoughtsAdapter(Context context, List<String> filePaths) {
        this.filePaths = filePaths;
        this.context = context;
    }

    private static void cancelDialog(DialogInterface dialogInterface, int j) {
        dialogInterface.cancel();
    }

    private void removeItem(DialogInterface dialogInterface, int j) {
        filePaths.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        // Rebinds the items from the removed slot onward so their cancel icons get updated
        // position tags.
        notifyItemRangeChanged(selectedPosition, filePaths.size());
    }

    /**
     * Maps an EXIF orientation code to clockwise degrees; flipped or unknown codes give 0.
     */
    private int getRotationDegrees(int exifRotation) {
        if (exifRotation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifRotation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    private void showRemoveDialog(int position) {
        selectedPosition = position;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alertDialog_title);
        builder.setMessage(R.string.alertDialog_msg);
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> removeItem(dialog, which));
        builder.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> cancelDialog(dialog, which));
        builder.show();
    }

    @Override
    public int getItemCount() {
        return filePaths.size();
    }

    public PostMyThoughtsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_adapter, parent, false);
        return new PostMyThoughtsViewHolder(itemView);
    }

    public void bindViewHolder(PostMyThoughtsViewHolder holder, int position) {

        long filesize = new File(filePaths.get(position)).length();
        // Integer division truncates: a 1,500-byte file shows as 1.KB.
        holder.txtFileSize.setText(String.valueOf(filesize / 1024).concat(".KB"));
        holder.txtFileSize.setBackgroundResource(R.color.gradient_select_tag);

        Bitmap bitmap = BitmapFactory.decodeFile(filePaths.get(position));
        // Scales to 512 pixels wide and keeps the aspect ratio: a 2048×1536 image becomes 512×384.
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 512, bitmap.getHeight() * 512 / bitmap.getWidth(), true);
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePaths.get(position));
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationInDegrees = this.getRotationDegrees(rotation);
            Matrix matrix = new Matrix();
            // rotation holds the raw EXIF code, not degrees; ORIENTATION_NORMAL is 1, so this
            // branch also runs for normal images, where preRotate(0) leaves the matrix unchanged.
            if (rotation != 0f) {
                matrix.preRotate(rotationInDegrees);
            }
            Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
            holder.imgSelect.setImageBitmap(adjustedBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            // If the EXIF data cannot be read, the full-size decoded image is shown instead of the
            // scaled copy.
            holder.imgSelect.setImageBitmap(bitmap);
        }
        holder.imgCancel.setOnClickListener(this);
        // The position is stored under the imgCancel ID as key so onClick can tell which item was
        // tapped.
        holder.imgCancel.setTag(R.id.imgCancel, position);

        holder.imgSelect.setColorFilter(ContextCompat.getColor(context, R.color.transparent_color8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PostMyThoughtsViewHolder) holder, position);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgCancel) {
            // The tag holds the position from the item's last bind, boxed as an Integer.
            showRemoveDialog((int) view.getTag(R.id.imgCancel));
        }
    }
}
