package dorbevio.celebrity.imdstarcelebrityapp.helper;

public class YoutubeThumbnails {

    public static String getThumbnailUrl(String youtubeId)
    {
        // The id is inserted unencoded, and a null id throws NullPointerException.
        String thumbnailUrl = "http://img.youtube.com/vi/".concat(youtubeId).concat("/hqdefault.jpg");

        return thumbnailUrl;
    }
}
