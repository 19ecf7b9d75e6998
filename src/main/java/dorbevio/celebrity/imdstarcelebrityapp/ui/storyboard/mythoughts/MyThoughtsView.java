/*
 * Screen operations the thoughts presenter drives: opening details or the post screen, delivering
 * a batch, removing the load-more row and toggling the post button.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;

import java.util.List;

interface MyThoughtsView extends BaseView {
  void openDetails(MediaPost thought,int position);

  void showThoughts(List<MediaPost> thoughtsList);

  void hideLoadMore();

  void openPostScreen();

  void showFab();

  void hideFab();
}
