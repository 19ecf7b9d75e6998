package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion;

import android.view.View;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

/**
 * Routes clicks from the fragment to its view callbacks by view id: the post button submits, and
 * the cancel id shows the confirmation dialog.
 */
public class PostSuggestionPresenter extends BasePresenter {

  private PostSuggestionView view;

  PostSuggestionPresenter(PostSuggestionView view) {
    super(view);
    this.view = view;
  }

  void handleClick(View view) {
    // Clicks on any other id are ignored.
    switch (view.getId()) {
      case R.id.btnPost:
        this.view.submitSuggestion();
        break;
      case R.id.btnCancel:
        this.view.showCancelDialog();
        break;
    }
  }

  /**
   * Injects this presenter through the application component of the host activity's application.
   */
  void inject(HomeActivity application) {
    ((ImdCelebrityApp) application.getApplication()).getAppComponent().inject(this);
  }
}
