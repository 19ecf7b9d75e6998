/*
 * Holds one movie row: ButterKnife fills moviename at construction, and bind shows the movie's
 * title. It also attaches the shared click listener and stores the movie as a tag keyed by
 * R.id.moviename, so the listener can recover it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.viewholder;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse2;
import dorbevio.sarath.ask.R;

public class MoviesListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.moviename)
    TextView moviename;
    private View.OnClickListener clickListener;

    public MoviesListViewHolder(View view, FragmentActivity activity, View.OnClickListener clickListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.clickListener = clickListener;
    }

    public void bind(SitterResponse2.PostItem movie, int position) {
        moviename.setText(movie.title);
        // Set again on every bind, so a reused holder keeps the listener while its tag moves to
        // the newest movie.
        moviename.setOnClickListener(clickListener);
        // the click handler reads the movie back from this tag
        moviename.setTag(R.id.moviename, movie);
    }
}
