/*
 * Carries two strings, userLikes and userReadStatus, across Android components as a Parcel;
 * writeToParcel writes them in that order and the Parcel constructor reads them back in the same
 * order.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeData implements Parcelable {
    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key.
     */
    public String userLikes;

    public String userReadStatus;

    protected LikeData(Parcel in) {
        userLikes = in.readString();
        userReadStatus = in.readString();
    }

    public static final Creator<LikeData> CREATOR = new Creator<LikeData>() {
        @Override
        public LikeData createFromParcel(Parcel in) {
            return new LikeData(in);
        }

        @Override
        public LikeData[] newArray(int size) {
            return new LikeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userLikes);
        dest.writeString(userReadStatus);
    }
}
