/*
 * Callbacks a presenter uses to drive the thought-details screen: showing the loaded MediaPost,
 * its title and description and its like state, and switching between content, empty and error
 * states.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;

public interface MyThoughtDetailsView extends BaseView {
    void showThoughts(MediaPost myThoughts);

    void showTitle(String title);

    void showDescription(String description);

    void disableLike();

    void showLikeSuccess();

    void showEmptyView();

    void showError();

    void showContent();
}
