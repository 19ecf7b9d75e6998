package dorbevio.celebrity.imdstarcelebrityapp.helper;

public class YoutubeThumbnails {

    public static String getThumbnailUrl(String youtubeId)
    {
        // The id is inserted unencoded, and a null id throws NullPointerException. The host can be
        // set with the imd.youtube.thumbnail.url setting; the default is the given one.
        String thumbnailUrl = System.getProperty("imd.youtube.thumbnail.url", "http://img.youtube.com/vi/").concat(youtubeId).concat("/hqdefault.jpg");

        return thumbnailUrl;
    }
}
