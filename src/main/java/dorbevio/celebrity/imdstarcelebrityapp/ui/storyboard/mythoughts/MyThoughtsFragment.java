/*
 * Shows the user's thoughts in a single-column list with pull-to-refresh, paging and a post
 * button, all driven by MyThoughtsPresenter. A first batch or a refresh builds a new adapter over
 * the fragment's own list. Later batches are appended once the presenter has removed the null row
 * that requestNextPage adds. loaded picks between those two modes, and restoring marks a view
 * rebuilt over a list the fragment already holds.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.adapter.MyThoughtsAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.PostMyThoughtsFragment;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class MyThoughtsFragment extends MvpFragment<MyThoughtsPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MyThoughtsView {

  @BindView(R.id.progress)
  ProgressBar progressBar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.swipeLinearLayout)
  LinearLayout swipeLinearLayout;
  @BindView(R.id.fab)
  FloatingActionButton floatingActionButton;
  /**
   * False until a batch has been shown through a new adapter; while false, load-more calls are
   * ignored and the next batch replaces the list.
   */
  public Boolean loaded;
  /**
   * True when onViewCreated reuses an existing list, so showThoughts must not clear it.
   */
  private Boolean restoring;
  private MyThoughtsAdapter adapter;
  private MyThoughtsPresenter presenter;
  private List<MediaPost> thoughts = new ArrayList<>();


  private void requestNextPage() {
    if (thoughts != null) {
      // The null entry acts as the loading row, and its index equals the count of real items,
      // which is sent as the offset: with 10 items the null sits at 10 and loadThoughts receives
      // 10.
      thoughts.add(null);
      adapter.notifyItemInserted(thoughts.size() - 1);
      presenter.loadThoughts(thoughts.size()-1, getConnectionQuality());
    }
  }

  private void refreshThoughts() {
    swipeRefresh.setRefreshing(true);
    loaded=false;
    restoring=false;
    // -1 makes the presenter reset its page and list; with loaded false, the reply rebuilds the
    // adapter.
    presenter.loadThoughts(-1, getConnectionQuality());
  }

  private void stopRefreshing() {
    swipeRefresh.setRefreshing(false);
  }

  private void loadMoreIfLoaded() {
    if (loaded) {
      requestNextPage();
    }
  }

  @Override public void onRefresh() {
    swipeRefresh.post(this::refreshThoughts);
  }

  public void updateFromIntent(Intent intent){
    if(intent!=null) {
      Bundle bundleData=intent.getExtras();

      if(bundleData!=null&&bundleData.containsKey("mythoughts_clicked_position")) {

        int position = bundleData.getInt("mythoughts_clicked_position");

        MediaPost thought =
            bundleData.getParcelable("mythoughts_details");

        if(this.thoughts!=null && this.thoughts.size()>0){
          // position must lie within the list or set throws; the adapter then receives the whole
          // list again.
          this.thoughts.set(position, thought);
          if(this.adapter!=null){
            this.adapter.setItems(thoughts);
          }
        }
      }
    }
  }

  @Override
  public void openDetails(MediaPost thought,int position) {

    if(this.getActivity()!=null) {
      Intent mIntent = new Intent(this.getActivity(), MyThoughtsDetailsActivity.class);

      mIntent.putExtra("mythoughts_details", thought);
      mIntent.putExtra("mythoughts_clicked_position",position);
      // The thought and position go under the same keys that updateFromIntent reads.
      mIntent.putExtra("details_from", MyThoughtsFragment.class.getName());

      startActivity(mIntent);
    }
  }

  @Override
  public void showThoughts(List<MediaPost> thoughtsList) {
    showLoading();

    // Append mode, one item at a time, each notified at its own index.
    if (loaded) {
      for (MediaPost thought : thoughtsList) {
        this.thoughts.add(thought);
        adapter.notifyItemInserted(thoughts.size() - 1);
      }
     if(this.adapter!=null){
       this.adapter.finishLoadingMore();
     }
    } else {
      if(!restoring) {
        // Restoring passes this same list in as thoughtsList, so clearing first would empty both
        // and lose the items.
        this.thoughts.clear();
        this.thoughts.addAll(thoughtsList);
      }
      if (getActivity() != null) {
        // Each replace-mode batch gets a new adapter bound to the current RecyclerView; with no
        // activity, no adapter is built.
        this.adapter = new MyThoughtsAdapter(this.thoughts, this.getActivity(), this,
            this.recyclerView, this.getConnectionQuality());
        this.recyclerView.setAdapter(adapter);
      }

      this.loaded = true;
    }

    assert adapter != null;
    // The listener is set again on every batch; loadMoreIfLoaded ignores calls until loaded is
    // true.
    adapter.setOnLoadMoreListener(this::loadMoreIfLoaded);
    swipeRefresh.post(this::stopRefreshing);
  }

  @Override public void showLoading() {
    swipeLinearLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override public void hideLoading() {
    swipeLinearLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_mythoughts;
  }

  @Override protected MyThoughtsPresenter createPresenter() {
    return new MyThoughtsPresenter(this, (HomeActivity) getActivity());
  }

  @Override
  public void hideLoadMore() {
    if(this.thoughts.size()>0) {
      // When paging, this removes the null loading row, which is the last entry; notifyItemRemoved
      // gets the new size, which is that row's old index.
      thoughts.remove(thoughts.size() - 1);
      adapter.notifyItemRemoved(thoughts.size());
    }else{
      hideLoading();
    }
  }

  @Override
  public void openPostScreen() {
    replaceFragment(new PostMyThoughtsFragment(), "News", null, true);
  }

  @Override
  public void showFab() {
    floatingActionButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideFab() {
    floatingActionButton.setVisibility(View.GONE);
  }

  @Override public void onClick(View v) {
    presenter.onViewClick(v);
  }

  @Override public void onPause() {
    super.onPause();

    if (this.getActivity() != null) {
      ((HomeActivity) this.getActivity()).hideFab();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (this.getActivity() != null) {
      ((HomeActivity) this.getActivity()).setToolbarTitle(getString(R.string.mythoughts_tooltitle));

      final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutManager(gridLayoutManager);
      // A new presenter is made with each view, so its page counter starts at 0 again.
      presenter = createPresenter();
      loaded = false;

      // The fragment's list outlives its view, so a non-empty one is shown again without a
      // request.
      if(thoughts.size()>0){
        restoring=true;
        showThoughts(thoughts);
      }else {
        restoring=false;
        presenter.loadThoughts(0, getConnectionQuality());
      }
    }
    floatingActionButton.setVisibility(View.VISIBLE);

    swipeRefresh.setColorSchemeResources(
        android.R.color.holo_blue_bright,
        android.R.color.holo_green_light,
        android.R.color.holo_orange_light,
        android.R.color.holo_red_light);

    swipeRefresh.setOnRefreshListener(this);

    floatingActionButton.setOnClickListener(this);

    presenter.updateFabVisibility();
  }

  @Override
  public void onComplete() {
    // The presenter calls this only for a next-page load with lastId 0.
    progressBar.setVisibility(View.VISIBLE);
  }
}
