/*
 * Contract through which the achievement presenter hands its response body, which is null on error
 * statuses, to the view.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements;

import dorbevio.celebrity.imdstarcelebrityapp.base.BaseView;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse;

public interface AchievementView extends BaseView {
  void showAchievements(SitterResponse sitterResponse);
}
