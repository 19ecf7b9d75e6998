/*
 * Callbacks the suggestion presenter uses to update its screen: the list, two empty states, footer
 * removal, errors and opening a tapped suggestion.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;

import java.util.List;

public interface SuggestionView extends BaseView {
    void showNoPastSuggestions();

    void showNoSuggestions();

    void showSuggestions(List<GrievancesList> suggestions);

    void onSuggestionClicked(GrievancesList suggestion, int position);

    void showError(String errorMessage);

    void removeLoadingFooter();
}
