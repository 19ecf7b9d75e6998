/*
 * Callback the presenter uses to report that a thumbnail save has completed.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

interface PostNewsView extends BaseView {

    void onSaveFinished();
}
