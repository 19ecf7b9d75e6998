/*
 * Holds a celebrity id that Gson reads from the JSON key "id", in a Serializable object.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CelebrityIdModel implements Serializable {
    @SerializedName("id")
    public String celebrityId;
}
