/*
 * Holds one event record that Gson fills from JSON keys such as "EventAddress" and "image", and
 * lets Android pass it between components as a Parcel. writeToParcel flattens nine strings and
 * then the image list, and the Parcel constructor reads them back in the same order, so the two
 * must change together. Image is parceled the same way, as one string and two ints, and each list
 * element is rebuilt through Image.CREATOR.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsList implements Parcelable {
    @SerializedName("id")
    public String eventId;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("post_date")
    public String postDate;

    /**
     * Declared fifth but parceled last, after eventEndDate; the order of these declarations has no
     * effect on the parcel layout, only the order of the write and read calls does.
     */
    @SerializedName("image")
    public List<Image> images;

    @SerializedName("EventAddress")
    public String eventAddress;

    @SerializedName("MobileNumber")
    public String mobileNumber;

    @SerializedName("TypeMode")
    public String typeMode;

    @SerializedName("EventStartDate")
    public String eventStartDate;

    @SerializedName("EventEndDate")
    public String eventEndDate;

    public static class Image implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public int imageWidth;

        @SerializedName("height")
        public int imageHeight;

        /**
         * Reads the URL, width and height in the order writeToParcel writes them; because both
         * sizes are ints, swapping the two reads would still parse but would silently exchange
         * width and height.
         */
        protected Image(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readInt();
            imageHeight = in.readInt();
        }

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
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

    protected EventsList(Parcel in) {
        eventId = in.readString();
        title = in.readString();
        description = in.readString();
        postDate = in.readString();
        eventAddress = in.readString();
        mobileNumber = in.readString();
        typeMode = in.readString();
        eventStartDate = in.readString();
        eventEndDate = in.readString();
        // Must stay after the nine string reads to match writeToParcel; a list written as null by
        // writeTypedList comes back as null here rather than as an empty list, so callers still
        // need a null check.
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public static final Creator<EventsList> CREATOR = new Creator<EventsList>() {
        @Override
        public EventsList createFromParcel(Parcel in) {
            return new EventsList(in);
        }

        @Override
        public EventsList[] newArray(int size) {
            return new EventsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(postDate);
        dest.writeString(eventAddress);
        dest.writeString(mobileNumber);
        dest.writeString(typeMode);
        dest.writeString(eventStartDate);
        dest.writeString(eventEndDate);
        dest.writeTypedList(images);
    }
}
