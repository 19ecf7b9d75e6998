/*
 * Tab page that lists achievement posts in a RecyclerView. onViewCreated sets the title, creates a
 * presenter, injects it through the host activity, sets the layout manager and starts the load.
 * The presenter then calls showAchievements on a response or hideLoading on failure, and both hide
 * the progress bar. The adapter is set only when the posts list is non-empty, so an empty result
 * leaves the list blank. Without a host activity nothing is loaded and the progress bar stays
 * visible.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.achievements;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.SitterResponse;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.celebritybio.business.adapter.AchievementAdapter;
import dorbevio.sarath.ask.R;

import java.util.List;

public class AchievementFragment extends MvpFragment<AchievementPresenter> implements View.OnClickListener, AchievementView {

  @BindView(R.id.achieve_recyclerView) RecyclerView achieve_recyclerView;
  @BindView(R.id.achieve_progress_bar) ProgressBar achieve_prograss_bar;
  @BindView(R.id.txtTitle) TextView lblTitle;
  @Override
  public void onClick(View view) {
  }

  protected AchievementPresenter createPresenter() {
    // Casts the host to AboutMeActivity, so hosting this fragment in another activity throws
    // ClassCastException.
    return new AchievementPresenter(this, (AboutMeActivity) getActivity());
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {
    achieve_prograss_bar.setVisibility(View.GONE);
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void showAchievements(SitterResponse response) {
    // Hidden first, so the bar is already gone even if reading the response below throws.
    achieve_prograss_bar.setVisibility(View.GONE);

    // A null response, which is what an error status delivers, throws a NullPointerException here
    // that the presenter's onResponse catches and prints.
    List<SitterResponse.PostItem> achievements = response.sitter.data.posts;
    if (achievements != null && achievements.size() > 0) {

      AchievementAdapter adapter = new AchievementAdapter(achievements);
      achieve_recyclerView.setAdapter(adapter);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.inflate_achievements;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lblTitle.setText(getString(R.string.aboutme_as_awards));

    // Builds its own presenter here, and the data load runs on this instance.
    AchievementPresenter presenter = createPresenter();
    if (getActivity() != null) {
      // Injection has to happen before loadAchievements, because the presenter's retrofit field is
      // only set by attachActivity.
      presenter.attachActivity((AboutMeActivity) getActivity());

      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      // The RecyclerView's size does not depend on its contents, so item changes don't trigger a
      // relayout of the list itself.
      achieve_recyclerView.setHasFixedSize(true);
      achieve_recyclerView.setLayoutManager(layoutManager);
      presenter.loadAchievements();
    }
  }
}
