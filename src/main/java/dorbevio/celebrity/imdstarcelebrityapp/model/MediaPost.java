/*
 * Holds one media post as Gson decodes it: identifiers, text, mode strings, a YouTube URL,
 * magazine details, the user's like and read status, and three lists of images, like counts and
 * video thumbnails. The Parcel form writes thirteen strings followed by the three typed lists, and
 * the Parcel constructor reads them back in that same order, so the two must change together. Each
 * nested class writes its own fields and supplies the CREATOR that the outer constructor passes to
 * createTypedArrayList.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaPost implements Parcelable {
    @SerializedName("id")
    public String mediaId;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("post_date")
    public String postDate;

    /**
     * These keys use camel case ("typeMode", "sourceMode", "videoMode"), unlike the snake case of
     * "post_date" and "youtube_url"; Gson matches each one exactly as written.
     */
    @SerializedName("typeMode")
    public String typeMode;

    @SerializedName("sourceMode")
    public String sourceMode;

    @SerializedName("videoMode")
    public String videoMode;

    @SerializedName("youtube_url")
    public String youtubeUrl;

    @SerializedName("userlikestatus")
    public String userLikeStatus;

    @SerializedName("magazine")
    public String magazine;

    @SerializedName("dateofpublication")
    public String publicationDate;

    /**
     * The JSON key "userReadstatus" has a lower-case s while the field name capitalises it; only
     * the annotation value decides which key Gson reads.
     */
    @SerializedName("userReadstatus")
    public String userReadStatus;

    @SerializedName("images")
    public List<Images> images;

    /**
     * Gson fills this from an array under "like_data"; each element carries a single totalLike
     * string.
     */
    @SerializedName("like_data")
    public List<Like_data> likeData;

    @SerializedName("videoThumb")
    public List<VideoThumb> videoThumbs;

    /**
     * Parcels only totalLike, so its constructor and writeToParcel each handle one string; a field
     * added to only one side would corrupt every element read after it.
     */
    public static class Like_data implements Parcelable {
        @SerializedName("totalLike")
        public String totalLike;

        protected Like_data(Parcel in) {
            totalLike = in.readString();
        }

        public static final Creator<Like_data> CREATOR = new Creator<Like_data>() {
            @Override
            public Like_data createFromParcel(Parcel in) {
                return new Like_data(in);
            }

            @Override
            public Like_data[] newArray(int size) {
                return new Like_data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(totalLike);
        }
    }

    /**
     * Sizes are ints written with writeInt; when the JSON lacks a width or height, Gson leaves it
     * at 0.
     */
    public static class VideoThumb implements Parcelable {
        @SerializedName("url")
        public String thumbUrl;

        @SerializedName("width")
        public int thumbWidth;

        @SerializedName("height")
        public int thumbHeight;

        protected VideoThumb(Parcel in) {
            thumbUrl = in.readString();
            thumbWidth = in.readInt();
            thumbHeight = in.readInt();
        }

        public static final Creator<VideoThumb> CREATOR = new Creator<VideoThumb>() {
            @Override
            public VideoThumb createFromParcel(Parcel in) {
                return new VideoThumb(in);
            }

            @Override
            public VideoThumb[] newArray(int size) {
                return new VideoThumb[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumbUrl);
            dest.writeInt(thumbWidth);
            dest.writeInt(thumbHeight);
        }
    }

    /**
     * Has the same layout as VideoThumb but its own CREATOR, so each list is rebuilt with its own
     * element type.
     */
    public static class Images implements Parcelable {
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

    /**
     * Reads the thirteen strings in the order writeToParcel writes them, from mediaId to
     * userReadStatus, and only then the three lists.
     */
    protected MediaPost(Parcel in) {
        mediaId = in.readString();
        title = in.readString();
        description = in.readString();
        userId = in.readString();
        postDate = in.readString();
        typeMode = in.readString();
        sourceMode = in.readString();
        videoMode = in.readString();
        youtubeUrl = in.readString();
        userLikeStatus = in.readString();
        magazine = in.readString();
        publicationDate = in.readString();
        userReadStatus = in.readString();
        // The lists come back in the order images, likeData, videoThumbs; a list written as null
        // comes back as null, not empty.
        images = in.createTypedArrayList(Images.CREATOR);
        likeData = in.createTypedArrayList(Like_data.CREATOR);
        videoThumbs = in.createTypedArrayList(VideoThumb.CREATOR);
    }

    public static final Creator<MediaPost> CREATOR = new Creator<MediaPost>() {
        @Override
        public MediaPost createFromParcel(Parcel in) {
            return new MediaPost(in);
        }

        @Override
        public MediaPost[] newArray(int size) {
            return new MediaPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new string field must be written before the three writeTypedList calls and read at the
     * matching position in the Parcel constructor, or every later value is read from the wrong
     * place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(userId);
        dest.writeString(postDate);
        dest.writeString(typeMode);
        dest.writeString(sourceMode);
        dest.writeString(videoMode);
        dest.writeString(youtubeUrl);
        dest.writeString(userLikeStatus);
        dest.writeString(magazine);
        dest.writeString(publicationDate);
        dest.writeString(userReadStatus);
        // The typed lists go last, in the same order the Parcel constructor reads them.
        dest.writeTypedList(images);
        dest.writeTypedList(likeData);
        dest.writeTypedList(videoThumbs);
    }
}
