/*
 * Lets StarProfilePresenter pass a parsed description list, or report empty data, back to the
 * screen showing it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.starprofile;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.DescriptionResponse;

import java.util.List;

 interface StarProfileView extends BaseView {
    void showBios(List<DescriptionResponse> photos);
    void onEmptyResponse();
}
