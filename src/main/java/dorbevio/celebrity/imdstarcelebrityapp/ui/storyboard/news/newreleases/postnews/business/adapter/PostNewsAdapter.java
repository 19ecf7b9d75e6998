/*
 * Shows a list of local image files as RecyclerView rows, each with a thumbnail scaled to 512
 * pixels wide and turned by its EXIF orientation, its size in kilobytes and a cancel button.
 * Tapping cancel stores the row's position in pendingPosition and opens a confirmation dialog.
 * Choosing Yes removes that path from filePaths and tells the RecyclerView which rows moved. The
 * list passed to the constructor is kept by reference, so removals here also change the caller's
 * list.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.business.adapter;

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

import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.business.viewholder.PostNewsViewHolder;
import dorbevio.sarath.ask.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PostNewsAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Position awaiting the dialog's answer; there is a single slot, so a later confirmDelete
     * overwrites it.
     */
    private int pendingPosition;
    private List<String> filePaths;

    public PostNewsAdapter(Context context, List<String> filePath) {
        this.filePaths = filePath;
        this.context = context;
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Removing shifts every later path down by one; the range change rebinds those rows, so
     * bindViewHolder writes their new positions into the cancel tags.
     */
    private void deleteItem(DialogInterface dialogInterface, int i) {
        filePaths.remove(pendingPosition);
        notifyItemRemoved(pendingPosition);
        notifyItemRangeChanged(pendingPosition, filePaths.size());
    }

    /**
     * Maps the three pure-rotation EXIF orientations to 90, 180 or 270; normal, mirrored or
     * unknown values give 0.
     */
    private int getRotationDegrees(int orientation) {
        int rotate = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotate = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotate = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotate = 270;
        }
        return rotate;
    }

    /**
     * With setCancelable(false) the dialog ends only through Yes, which deletes the row at
     * pendingPosition, or No, which cancels.
     */
    private void confirmDelete(int position) {
        this.pendingPosition = position;
        AlertDialog.Builder alertDilog = new AlertDialog.Builder(context);
        alertDilog.setTitle(R.string.alertDialog_title);
        alertDilog.setMessage(R.string.alertDialog_msg);
        alertDilog.setCancelable(false);
        alertDilog.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> deleteItem(dialog, which));
        alertDilog.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> cancelDialog(dialog, which));
        alertDilog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filePaths != null ? filePaths.size() : 0;
    }

    public PostNewsViewHolder createPostNewsViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_adapter, parent, false);

        return new PostNewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PostNewsViewHolder) holder, position);

    }

    public void bindViewHolder(PostNewsViewHolder holder, int position) {

        File file = new File(filePaths.get(position));
        // Integer division truncates, so a 5000-byte file gives 4, shown as "4.KB".
        long fileSizeInKB = file.length() / 1024;
        String imgSize = "" + fileSizeInKB;
        holder.txtFileSize.setText(imgSize + ".KB");
        holder.txtFileSize.setBackgroundResource(R.color.gradient_select_tag);
        Bitmap bitmap = BitmapFactory.decodeFile(filePaths.get(position));

        if (bitmap != null) {
            // Multiplying before dividing keeps integer precision: a 1024x768 image gives
            // 512*768/1024 = 384, so the thumbnail is 512x384.
            int bt_h = 512 * bitmap.getHeight() / bitmap.getWidth();
            Bitmap bitmap_final = Bitmap.createScaledBitmap(bitmap, 512, bt_h, true);
            ExifInterface ei;
            try {
                ei = new ExifInterface(filePaths.get(position));
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                int rotationDegree = getRotationDegrees(orientation);

                Matrix matrix = new Matrix();
                if (orientation != 0f) {
                    matrix.preRotate(rotationDegree);
                }

                // The rotation is applied to the scaled copy, so with a 90-degree EXIF value the
                // 512x384 thumbnail becomes 384x512.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap_final, 0, 0, bitmap_final.getWidth(), bitmap_final.getHeight(), matrix, true);
                holder.imgSelect.setImageBitmap(rotatedBitmap);

            } catch (IOException e) {
                // If EXIF can't be read, the original decoded bitmap is shown, unscaled and
                // unrotated.
                e.printStackTrace();
                holder.imgSelect.setImageBitmap(bitmap);
            }
        }

        holder.imgCancel.setOnClickListener(this);
        // The tag, keyed by the view id, carries the adapter position to onClick.
        holder.imgCancel.setTag(R.id.imgCancel, position);
        holder.imgSelect.setColorFilter(ContextCompat.getColor(context, R.color.transparent_color8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPostNewsViewHolder(viewGroup, i);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgCancel) {
            // The tag holds the position written by the last bind of this row.
            confirmDelete((Integer) v.getTag(R.id.imgCancel));
        }
    }
}
