/*
 * Callbacks PoliticianPresenter uses to deliver the parsed description list, or to signal an empty
 * result, to its screen.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.politician;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.ItemDescription;

import java.util.List;

 interface PoliticianView extends BaseView {
    void showBios(List<ItemDescription> photos);
    void onEmptyResponse();
}
