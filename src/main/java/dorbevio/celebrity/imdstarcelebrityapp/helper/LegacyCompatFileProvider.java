/*
 * Behaves like FileProvider, except that every query result is wrapped in MediaCursorWrapper
 * before it is returned.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

public class LegacyCompatFileProvider extends FileProvider {

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return new MediaCursorWrapper(super.query(uri, projection, selection, selectionArgs, sortOrder));
    }
}
