/*
 * Two kinds of video source, Direct and Youtube.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

public enum VideoSource
{
    Direct,
    Youtube
}
