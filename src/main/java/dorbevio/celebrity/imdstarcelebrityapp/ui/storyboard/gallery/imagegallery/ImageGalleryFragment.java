/*
 * Runs the image gallery screen, which shows a one-column list of gallery entries and a floating
 * button for posting a new gallery. When the view is created, the fragment sets up the list and
 * builds the presenter. It then either redraws galleries it already holds or asks the presenter to
 * load them, and lets the presenter decide by role whether the button is visible. Clicks on the
 * button and on list rows all arrive at onClick and go to the presenter, which calls back into
 * openPostGallery or openSingleGallery.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.GallerysList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.business.adapter.ImageGalleryAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.PostGalleryFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.singlegallery.SingleGalleryActivity;
import dorbevio.sarath.ask.R;

import java.util.List;

public class ImageGalleryFragment extends MvpFragment<ImageGalleryPresenter> implements View.OnClickListener, ImageGalleryView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.lnrImageGallery)
    LinearLayout lnrImageGallery;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    GridLayoutManager layoutManager;
    /**
     * Assigned in onViewCreated, so onClick and the other handlers depend on that method having
     * run first.
     */
    ImageGalleryPresenter presenter;

    /**
     * Keeps the last list handed to showGalleries on this instance, so a recreated view can redraw
     * it without a new request.
     */
    private List<GallerysList> galleries;

    /**
     * Casts the host activity, so this fragment must be attached to a HomeActivity or the cast
     * throws.
     */
    protected ImageGalleryPresenter createPresenter() {

        return new ImageGalleryPresenter(this, (HomeActivity) getActivity());
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, Bundle bundle, boolean addToBackStack) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            fragmentTransaction.replace(R.id.base_container, fragment, tag);
            //Checking if fragment already exists in backstack
            if (addToBackStack) {
                // For example, if PostGalleryFragment is already on the stack, opening it again
                // replaces the view without adding a second entry.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    if (fragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(i).getName())) {
                        addToBackStack = false;
                        break;
                    }
                }
            }
            if (addToBackStack || tag.equals("EditProfile") || tag.equals("ProfileTabFragment")) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            } else if (tag.equals("HomeFragment")) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so Back from Home
                // leaves the activity.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void showGalleries(List<GallerysList> galleries) {
        // Stored before the activity check, so the list is kept even if it arrives while detached
        // and can be shown on the next onViewCreated.
        this.galleries = galleries;
        if (getActivity() != null) {
            // Passing this fragment as the click listener routes row taps through onClick to the
            // presenter.
            ImageGalleryAdapter imageGalleryAdapter = new ImageGalleryAdapter(this, getActivity(), this.galleries);
            recyclerView.setAdapter(imageGalleryAdapter);
        }
    }

    @Override
    public void showLoading() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gallery;
    }

    @Override
    public void openPostGallery() {
        Bundle bundle = new Bundle();
        bundle.putString("gallery_post_type", "image_post");
        // Opens the post screen with image_post as its gallery type and pushes it onto the back
        // stack unless it is already there.
        replaceFragment(new PostGalleryFragment(), "PostGalleryFragment", bundle, true);
    }

    @Override
    public void showFab() {
        this.fab.show();
    }

    @Override
    public void hideFab() {
        this.fab.hide();
    }

    @Override
    public void openSingleGallery(GallerysList gallery, int pos) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SingleGalleryActivity.class);
            // The same position is sent under two keys, so the detail screen can read it under
            // either one.
            intent.putExtra("single_gallery_mages", gallery);
            intent.putExtra("news_list_position", pos);
            intent.putExtra("gallery_click_position", pos);
            intent.putExtra("details_from", ImageGalleryFragment.class.getName());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        this.presenter.handleClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // A span count of 1 gives a single column, and the adapter sizes each row to a third
            // of the list height.
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            fab.setOnClickListener(this);
            presenter = createPresenter();
            // Fetch galleries only if they don't already exist
            if (galleries != null && galleries.size() > 0) {
                showGalleries(galleries);
            } else {
                presenter.loadGalleries();
            }
            presenter.updateFabForRole();
        }

    }

    @Override
    public void onComplete() {
        this.recyclerView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
