/*
 * Holds one gallery, with an id, a title and its list of images, filled by Gson from the "id",
 * "gallery_title" and "images" keys and moved between Android components as a Parcel. The outer
 * writeToParcel writes the two strings and then the list. Each list element is written by
 * Images.writeToParcel and rebuilt by Images.CREATOR on the read side.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GallerysList implements Parcelable {
    @SerializedName("id")
    public String galleryId;

    @SerializedName("gallery_title")
    public String galleryTitle;

    @SerializedName("images")
    public List<Images> images;

    protected GallerysList(Parcel in) {
        galleryId = in.readString();
        galleryTitle = in.readString();
        // Must remain the last read, matching writeToParcel, because the typed list follows both
        // strings in the parcel; a null list round-trips as null.
        images = in.createTypedArrayList(Images.CREATOR);
    }

    public static final Creator<GallerysList> CREATOR = new Creator<GallerysList>() {
        @Override
        public GallerysList createFromParcel(Parcel in) {
            return new GallerysList(in);
        }

        @Override
        public GallerysList[] newArray(int size) {
            return new GallerysList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(galleryId);
        dest.writeString(galleryTitle);
        dest.writeTypedList(images);
    }

    /**
     * Implements Serializable as well as Parcelable, so a single image can also go through Java
     * serialization; its String and int fields are serializable as they stand.
     */
    public static class Images implements Parcelable, Serializable {
        @SerializedName("url")
        public String imageUrl;
        @SerializedName("width")
        public int imageWidth;
        @SerializedName("height")
        public int imageHeight;

        protected Images(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readInt();
            imageHeight = in.readInt();
        }

        public static final Creator<Images> CREATOR = new Creator<Images>() {
            @Override
            public Images createFromParcel(Parcel in) {
                return new Images(in);
            }

            @Override
            public Images[] newArray(int size) {
                return new Images[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeInt(imageWidth);
            dest.writeInt(imageHeight);
        }
    }
}
