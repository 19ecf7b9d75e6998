/*
 * Screen contract for posting an issue; it adds nothing to BaseView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface PostIssueView extends BaseView {
}
