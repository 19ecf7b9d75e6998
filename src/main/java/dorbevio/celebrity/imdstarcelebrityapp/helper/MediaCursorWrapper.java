/*
 * Wraps a media cursor so it always offers the image DATA and MIME_TYPE columns. When the wrapped
 * cursor lacks one, a virtual column is appended after the real ones. Reads of it return the fixed
 * dataUri as a string or the fixed mimeType. The column name, count, index and type methods all
 * report these virtual columns; everything else is delegated to the wrapped cursor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

public class MediaCursorWrapper extends CursorWrapper {

    /**
     * Index of the virtual DATA column, or -1 when the wrapped cursor has its own DATA column.
     */
    private final int dataColumnIndex;

    /**
     * Index of the virtual MIME_TYPE column, or -1 when the wrapped cursor has its own.
     */
    private final int mimeColumnIndex;

    private final Uri dataUri;

    private final String mimeType;

    public MediaCursorWrapper(Cursor cursor) {
        this(cursor, null);
    }

    public MediaCursorWrapper(Cursor cursor, String mimeType) {
        this(cursor, mimeType, null);
    }

    public MediaCursorWrapper(Cursor cursor, String mimeType, Uri dataUri) {
        super(cursor);

        this.dataUri = dataUri;
        // Example: a three-column cursor lacking both gets DATA at 3 and MIME_TYPE at 4, five
        // columns in all; if only DATA exists, MIME_TYPE takes index 3.
        if (cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
            this.dataColumnIndex = -1;
        } else {
            this.dataColumnIndex = cursor.getColumnCount();
        }
        if (cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.MIME_TYPE) >= 0) {
            this.mimeColumnIndex = -1;
        } else {
            // Placed right after the virtual DATA column when there is one, otherwise right after
            // the real columns.
            this.mimeColumnIndex = dataColumnIndex == -1 ? cursor.getColumnCount() : dataColumnIndex + 1;
        }

        this.mimeType = mimeType;
    }

    private boolean isDataColumnNative() {
        return dataColumnIndex == -1;
    }

    private boolean isMimeColumnNative() {
        return mimeColumnIndex == -1;
    }

    @Override
    public int getColumnCount() {
        int count = super.getColumnCount();
        // Each virtual column adds one to the wrapped cursor's count.
        if (!isDataColumnNative())
            count += 1;
        if (!isMimeColumnNative())
            count += 1;
        return count;
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Virtual names match regardless of case; any other name is resolved by the wrapped
        // cursor.
        if (!isDataColumnNative() && MediaStore.Images.Media.DATA.equalsIgnoreCase(columnName)) {
            return dataColumnIndex;
        }
        if (!isMimeColumnNative() && android.provider.MediaStore.MediaColumns.MIME_TYPE.equalsIgnoreCase(columnName)) {
            return mimeColumnIndex;
        }
        return super.getColumnIndex(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        if (columnIndex == dataColumnIndex) {
            return MediaStore.Images.Media.DATA;
        }
        if (columnIndex == mimeColumnIndex) {
            return android.provider.MediaStore.MediaColumns.MIME_TYPE;
        }
        return super.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        if (isDataColumnNative() && isMimeColumnNative())
        {
            return super.getColumnNames();
        }
        // copyOf pads the real names with nulls up to the enlarged count, then the virtual slots
        // are filled.
        String[] columnNames = Arrays.copyOf(super.getColumnNames(), getColumnCount());
        if (!isDataColumnNative())
        {
            columnNames[dataColumnIndex] = MediaStore.Images.Media.DATA;

        }
        if (!isMimeColumnNative())
        {
            columnNames[mimeColumnIndex] = android.provider.MediaStore.MediaColumns.MIME_TYPE;
        }
        return columnNames;
    }

    @Override
    public String getString(int column) {
        if (!isDataColumnNative() && column == dataColumnIndex) {
            // DATA reads return the uri's string form, not a file path, or null when no uri was
            // given.
            if (dataUri != null) {
                return dataUri.toString();
            } else {
                return null;
            }
        }
        if (!isMimeColumnNative() && column == mimeColumnIndex) {
            return mimeType;
        }
        return super.getString(column);
    }

    @Override
    public int getType(int columnIndex) {
        if (!isDataColumnNative() && columnIndex == dataColumnIndex) {
            return FIELD_TYPE_STRING;
        }
        if (!isMimeColumnNative() && columnIndex == mimeColumnIndex) {
            return FIELD_TYPE_STRING;
        }
        return super.getType(columnIndex);
    }
}
