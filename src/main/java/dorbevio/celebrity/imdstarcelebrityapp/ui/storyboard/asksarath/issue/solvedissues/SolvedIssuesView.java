package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;

import java.util.List;

/**
 * Callbacks SolvedIssuesPresenter uses to drive the solved-issues screen: opening a card's
 * details, showing a page of results, an empty state or an error, and dropping the loading row.
 */
public interface SolvedIssuesView extends BaseView {

    void openGrievance(GrievancesList grievance);

    void openDistrictGrievance(GrievancesList grievances, int position);

    void showError(String error);

    void showGrievances(List<GrievancesList> grievances);

    void showEmpty();

    void removeLoadingItem();
}
