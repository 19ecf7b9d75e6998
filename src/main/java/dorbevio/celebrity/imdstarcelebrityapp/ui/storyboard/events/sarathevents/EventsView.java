/*
 * Callbacks through which EventsPresenter hands a loaded month's events, or the lack of any, to
 * the screen.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.sarathevents;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;

import java.util.List;

interface EventsView extends BaseView {
    void showEvents(List<EventsList> data, String month, String year);

    void showNoEvents();
}
