/*
 * Gson mapping for one video post: its title, the "Youtube" link, a video mode and a "direct"
 * value, all strings.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

public class VideoPost {

    @SerializedName("post_title")
    public String postTitle;
    @SerializedName("Youtube")
    public String youtubeLink;
    @SerializedName("VideoMode")
    public String videoMode;
    @SerializedName("direct")
    public String direct;

}
