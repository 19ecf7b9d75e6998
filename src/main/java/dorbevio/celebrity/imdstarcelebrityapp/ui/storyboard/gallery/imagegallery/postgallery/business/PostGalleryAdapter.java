/*
 * Shows a list of file paths as a grid of picked images: a null path becomes an "add" tile, and
 * any other path becomes a preview with its size and a cancel icon. Binding decodes each file,
 * scales it to 512 pixels wide, rotates it by its EXIF orientation and tags both icons with the
 * row position. Cancel taps come back to this adapter, which stores the row in selectedPosition
 * and asks for confirmation before removing the path. Preview and add-tile taps go to the listener
 * passed in.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.business;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.sarath.ask.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PostGalleryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private final int TYPE_FILE = 1;
    private final int TYPE_ICON = 0;

    private FragmentActivity activity;
    private View.OnClickListener clickListener;
    private List<String> files;
    /**
     * Row picked for removal. showRemoveDialog sets it and removeSelectedFile reads it when the
     * user confirms.
     */
    private int selectedPosition;

    public PostGalleryAdapter(ArrayList<String> files,
                              FragmentActivity activity,
                              View.OnClickListener clickListener) {
        this.files = files;
        this.clickListener = clickListener;
        this.activity = activity;
    }

    private static void dismissDialog(DialogInterface di, int i) {
        di.cancel();
    }

    private void removeSelectedFile(DialogInterface di, int i) {

        // Later rows shift down by one, so the range change makes them rebind and refresh their
        // position tags.
        files.remove(selectedPosition);
        notifyItemRemoved(selectedPosition);
        notifyItemRangeChanged(selectedPosition, files.size());

    }

    /**
     * Maps an EXIF orientation to clockwise degrees: ROTATE_90 gives 90, and normal, undefined or
     * mirrored values fall through to 0.
     */
    private int getRotationDegrees(int orientation) {

        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }

        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }

        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }

        return 0;

    }

    private void showRemoveDialog(int position) {

        // Stored first because the button callbacks receive only the dialog and the button index,
        // not the row.
        selectedPosition = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.alertDialog_title);
        builder.setMessage(R.string.alertDialog_msg);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.alertDialog_Yes, (di, i) -> removeSelectedFile(di, i));
        builder.setNegativeButton(R.string.alertDialog_No, (di, i) -> dismissDialog(di, i));

        builder.show();

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AddFileViewHolder) {

            try {

                AddFileViewHolder addFileViewHolder = (AddFileViewHolder) holder;

                // Integer division gives whole kilobytes; a 1,500,000-byte file shows 1464
                // followed by the Kb string.
                File file = new File(files.get(position));
                long kb = file.length() / 1024;
                addFileViewHolder.txtFileSize.setText(String.valueOf(kb).concat(activity.getString(R.string.Kb)));
                addFileViewHolder.txtFileSize.setBackgroundResource(R.color.gradient_select_tag);

                // If the file cannot be decoded this is null, and the size call below throws a
                // NullPointerException that the outer catch takes, so binding stops after the size
                // text is set.
                Bitmap bitmap_original = BitmapFactory.decodeFile(files.get(position));

                // Keeps the aspect ratio at a width of 512: a 4000x3000 source gives 3000*512/4000
                // = 384, so the result is 512x384. Multiplying before dividing keeps the integer
                // height from truncating early.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap_original, 512, bitmap_original.getHeight() * 512 / bitmap_original.getWidth(), true);

                try {

                    int orientation = new ExifInterface(files.get(position)).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    int rotationDegrees = getRotationDegrees(orientation);

                    Matrix matrix = new Matrix();

                    // The test is on the EXIF value, not the degrees; for values without a
                    // rotation case the matrix gets a rotation of 0.
                    if (orientation != 0f) {
                        matrix.preRotate(rotationDegrees);
                    }

                    // For 90 or 270 degrees width and height swap, so 512x384 becomes 384x512.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                    addFileViewHolder.imgSelect.setImageBitmap(rotatedBitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    // When EXIF cannot be read, the unscaled original is shown without rotation.
                    addFileViewHolder.imgSelect.setImageBitmap(bitmap_original);
                }

                // Both icons carry the row position as a tag keyed by their own view id; cancel
                // goes to onClick here and the preview goes to the outside listener.
                addFileViewHolder.imgCancel.setOnClickListener(this);
                addFileViewHolder.imgCancel.setTag(R.id.imgCancel, position);
                addFileViewHolder.imgSelect.setTag(R.id.imgSelect, position);
                addFileViewHolder.imgSelect.setOnClickListener(clickListener);

            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

        } else if (holder instanceof AddIconViewHolder) {

            AddIconViewHolder addIconViewHolder = (AddIconViewHolder) holder;
            addIconViewHolder.frmAddIcon.setTag(position);
            addIconViewHolder.frmAddIcon.setOnClickListener(clickListener);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks where the add tile sits.
        return files.get(position) != null ? TYPE_FILE : TYPE_ICON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {

            case TYPE_ICON:

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_icon, parent, false);
                viewHolder = new AddIconViewHolder(view);
                break;
            case TYPE_FILE:

                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_files, parent, false);
                viewHolder = new AddFileViewHolder(view1);
                break;

        }

        return viewHolder;

    }

    @Override
    public void onClick(View v) {

        // The tag holds the position stored when this row was bound.
        if (v.getId() == R.id.imgCancel) {
            showRemoveDialog((int) v.getTag(R.id.imgCancel));
        }

    }

}
