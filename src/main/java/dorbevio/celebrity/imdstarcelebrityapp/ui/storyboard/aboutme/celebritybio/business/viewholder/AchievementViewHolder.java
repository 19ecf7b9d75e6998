/*
 * Holds one achievement row: ButterKnife fills achievement_name from the row view at construction,
 * and bind shows the item's title there.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse;
import dorbevio.sarath.ask.R;

public class AchievementViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.achievement_name)
    TextView achievement_name;
    private SitterResponse.PostItem achievement;

    public AchievementViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(SitterResponse.PostItem achievement, int position) {
        // Remembers the item last bound, since a holder is reused for other positions as the list
        // scrolls.
        this.achievement = achievement;
        achievement_name.setText(achievement.title);
    }
}
