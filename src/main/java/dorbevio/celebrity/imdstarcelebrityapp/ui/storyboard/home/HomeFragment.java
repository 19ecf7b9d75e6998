/*
 * Shows the home screen: a two-column menu grid, an auto-scrolling banner pager, and a sync of the
 * push token. onViewCreated injects dependencies and builds the presenter, which calls showMenu
 * straight back with the items. It then sets up the banner and, when online, sends the stored
 * token through the presenter and opens the gallery once if the fragment was started from a
 * notification. Clicking a menu tile reads its tab id, and navigateToTab swaps in that section's
 * fragment and marks the matching item in HomeActivity. onFcmTokenUpdated and onTokenUpdateFailed
 * record in preferences which token the server last accepted.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.NameCount;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.aboutme.AboutMeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.AskSarathFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.EventsTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.ImageVideoTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.adapter.HorizontalMenuAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.home.business.adapter.MenuAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.MyThoughtsFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.NewsMediaFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.AutoScrollViewPager;
import dorbevio.celebrity.imdstarcelebrityapp.widget.decoration.GridSpacingItemDecoration;
import dorbevio.sarath.ask.R;

import java.util.List;
import java.util.Timer;

public class HomeFragment extends MvpFragment<HomeFragmentInjector> implements ViewPager.PageTransformer, View.OnClickListener, HomeView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in onViewCreated rather than injected, so it is null until the view exists;
     * navigateToTab and refreshFcmToken rely on that.
     */
    HomeFragmentInjector presenter;

    SharedPreferences sharedPreferences;

    private String bannerTitle;
    private String[] bannerUrls;
    /**
     * True from construction until the notification arguments are first handled, so the redirect
     * runs once per fragment instance even if the view is recreated.
     */
    private boolean isFirstResume;

    private Handler handler;
    Timer timer;
    /**
     * Holds "0" until the My Thoughts tab is opened, when it is read again from the stored
     * membership preference.
     */
    String membership = "0";

    public HomeFragment() {
        isFirstResume = true;
        handler = new Handler();
        timer = new Timer();
    }


    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * fragment is resumed.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity();
        }
    };

    /**
     * Tab ids map to navigation items as 0→0, 1→1, 2→3, 3→2, 4→5 and 5→4, so menu order and drawer
     * order differ; ids outside 0 to 5 do nothing. Every case except 4 replaces this fragment and
     * adds the change to the back stack; case 4 starts a separate activity instead.
     */
    private void navigateToTab(int which) {

        if (getActivity() != null) {
            switch (which) {
                case 0:
                    replaceFragment(new NewsMediaFragment(), "NewsMediaFragment", null, true);
                    if (getActivity() != null)
                        ((HomeActivity) getActivity()).checkNavigationItem(0);
                    break;
                case 1:
                    replaceFragment(new AskSarathFragment(), "AskSarathFragment", null, true);
                    if (getActivity() != null)
                        ((HomeActivity) getActivity()).checkNavigationItem(1);
                    break;
                case 2:
                    replaceFragment(new EventsTabFragment(), "EventsTabFragment", null, true);
                    if (getActivity() != null)
                        ((HomeActivity) getActivity()).checkNavigationItem(3);
                    break;
                case 3:
                    membership = presenter.getMembershipPref();
                    replaceFragment(new MyThoughtsFragment(), "MyThoughtsFragment", null, true);
                    if (getActivity() != null)
                        ((HomeActivity) getActivity()).checkNavigationItem(2);
                    break;
                case 4:
                    if (getActivity() != null)
                        ((HomeActivity) getActivity()).checkNavigationItem(5);
                    startActivity(new Intent(getActivity(), AboutMeActivity.class));
                    break;
                case 5:
                    replaceFragment(new ImageVideoTabFragment(), "GalleryFragment", null, true);
                    if (getActivity() != null)
                        ((HomeActivity) getActivity()).checkNavigationItem(4);
                    break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_menu;
    }

    @Override
    protected HomeFragmentInjector createPresenter() {
        return new HomeFragmentInjector(this, ((HomeActivity) getActivity()));
    }

    /**
     * Moves the banner image, not the page, by half the page offset to give a parallax effect. At
     * position 0.5 on a 1000 px page, pageWidth / 2 is 500, so the image shifts by -250 px. Pages
     * more than one page away only get full alpha.
     */
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        ImageView mNeonImage = (ImageView) page.findViewById(R.id.imageview);
        if (position < -1 || position > 1) {
            page.setAlpha(1.0f);
        } else {
            // [-1,1]
            mNeonImage.setTranslationX(-position * (pageWidth / 2)); //Half the normal speed
        }
    }

    @Override
    public void onFcmTokenUpdated(String fcmToken) {
        if (getActivity() != null)
            PrefsHelper.setStringValue(getActivity(), "fcm_token_old", fcmToken);
    }

    @Override
    public void showMenu(List<NameCount> menuItems) {
        MenuAdapter menuAdapter = new MenuAdapter(menuItems, this);
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Both branches send a token. When "fcm_token" differs from "fcm_token_old", ignoring case,
     * the new token is sent; otherwise the old one is sent again.
     */
    public void refreshFcmToken() {
        if (getActivity() != null) {
            String fcmToken = PrefsHelper.getStringValue(getActivity(), "fcm_token");
            String oldFcmToken = PrefsHelper.getStringValue(getActivity(), "fcm_token_old");
            if (!fcmToken.equalsIgnoreCase(oldFcmToken)) {
                presenter.updateFcmToken(fcmToken);
            } else
                presenter.updateFcmToken(oldFcmToken);
        }
    }

    @Override
    public void onTokenUpdateFailed() {
        // Clearing the stored token makes it differ from any non-empty current token, so the next
        // refresh sends the current one.
        if (getActivity() != null)
            PrefsHelper.setStringValue(getActivity(), "fcm_token_old", "");
    }

    /**
     * Hides the spinner and wires the banner pager, keeping every banner page alive off screen and
     * scrolling every 5000 ms. A NullPointerException, such as when bannerUrls is null, is caught
     * and logged, and the pager is left without an adapter.
     */
    public void setupBanner() {
        progressBar.setVisibility(View.GONE);
        try {
            viewPager.setOffscreenPageLimit(bannerUrls.length);
            viewPager.setPageTransformer(false, this);
            if (getActivity() != null) {
                viewPager.setAdapter(new HorizontalMenuAdapter(getActivity(), bannerTitle, bannerUrls));
                viewPager.startAutoScroll(5000);
                viewPager.setInterval(5000L);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnrMenuRoot:
                // The tab id is the Integer stored on the tile under the key R.id.lblMenuItem;
                // unboxing a missing tag would throw.
                int tabId = (int) v.getTag(R.id.lblMenuItem);
                navigateToTab(tabId);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or by earlier fragments, so only the
        // home toolbar menu shows.
        menu.clear();
        inflater.inflate(R.menu.tool_bar_home_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pops every entry off this fragment manager's back stack, so returning home discards any
        // section fragments stacked on top.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_COMPLETE_RECEIVER"));
        if (getActivity() != null)
            ((HomeActivity) getActivity()).uncheckAllMenuItems();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.ask_app));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2));
            // The layout manager has to be set before loadMenu runs, because loadMenu calls
            // showMenu at once and that attaches the adapter.
            presenter = createPresenter();
            presenter.loadMenu();
        }
        setupBanner();
        // With no network, only the dialog is shown; the token refresh and the notification
        // redirect are both skipped.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showOkDialog(getString(R.string.no_internet_connection_title), getString(R.string.no_internet_connection_message));
        } else {
            refreshFcmToken();
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (isFirstResume) {


                    isFirstResume = false;
                    // Only the "gallery" and "youtube-gallery" post types redirect, and both open
                    // the image and video tabs with the type passed on. Any other type, or a
                    // missing one, stays on home.
                    if (bundle.containsKey("notification_post_id")) {
                        String postId = bundle.getString("notification_post_id");
                        String postType = bundle.getString("notification_post_type");

                        Bundle bundlePost = new Bundle();

                        if (postType != null) {
                            if (postType.equalsIgnoreCase("gallery")) {
                                bundlePost.putString("notification_post_type", postType);
                                replaceFragment(new ImageVideoTabFragment(), "ImageVideoTabFragment", bundlePost, true);
                            } else if (postType.equalsIgnoreCase("youtube-gallery")) {
                                bundlePost.putString("notification_post_type", postType);
                                replaceFragment(new ImageVideoTabFragment(), "ImageVideoTabFragment", bundlePost, true);
                            }
                        }
                    }


                }
            }
        }
    }

}
