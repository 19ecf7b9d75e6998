/*
 * Gson mapping for one video gallery entry, pairing its id with its names text, both as strings.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

public class VideoGallery {

    @SerializedName("Video_Gallery_id")
    public String videoGalleryId;
    @SerializedName("Video_Gallery_names")
    public String videoGalleryNames;

}
