/*
 * Adds nothing to BaseView, and the events tab host implements it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface EventsView extends BaseView {
}
