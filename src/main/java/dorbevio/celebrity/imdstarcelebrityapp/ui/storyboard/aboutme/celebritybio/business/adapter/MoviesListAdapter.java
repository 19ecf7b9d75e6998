/*
 * Feeds a RecyclerView from a list of SitterResponse2.PostItem movies, one row per movie showing
 * its title. onCreateViewHolder inflates movies_list_adapter into a MoviesListViewHolder and
 * passes along the activity and click listener given at construction. onBindViewHolder hands each
 * holder the movie at its position. Every row shares that one listener, which tells movies apart
 * through the tag the holder sets.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse2;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.viewholder.MoviesListViewHolder;
import dorbevio.sarath.ask.R;

import java.util.List;

public class MoviesListAdapter extends RecyclerView.Adapter {
    private List<SitterResponse2.PostItem> movies;
    private FragmentActivity activity;
    private View.OnClickListener clickListener;

    public MoviesListAdapter(FragmentActivity activity, List<SitterResponse2.PostItem> movies, View.OnClickListener clickListener) {
        this.activity = activity;
        this.movies = movies;
        this.clickListener = clickListener;

    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


    public MoviesListViewHolder createMoviesViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movies_list_adapter, parent, false);
        // The same listener instance goes to every holder, and the holder attaches it on each
        // bind.
        return new MoviesListViewHolder(view, activity, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only MoviesListViewHolder instances.
        bindMovie((MoviesListViewHolder) holder, position);

    }

    public void bindMovie(MoviesListViewHolder holder, int position) {
        holder.bind(movies.get(position), position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMoviesViewHolder(parent, viewType);
    }
}
