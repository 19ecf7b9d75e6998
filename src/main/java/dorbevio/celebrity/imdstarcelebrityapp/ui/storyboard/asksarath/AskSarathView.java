/*
 * Declares no members of its own. AskSarathFragment implements it so that it acts as a BaseView.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;

public interface AskSarathView extends BaseView {


}
