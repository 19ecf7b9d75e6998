/*
 * A plain holder whose only mutable part is fileName. It travels inside Intents and Bundles as a
 * Parcelable, and CREATOR rebuilds it through the Parcel constructor.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attachment of a post: its type ("image", "audio" or "file"), the name it is uploaded
 * under (set by the upload service) and its local path. Parceled in that order.
 */
public class ContentType implements Parcelable {
    private String type;
    private String fileName;
    private String filePath;

    public ContentType(String type, String fileName, String filePath) {
        this.type = type;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    /**
     * Must read in the same order that writeToParcel writes; Parcel keeps no field names, so if
     * the two sides fall out of step the strings are swapped silently.
     */
    protected ContentType(Parcel in) {
        type = in.readString();
        fileName = in.readString();
        filePath = in.readString();
    }

    public static final Creator<ContentType> CREATOR = new Creator<ContentType>() {
        @Override
        public ContentType createFromParcel(Parcel in) {
            return new ContentType(in);
        }

        @Override
        public ContentType[] newArray(int size) {
            return new ContentType[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The only setter, so an instance can be created before its uploaded name is known and have
     * the name filled in later.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        // 0: none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(fileName);
        dest.writeString(filePath);
    }
}
