/*
 * Callbacks the presenter uses to hand a loaded suggestion to the screen and to ask it to open the
 * reply dialog.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;

public interface SuggestionDetailsView extends BaseView {

    void showSuggestion(GrievancesList suggestion);
    void showReplyDialog();
}
