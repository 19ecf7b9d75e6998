/*
 * Resolves a Uri returned by a picker into a path string for code that needs a File. Storage
 * Access Framework documents are first mapped according to their provider: external storage
 * documents go straight to a path, downloads documents to a public downloads row, and media
 * documents to a MediaStore table plus an _id filter. Whatever remains is resolved by scheme, with
 * content Uris answered by querying their _data column.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper.network;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * Turns a picked file's Uri into a file system path.
 */
public class FileHelper {

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    /**
     * A file Uri gives its path. A content Uri gives the _data column of its row; for a document of
     * the downloads or media providers that row is looked up in the provider behind the document.
     * A document on the primary external storage gives the path under that storage. Null when no
     * path can be found.
     */
    public static String getPathFromUri(Activity activity, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(activity.getApplicationContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Ids look like "primary:DCIM/a.jpg" or "image:42"; split[0] is the prefix and
            // split[1], when present, is the rest.
            String[] split = docId.split(":");
            if (isDocumentUri(uri)) {
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A downloads id of the form "raw:/path" carries the path itself after the colon.
                if ("raw".equals(split[0]) && split.length > 1) {
                    return split[1];
                }
                try {
                    // Any other downloads id must be numeric and becomes the row id on the public
                    // downloads Uri; a non-numeric id gives null.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                if ("image".equals(split[0])) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Any other media prefix falls back to the generic external files table.
                    uri = MediaStore.Files.getContentUri("external");
                }
                // The row is picked by the part after the colon, e.g. "image:42" queries the
                // images table with _id = 42.
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Document Uris that matched no branch above, such as one on a non-primary volume, arrive
        // here unchanged and are queried directly.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // A provider without a _data column gives -1 here, which leads to null.
                    if (columnIndex >= 0) {
                        return cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                // Any query failure, such as a SecurityException, is only logged, and the method
                // returns null.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * True for a document of the external storage provider, whose document id has the form
     * "<volume>:<path inside the volume>".
     */
    public static boolean isDocumentUri(Uri uri) {
        return uri != null && EXTERNAL_STORAGE_AUTHORITY.equals(uri.getAuthority());
    }
}
