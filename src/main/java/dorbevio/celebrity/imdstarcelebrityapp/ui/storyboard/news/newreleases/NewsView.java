package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.Post;

import java.util.List;

/**
 * Calls from NewsPresenter to the screen. showPosts receives only the newly fetched page.
 */
interface NewsView extends BaseView
{
    void openNewsDetails(Post post, int position);

    void showPosts(List<Post> posts);

    void removeLoadingFooter();

    void openPostNewsScreen();

    void showFab();

    void hideFab();
}
