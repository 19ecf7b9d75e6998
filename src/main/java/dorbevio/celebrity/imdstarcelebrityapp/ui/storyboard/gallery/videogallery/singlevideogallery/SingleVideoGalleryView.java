/*
 * Callbacks the presenter uses to drive the single video gallery screen: play one post, show a
 * page of posts, and end a load.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoPost;

import java.util.List;

interface SingleVideoGalleryView extends BaseView {
    void playVideo(VideoPost post);

    void showVideos(List<VideoPost> movieItemList);

    void onLoadFinished();
}
