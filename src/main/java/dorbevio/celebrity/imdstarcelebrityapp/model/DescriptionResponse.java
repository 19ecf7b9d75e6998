/*
 * Carries one text value that Gson maps from the JSON key "description".
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

public class DescriptionResponse {
    @SerializedName("description")
    public String description;
}
