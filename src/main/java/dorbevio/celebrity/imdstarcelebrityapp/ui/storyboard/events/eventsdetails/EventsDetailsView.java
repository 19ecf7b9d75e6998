/*
 * Callbacks through which EventsDetailsPresenter hands a fetched event or an error message to the
 * details screen.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;

interface EventsDetailsView extends BaseView {
    void showEvent(EventsList event);

    void showError(String msg);
}
