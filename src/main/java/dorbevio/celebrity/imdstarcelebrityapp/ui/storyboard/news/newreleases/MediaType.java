/*
 * Media kinds of a post; MediaViewHolder draws NONE as a text post with a placeholder image.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

public enum MediaType
{
    VIDEO,
    IMAGE,
    AUDIO,
    NONE
}
