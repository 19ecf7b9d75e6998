/*
 * Callbacks the presenter uses to submit a suggestion or to ask before cancelling.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface PostSuggestionView extends BaseView {
  void submitSuggestion();

  void showCancelDialog();
}
