/*
 * Serializable holder for one string that Gson fills from the JSON key "description", so instances
 * can be written with Java serialization.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemDescription implements Serializable {

    @SerializedName("description")
    public String description;

}
