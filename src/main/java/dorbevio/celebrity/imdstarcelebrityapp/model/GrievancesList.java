/*
 * Describes one grievance as Gson decodes it: complainant details, status, comments and dates for
 * the registered, initiated, resolved and suspended stages, and six lists of image entries. The
 * six nested image classes share one shape, a URL plus width and height kept as strings, and each
 * has its own CREATOR so its list is rebuilt with the matching element type. The outer
 * writeToParcel hands each list element to that class's writeToParcel, and the Parcel constructor
 * turns the bytes back into lists through the matching CREATOR.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Grievance record filled by Gson and carried as a Parcelable. The parcel holds twenty-one strings,
 * from grievanceId to district, followed by six typed image lists in the order used below.
 */
public class GrievancesList implements Parcelable {
    /**
     * Gson matches these keys exactly as written, including the mixed case of
     * "Registered_comments" beside "initiated_comment"; a JSON key that differs only in case is
     * not matched and the field stays null.
     */
    @SerializedName("id")
    public String grievanceId;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("post_date")
    public String postDate;
    @SerializedName("name")
    public String name;
    @SerializedName("aadhar")
    public String aadhar;
    @SerializedName("status")
    public String status;
    /**
     * The JSON key is spelled "compliant_type"; changing the annotation value to match the field
     * name would stop Gson from filling this field from the current payload.
     */
    @SerializedName("compliant_type")
    public String compliantType;
    @SerializedName("AudioMode")
    public String audioMode;
    @SerializedName("Document")
    public String document;
    @SerializedName("Registered_comments")
    public String registeredComments;
    @SerializedName("initiated_comment")
    public String initiatedComment;
    @SerializedName("Resolved_Comments")
    public String resolvedComments;
    @SerializedName("suspend_comment")
    public String suspendComment;
    /**
     * The dates are kept as the raw strings from JSON; nothing in this class parses them or checks
     * their format.
     */
    @SerializedName("Registered_date")
    public String registeredDate;
    @SerializedName("open_date")
    public String openDate;
    @SerializedName("Resolved_date")
    public String resolvedDate;
    @SerializedName("suspend_date")
    public String suspendDate;

    /**
     * statusDate and district are the twentieth and twenty-first strings in the parcel, written
     * right after suspendDate.
     */
    @SerializedName("status_date")
    public String statusDate;

    @SerializedName("district")
    public String district;

    /**
     * Each of the six lists has its own element class even though the fields are identical, and
     * the Parcel constructor must pass that same class's CREATOR, which the generic signature of
     * createTypedArrayList enforces at compile time.
     */
    @SerializedName("Image1")
    public List<GrievancesList.Image1> image1List;

    @SerializedName("Image2")
    public List<GrievancesList.Image2> image2List;

    @SerializedName("Image3")
    public List<GrievancesList.Image3> image3List;

    @SerializedName("initiated_image")
    public List<GrievancesList.Initiated_image> initiatedImages;

    @SerializedName("Resolved_image")
    public List<GrievancesList.Resolved_image> resolvedImages;

    /**
     * A key missing from the JSON leaves its list null; writeTypedList records a null list with a
     * marker that createTypedArrayList turns back into null, so null survives the round trip.
     */
    @SerializedName("suspend_image")
    public List<GrievancesList.Suspend_image> suspendImages;

    /**
     * Declared first among the image classes but parceled last, as suspendImages; the nested
     * declaration order here is the reverse of the parcel order.
     */
    public static class Suspend_image implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        /**
         * Width and height are strings here, unlike the int sizes in the other models, so they go
         * through writeString and readString; switching only one side to int would shift every
         * later value in the parcel.
         */
        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;

        /**
         * Reads the three strings in the order writeToParcel writes them: URL, width, height.
         */
        protected Suspend_image(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readString();
            imageHeight = in.readString();
        }

        /**
         * Passed to createTypedArrayList for suspendImages; newArray only allocates an array of
         * the requested size with every slot null.
         */
        public static final Creator<Suspend_image> CREATOR = new Creator<Suspend_image>() {
            @Override
            public Suspend_image createFromParcel(Parcel in) {
                return new Suspend_image(in);
            }

            @Override
            public Suspend_image[] newArray(int size) {
                return new Suspend_image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(imageWidth);
            dest.writeString(imageHeight);
        }
    }

    /**
     * Same layout as Suspend_image; its list, resolvedImages, is the fifth list in the parcel.
     */
    public static class Resolved_image implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;

        protected Resolved_image(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readString();
            imageHeight = in.readString();
        }

        public static final Creator<Resolved_image> CREATOR = new Creator<Resolved_image>() {
            @Override
            public Resolved_image createFromParcel(Parcel in) {
                return new Resolved_image(in);
            }

            @Override
            public Resolved_image[] newArray(int size) {
                return new Resolved_image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(imageWidth);
            dest.writeString(imageHeight);
        }
    }

    /**
     * Same layout as the other image classes; its list, initiatedImages, is the fourth list in the
     * parcel.
     */
    public static class Initiated_image implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;

        protected Initiated_image(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readString();
            imageHeight = in.readString();
        }

        public static final Creator<Initiated_image> CREATOR = new Creator<Initiated_image>() {
            @Override
            public Initiated_image createFromParcel(Parcel in) {
                return new Initiated_image(in);
            }

            @Override
            public Initiated_image[] newArray(int size) {
                return new Initiated_image[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(imageWidth);
            dest.writeString(imageHeight);
        }
    }

    /**
     * Same layout as the other image classes; its list, image3List, is the third list in the
     * parcel.
     */
    public static class Image3 implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;

        protected Image3(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readString();
            imageHeight = in.readString();
        }

        public static final Creator<Image3> CREATOR = new Creator<Image3>() {
            @Override
            public Image3 createFromParcel(Parcel in) {
                return new Image3(in);
            }

            @Override
            public Image3[] newArray(int size) {
                return new Image3[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(imageWidth);
            dest.writeString(imageHeight);
        }
    }

    /**
     * Same layout as the other image classes; its list, image2List, is the second list in the
     * parcel.
     */
    public static class Image2 implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;

        protected Image2(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readString();
            imageHeight = in.readString();
        }

        public static final Creator<Image2> CREATOR = new Creator<Image2>() {
            @Override
            public Image2 createFromParcel(Parcel in) {
                return new Image2(in);
            }

            @Override
            public Image2[] newArray(int size) {
                return new Image2[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(imageWidth);
            dest.writeString(imageHeight);
        }
    }

    /**
     * Declared last but parceled first, as image1List, right after the twenty-one strings.
     */
    public static class Image1 implements Parcelable {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;

        protected Image1(Parcel in) {
            imageUrl = in.readString();
            imageWidth = in.readString();
            imageHeight = in.readString();
        }

        public static final Creator<Image1> CREATOR = new Creator<Image1>() {
            @Override
            public Image1 createFromParcel(Parcel in) {
                return new Image1(in);
            }

            @Override
            public Image1[] newArray(int size) {
                return new Image1[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(imageWidth);
            dest.writeString(imageHeight);
        }
    }

    /**
     * Reads must follow writeToParcel exactly. The twenty-one strings come first, then the lists in
     * the order Image1, Image2, Image3, initiated, resolved, suspend. Inserting a field on only
     * one side misaligns everything after it.
     */
    protected GrievancesList(Parcel in) {
        grievanceId = in.readString();
        title = in.readString();
        description = in.readString();
        userId = in.readString();
        postDate = in.readString();
        name = in.readString();
        aadhar = in.readString();
        status = in.readString();
        compliantType = in.readString();
        audioMode = in.readString();
        document = in.readString();
        registeredComments = in.readString();
        initiatedComment = in.readString();
        resolvedComments = in.readString();
        suspendComment = in.readString();
        registeredDate = in.readString();
        openDate = in.readString();
        resolvedDate = in.readString();
        suspendDate = in.readString();
        statusDate = in.readString();
        district = in.readString();

        // Each call reads the element count written by writeTypedList and then builds that many
        // elements with the given CREATOR, so the six calls must stay in this order to line up
        // with the writes.
        image1List = in.createTypedArrayList(GrievancesList.Image1.CREATOR);
        image2List = in.createTypedArrayList(GrievancesList.Image2.CREATOR);
        image3List = in.createTypedArrayList(GrievancesList.Image3.CREATOR);
        initiatedImages = in.createTypedArrayList(GrievancesList.Initiated_image.CREATOR);
        resolvedImages = in.createTypedArrayList(GrievancesList.Resolved_image.CREATOR);
        suspendImages = in.createTypedArrayList(GrievancesList.Suspend_image.CREATOR);
    }

    /**
     * Lets Android rebuild a grievance from a Parcel, for example one read out of an Intent extra;
     * createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<GrievancesList> CREATOR = new Creator<GrievancesList>() {
        @Override
        public GrievancesList createFromParcel(Parcel in) {
            return new GrievancesList(in);
        }

        @Override
        public GrievancesList[] newArray(int size) {
            return new GrievancesList[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor; every nested image class returns 0 for
     * the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings in declaration order from grievanceId to district; a new string field
        // has to be added at the same position here and in the Parcel constructor.
        dest.writeString(grievanceId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(userId);
        dest.writeString(postDate);
        dest.writeString(name);
        dest.writeString(aadhar);
        dest.writeString(status);
        dest.writeString(compliantType);
        dest.writeString(audioMode);
        dest.writeString(document);
        dest.writeString(registeredComments);
        dest.writeString(initiatedComment);
        dest.writeString(resolvedComments);
        dest.writeString(suspendComment);
        dest.writeString(registeredDate);
        dest.writeString(openDate);
        dest.writeString(resolvedDate);
        dest.writeString(suspendDate);
        dest.writeString(statusDate);
        dest.writeString(district);

        // The lists follow the strings in the order Image1, Image2, Image3, initiated, resolved,
        // suspend, which differs from the order of the nested class declarations; the Parcel
        // constructor reads them in exactly this order.
        dest.writeTypedList(image1List);
        dest.writeTypedList(image2List);
        dest.writeTypedList(image3List);
        dest.writeTypedList(initiatedImages);
        dest.writeTypedList(resolvedImages);
        dest.writeTypedList(suspendImages);
    }
}
