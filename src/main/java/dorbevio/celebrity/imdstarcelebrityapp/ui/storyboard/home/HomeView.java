/*
 * Callbacks the home presenter uses to give the fragment its menu items and the result of a push
 * token update.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.NameCount;

import java.util.List;

interface HomeView extends BaseView {
    void showMenu(List<NameCount> menuItems);

    void onFcmTokenUpdated(String fcmToken);

    void onTokenUpdateFailed();
}
