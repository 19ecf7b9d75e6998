/*
 * Presenter for the post-issue screen. It is built with its view and later attached to
 * HomeActivity, which stores the activity and injects dependencies through the application's
 * component.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;

public class PostIssuePresenter extends BasePresenter {

    private HomeActivity activity;

    PostIssuePresenter(PostIssueView view) {
        super(view);
    }

    /**
     * The cast requires the activity's application to be an ImdCelebrityApp, otherwise it throws
     * ClassCastException.
     */
    void attach(HomeActivity activity) {
        this.activity = activity;
        ((ImdCelebrityApp) activity.getApplication()).getAppComponent().inject(this);
    }
}
