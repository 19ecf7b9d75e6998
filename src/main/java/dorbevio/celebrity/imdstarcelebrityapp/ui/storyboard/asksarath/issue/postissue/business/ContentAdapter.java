/*
 * Lists files attached to an issue, showing a size label and a preview for each ContentType.
 * Images get a thumbnail 512 pixels wide, rotated by their EXIF orientation. Audio gets a fixed
 * icon, and "file" gets a placeholder icon. The adapter handles its own cancel-icon clicks: a
 * confirm dialog opens, and on yes the entry is removed from the shared list, the RecyclerView is
 * notified, and PostIssueFragment.removeFile gets the same index so the fragment can drop its
 * matching entry.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.ContentType;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.PostIssueFragment;
import dorbevio.sarath.ask.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private View.OnClickListener clickListener;
    private FragmentActivity activity;
    private ArrayList<ContentType> contents;
    private PostIssueFragment fragment;
    /**
     * Carries the tapped index from showDeleteDialog to deleteContent. Because the dialog can't be
     * cancelled, only one deletion is pending at a time.
     */
    private int selectedPosition;

    public ContentAdapter(View.OnClickListener clickListener, FragmentActivity activity, ArrayList<ContentType> contents, PostIssueFragment fragment) {
        this.clickListener = clickListener;
        this.activity = activity;
        this.contents = contents;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public ContentViewHolder createContentHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_adapter, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContent((ContentViewHolder) holder, position);
    }

    public void bindContent(ContentViewHolder holder, int position) {
        final int adapterPosition = position;
        File file = new File(contents.get(position).getFilePath());
        // Integer division truncates. For example, 3,500,000 bytes gives 3417 KB and then 3 Mb,
        // while 500,000 bytes gives 0 MB and falls through to 488 Kb. A missing file has length 0
        // and shows 0 Kb.
        long fileSize = file.length() / 1024 / 1024;
        holder.txtFileSize.setBackgroundResource(R.color.gradient_select_tag);
        if (fileSize > 0) {
            holder.txtFileSize.setText(String.valueOf(fileSize).concat(activity.getString(R.string.Mb)));
        } else {
            fileSize = file.length() / 1024;
            holder.txtFileSize.setText(String.valueOf(fileSize).concat(activity.getString(R.string.Kb)));
        }

        // Type matching ignores case; a type other than the three checked here sets no preview
        // image.
        if (contents.get(position).getType().equalsIgnoreCase("Image")) {
            // decodeFile returns null for unreadable files, and then no bitmap is set, though the
            // colour filter below is still applied.
            Bitmap bitmap = BitmapFactory.decodeFile(contents.get(position).getFilePath());
            if (bitmap != null) {
                int newWidth = 512;
                // Keeps the aspect ratio with integer math, so a 4000x3000 photo becomes 512x384.
                int newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
                Bitmap photo = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                ExifInterface exif;
                try {
                    exif = new ExifInterface(contents.get(position).getFilePath());
                    // A file without an orientation tag reads as 1 (normal), which maps to no
                    // rotation.
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

                    int rotate = exifRotation(orientation);
                    Matrix matrix = new Matrix();
                    if (orientation != 0f) {
                        matrix.preRotate(rotate);
                    }
                    // With rotation 0 the matrix is the identity, so this only copies the bitmap;
                    // with 90 or 270 the result's width and height swap, giving 384x512 from the
                    // 512x384 example.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                    holder.imgSelect.setImageBitmap(rotatedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    holder.imgSelect.setImageBitmap(bitmap);
                }

            }
            holder.imgSelect.setColorFilter(ContextCompat.getColor(activity, R.color.transparent_color8));

        } else if (contents.get(position).getType().equalsIgnoreCase("Audio")) {
            holder.imgSelect.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.audiofile));
        } else if (contents.get(position).getType().equalsIgnoreCase("file")) {
            holder.imgSelect.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.noimage));

        }


        holder.imgCancel.setOnClickListener(this);
        // The tag records the position at bind time. After a deletion, the range-changed notice
        // rebinds the later rows so their tags get the shifted indices.
        holder.imgCancel.setTag(R.id.imgCancel, adapterPosition);
    }

    /**
     * Maps the three EXIF rotation codes to degrees; normal, flipped, transposed and unknown codes
     * all give 0.
     */
    private int exifRotation(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            return 90;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            return 180;
        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            return 270;
        else
            return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCancel:
                // The tag is the Integer set in bindContent and is unboxed here.
                showDeleteDialog((Integer) v.getTag(R.id.imgCancel));
                break;
        }
    }

    private void showDeleteDialog(int adapterPosition) {
        this.selectedPosition = adapterPosition;
        // Non-cancelable confirmation dialog: title, message, yes removes the item, no dismisses
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.alertDialog_title);
        alertDialogBuilder.setMessage(R.string.alertDialog_msg);
        alertDialogBuilder.setCancelable(false);
        // Yes runs deleteContent and no only closes the dialog, leaving the list untouched.
        alertDialogBuilder.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> deleteContent(dialog, which));
        alertDialogBuilder.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> cancelDialog(dialog, which));
        alertDialogBuilder.show();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void deleteContent(DialogInterface dialog, int which) {
        // The entry is removed from the list before notifying, so the item count the RecyclerView
        // sees matches. Removing index 1 of 3 then rebinds from index 1 with 2 items left. The
        // fragment gets the same index, so its own file list must stay in the same order as
        // contents.
        contents.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        notifyItemRangeChanged(selectedPosition, contents.size());
        fragment.removeFile(selectedPosition);
    }
}
