/*
 * Callbacks the presenter uses to drive a past-grievance screen through its loading, empty, error
 * and list states.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;

import java.util.List;

public interface PastIssueView extends BaseView {
    void showEmptyState();

    void showError(String error);

    /**
     * Receives only the newly loaded page, not the accumulated list.
     */
    void showGrievances(List<GrievancesList> grievancesList);

    void openGrievance(GrievancesList grievancesLis, int position);

    void showSubscriberPrompt();

    void hideProgress();
}
