/*
 * Callbacks the presenter uses to hand over a month's event list or to report that the month has
 * none.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.partyevents;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;

import java.util.List;

public interface PartyEventsView extends BaseView {
    void showEvents(List<EventsList> events, String month, String year);

    void showNoEvents();
}
