/*
 * Shows a list of image file paths as thumbnails in a RecyclerView, each with its size in
 * kilobytes and a cancel icon. Binding decodes each file, scales it to 512 pixels wide and rotates
 * it by its EXIF orientation. Tapping the cancel icon opens a yes/no dialog. The row position is
 * kept in selectedPosition until the Yes handler removes that path from the list and notifies the
 * adapter.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.business;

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

import dorbevio.sarath.ask.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held by reference and not copied here, so removals also change the caller's list; may be
     * null, which getItemCount treats as empty.
     */
    private List<String> paths;
    private Context context;
    /**
     * Row chosen for removal; written by showRemoveDialog and read by removeImage when Yes is
     * pressed.
     */
    private int selectedPosition;

    public SelectedImageAdapter(Context context, List<String> paths) {
        this.paths = paths;
        this.context = context;
    }

    private static void cancelDialog(DialogInterface di, int i) {
        di.cancel();
    }

    private void removeImage(DialogInterface di, int i) {
        // Rows after the removed one shift down while their cancel tags still hold the old
        // positions, so the range change below rebinds them and rewrites the tags.
        paths.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        notifyItemRangeChanged(selectedPosition, paths.size());
    }

    /**
     * Only the three rotation values map to degrees; every other EXIF value, flips included,
     * yields 0 and leaves the image unrotated.
     */
    private int rotationForOrientation(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        } else {
            return 0;
        }
    }

    private void showRemoveDialog(int position) {
        this.selectedPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alertDialog_title);
        builder.setMessage(R.string.alertDialog_msg);
        // Not cancelable, so the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alertDialog_Yes, (di, i) -> removeImage(di, i));
        builder.setNegativeButton(R.string.alertDialog_No, (di, i) -> cancelDialog(di, i));
        builder.show();
    }

    @Override
    public int getItemCount() {
        return paths != null ? paths.size() : 0;
    }


    public StatusAttachImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_change_attach_image_adapter, parent, false);
        return new StatusAttachImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((StatusAttachImageViewHolder) holder, position);
    }

    public void bindImage(StatusAttachImageViewHolder holder, int position) {
        File file = new File(paths.get(position));
        long size = file.length();
        // Integer division floors the size: a 1536-byte file shows as 1.KB, and a missing file,
        // whose length is 0, shows 0.KB.
        long sizeInkb = size / 1024;
        holder.txtFileSize.setText(String.valueOf(sizeInkb).concat(".KB"));
        holder.txtFileSize.setBackgroundResource(R.color.gradient_select_tag);
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position));
        // A file that cannot be decoded leaves the image view as it was, but the size, cancel
        // listener and tag below are still set.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scale to a width of 512 keeping the aspect ratio
            int scaledHeight = height * 512 / width;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 512, scaledHeight, true);

            try {
                // Rotate according to the EXIF orientation of the file
                ExifInterface exif = new ExifInterface(paths.get(position));
                int orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                int rotationAmount = rotationForOrientation(orientation);
                Matrix matrix = new Matrix();
                // UNDEFINED maps to 0 anyway, so this check only skips a zero rotation.
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    matrix.preRotate(rotationAmount);
                }

                Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                holder.imgSelect.setImageBitmap(rotatedBitmap);
            } catch (IOException exception) {
                exception.printStackTrace();
                holder.imgSelect.setImageBitmap(bitmap);
            }
        }
        // The tag is rewritten on every bind, so a recycled view carries its current row position
        // to onClick.
        holder.imgCancel.setOnClickListener(this);
        holder.imgCancel.setTag(R.id.imgCancel, position);
        holder.imgSelect.setColorFilter(ContextCompat.getColor(context, R.color.transparent_color8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageViewHolder(viewGroup, i);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgCancel) {
            int position = (int) v.getTag(R.id.imgCancel);
            showRemoveDialog(position);
        }
    }
}
