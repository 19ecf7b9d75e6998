/*
 * Callbacks the presenter uses to push loaded data and errors to the screen and to forward taps it
 * has already sorted by view id.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;

public interface GrievancesDetailsView extends BaseView {
    void showGrievances(GrievancesList grievancesList);

    void showError(String error);

    void openDocument(String url);

    void playAudio(String url);

    void onResolvedClicked();

    void onPagerClicked();

    void onInitiatedClicked();

    void onStatusChangeClicked();
}
