/*
 * Callback the presenter calls on the main thread once a thumbnail write has finished.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

interface PostMyThoughtsView extends BaseView {
    void onThumbnailSaved();
}
