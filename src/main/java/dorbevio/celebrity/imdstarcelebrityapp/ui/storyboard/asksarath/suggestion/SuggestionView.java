package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.SuggestionList;

import java.util.List;

public interface SuggestionView extends BaseView {
    void showNoPastSuggestions();

    void showNoSuggestions();

    void showSuggestions(List<SuggestionList> suggestions);

    void onSuggestionClicked(SuggestionList suggestion, int position);

    void showError(String errorMessage);

    /**
     * Called before a page is shown or an empty page is handled, to drop the trailing null
     * placeholder row.
     */
    void removeLoadingFooter();
}
