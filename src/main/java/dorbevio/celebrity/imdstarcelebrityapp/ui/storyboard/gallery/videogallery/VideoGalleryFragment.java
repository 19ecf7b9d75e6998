/*
 * Shows the list of video galleries in a single-column grid and opens SingleVideoGalleryActivity
 * for the one tapped. When its view is created, it builds a presenter and injects it through the
 * hosting HomeActivity. It then either reuses galleries already held in the field or asks the
 * presenter to load them. The presenter drives the spinner through onComplete, showLoading or
 * hideLoading, and hands results to showVideoGalleries, which stores them and builds the adapter.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoGallery;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.business.adapter.VideoGalleryAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class VideoGalleryFragment extends MvpFragment<VideoGalleryPresenter> implements View.OnClickListener, VideoGalleryView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.lnrImageGallery)
    LinearLayout lnrImageGallery;

    /**
     * This list lives as long as the fragment instance, so a recreated view shows the stored
     * galleries without a new request; click positions index into it.
     */
    private List<VideoGallery> galleries = new ArrayList<>();


    private void setupAdapter(List<VideoGallery> videoGalleries) {
        recyclerView.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            // Skipped when the fragment is detached, since the adapter needs the activity as its
            // context.
            VideoGalleryAdapter videoGalleryAdapter = new VideoGalleryAdapter(getActivity(), videoGalleries, this);
            recyclerView.setAdapter(videoGalleryAdapter);
        }
    }


    protected VideoGalleryPresenter createPresenter() {
        return new VideoGalleryPresenter(this);
    }


    @Override
    public void showVideoGalleries(List<VideoGallery> videoGalleries) {
        if (videoGalleries != null && videoGalleries.size() > 0) {
            // Appends to the stored list that clicks read by position, while the adapter is built
            // from the delivered list alone.
            this.galleries.addAll(videoGalleries);
            setupAdapter(videoGalleries);
        }
    }


    @Override
    public void showLoading() {
        // showLoading and hideLoading do the same thing: show the list and hide the spinner. The
        // presenter calls one or the other when a request ends.
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gallery;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            default:
                // Every click takes the default branch. The position comes from the tag stored
                // under lnrMenuRoot, which the adapter must set as an Integer on each clickable
                // view.
                int clickPosition = (Integer) view.getTag(R.id.lnrMenuRoot);
                Intent intent = new Intent(getActivity(), SingleVideoGalleryActivity.class);
                intent.putExtra("single_video_gallery_name", galleries.get(clickPosition).videoGalleryNames);
                intent.putExtra("single_video_gallery_cid", galleries.get(clickPosition).videoGalleryId);
                intent.putExtra("gallery_click_position", clickPosition);
                intent.putExtra("details_from", VideoGalleryFragment.class.getName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoGalleryPresenter presenter = createPresenter();
        if (getActivity() != null) {
            // The host must be a HomeActivity. Injection has to happen before loadGalleries, which
            // uses the injected Retrofit.
            presenter.inject((HomeActivity) getActivity());
            // A span count of 1 lays the galleries out in a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            if (galleries != null && galleries.size() > 0) {
                setupAdapter(galleries);
            } else {
                presenter.loadGalleries();
            }
        }
    }

    @Override
    public void onComplete() {
        // Called as a request starts: hides the list and shows the spinner until showLoading or
        // hideLoading reverses it.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

}
