/*
 * Reads the orientation of the most recently added image in the device's external media store, and
 * falls back to 0 when the query yields nothing.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper.network;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaUtils {
    public static int getLastImageOrientation(Activity activity, Uri imageUri) {
        String[] projection = {MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATE_ADDED};

        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        int orientation = 0;
        // Sorting by date added, descending, makes the first row the newest image. A null or empty
        // cursor leaves the orientation at 0.
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToNext()) {
            orientation = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return orientation;
    }
}
