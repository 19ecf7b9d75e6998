/*
 * Feeds a RecyclerView from a list of SitterResponse.PostItem entries, one row per item showing
 * its title. onCreateViewHolder inflates achievement_adapter and wraps it in an
 * AchievementViewHolder. onBindViewHolder casts the holder back and hands it the item at that
 * position. The list is kept by reference, so rows show whatever the caller's list holds when they
 * are bound.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.viewholder.AchievementViewHolder;
import dorbevio.sarath.ask.R;

import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter {
    private List<SitterResponse.PostItem> achievements;

    public AchievementAdapter(List<SitterResponse.PostItem> achievements) {
        this.achievements = achievements;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list yields no rows.
        return achievements.size();
    }


    public AchievementViewHolder createAchievementViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.achievement_adapter, parent, false);
        return new AchievementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only AchievementViewHolder instances,
        // whatever the view type.
        bindAchievement((AchievementViewHolder) holder, position);

    }

    public void bindAchievement(AchievementViewHolder holder, int position) {
        holder.bind(achievements.get(position), position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAchievementViewHolder(parent, viewType);
    }
}
