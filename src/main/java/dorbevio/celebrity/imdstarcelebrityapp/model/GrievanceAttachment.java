/*
 * Keeps the three strings as received and does not parse width or height into numbers; getUrl is
 * the only accessor offered to other code.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

/**
 * One image page of a grievance's detail pager, built from the first entry of an image list of
 * GrievancesList: its url, width and height as the reply gives them.
 */
public class GrievanceAttachment {
    private final String url;
    private final String width;
    private final String height;

    public GrievanceAttachment(String url, String width, String height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
