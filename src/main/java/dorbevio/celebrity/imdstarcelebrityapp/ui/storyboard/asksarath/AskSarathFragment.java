/*
 * Shows a three-page tabbed screen whose tab labels and floating action menu depend on a user role
 * read from injected SharedPreferences. onViewCreated injects the preferences and sets the toolbar
 * title, then calls setupTabs, which reads that role. setupTabs builds the tabs and fills a pager
 * adapter with the resolved-issues, grievance and suggestion pages. Listeners keep the tabs and
 * the pager in step in both directions. The fab opens or closes a menu of two post actions, with
 * the open state held in isExpanded, and picking an action replaces the screen with a post form.
 * dispatchDetails hands a returned detail Intent to the grievance or suggestion page by its fixed
 * pager position.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.GrievanceFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.PostIssueFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.SolvedIssuesFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.SuggestionFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.postsuggestion.PostSuggestionFragment;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class AskSarathFragment extends MvpFragment<Object>
        implements TabLayout.OnTabSelectedListener, View.OnClickListener, AskSarathView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.fab1)
    FloatingActionButton fab1;
    @BindView(R.id.fab2)
    FloatingActionButton fab2;
    @BindView(R.id.layoutPostIssue)
    LinearLayout layoutPostIssue;
    @BindView(R.id.layoutPostSuggestion)
    LinearLayout layoutPostSuggestion;

    @Inject
    SharedPreferences preferences;
    TabPagerAdapter adapter;
    /**
     * Tracks whether the fab menu is open. toggleFabMenu flips it, and the post-action clicks in
     * onClick set it to false directly.
     */
    private Boolean isExpanded = false;
    /**
     * These four animations are loaded in setupTabs only when an activity is attached, and
     * toggleFabMenu starts them without checking them first.
     */
    private Animation fabOpenAnim;
    private Animation fabCloseAnim;
    private Animation rotateForwardAnim;
    private Animation rotateBackwardAnim;


    /**
     * Returns the saved role, or an empty string when none is saved; an empty role falls into the
     * default branch of setupTabs and is not the district-secretary case in toggleFabMenu. The
     * preferences must already be injected.
     */
    private String getUserRole() {
        return preferences.getString("user_role_pref_key", "");
    }


    private void setupTabs() {
        String userRole = getUserRole();
        // Roles are matched ignoring case, so "Editor" also picks this branch; any other value,
        // including an empty one, gets the last branch.
        if (userRole.equalsIgnoreCase("editor")) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ask_sarath_resolved_issues)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.all_grievances)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.all_suggestion)));
            // Editors get no fab, so they have no way to open the post-issue or post-suggestion
            // forms from this screen.
            fab.setVisibility(View.GONE);
        } else if (userRole.equalsIgnoreCase("district_secretary")) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ask_sarath_resolved_issues)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.my_district_issues)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ask_sarath_my_suggestions)));
            fab.setVisibility(View.VISIBLE);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ask_sarath_resolved_issues)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ask_sarath_my_issues)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ask_sarath_my_suggestions)));
            fab.setVisibility(View.VISIBLE);
        }
        tabLayout.addOnTabSelectedListener(this);
        adapter = new TabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());

        // The pages are added in the same order for every role: 0 is resolved issues, 1 is
        // grievances and 2 is suggestions. dispatchDetails depends on positions 1 and 2.
        adapter.addFragment(new SolvedIssuesFragment());
        adapter.addFragment(new GrievanceFragment());
        adapter.addFragment(new SuggestionFragment());
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab, and onTabSelected moves the pager, so the
        // two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        if (getActivity() != null) {
            fabOpenAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
            fabCloseAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
            rotateForwardAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_forward);
            rotateBackwardAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_backward);
        }

        // All five click targets go to onClick, which tells them apart by view id.
        fab.setOnClickListener(this);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        layoutPostSuggestion.setOnClickListener(this);
        layoutPostIssue.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_sarath;
    }

    /**
     * Opens or closes the fab menu according to isExpanded, then flips the flag. For district
     * secretaries the post-issue row stays GONE, and fab2 is neither animated nor made clickable,
     * so only the suggestion action is offered. Every other role gets both actions.
     */
    public void toggleFabMenu() {
        if (isExpanded) {
            fab.startAnimation(rotateBackwardAnim);
            fab1.startAnimation(fabCloseAnim);

            // district secretaries cannot post issues
            if(getUserRole().equalsIgnoreCase("district_secretary")) {
                layoutPostIssue.setVisibility(View.GONE);
            }else {
                layoutPostIssue.setVisibility(View.GONE);
                fab2.startAnimation(fabCloseAnim);
                layoutPostIssue.startAnimation(fabCloseAnim);
                // Clicks are switched off together with the close animation and switched back on
                // in the open branch.
                fab2.setClickable(false);
                layoutPostIssue.setClickable(false);
            }
            layoutPostSuggestion.startAnimation(fabCloseAnim);

            fab1.setClickable(false);
            layoutPostSuggestion.setClickable(false);
            layoutPostSuggestion.setVisibility(View.GONE);
            isExpanded = false;
        } else {
            fab.startAnimation(rotateForwardAnim);
            fab1.startAnimation(fabOpenAnim);

            if(getUserRole().equalsIgnoreCase("district_secretary")) {
                layoutPostIssue.setVisibility(View.GONE);
            }else {
                fab2.startAnimation(fabOpenAnim);
                layoutPostIssue.startAnimation(fabOpenAnim);
                fab2.setClickable(true);
                layoutPostIssue.setClickable(true);
                layoutPostIssue.setVisibility(View.VISIBLE);
            }
            layoutPostSuggestion.startAnimation(fabOpenAnim);
            fab1.setClickable(true);
            layoutPostSuggestion.setClickable(true);
            layoutPostSuggestion.setVisibility(View.VISIBLE);
            isExpanded = true;
        }
    }

    /**
     * Sends a detail result to the page that opened it, chosen by the details_from extra, which
     * holds a fragment class name and is compared ignoring case. A GrievanceFragment name goes to
     * position 1 and a SuggestionFragment name to position 2. Any other name, or missing extras,
     * does nothing. The adapter must already be built by setupTabs.
     */
    public void dispatchDetails(Intent intent) {
        Bundle args = intent.getExtras();
        if (args != null) {
            if (args.containsKey("details_from")) {
                String fragmentName = args.getString("details_from");
                if (fragmentName.equalsIgnoreCase(GrievanceFragment.class.getName())) {
                    // getFragment returns the instance the pager last instantiated at this
                    // position, because instantiateItem writes it back into the list. The cast
                    // depends on the page order set in setupTabs.
                    GrievanceFragment fragment = (GrievanceFragment) adapter.getFragment(1);
                    fragment.applyUpdatedDetail(intent);
                } else if (fragmentName.equalsIgnoreCase(SuggestionFragment.class.getName())) {
                    SuggestionFragment fragment = (SuggestionFragment) adapter.getFragment(2);
                    fragment.updateSuggestionFromIntent(intent);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before setupTabs, because getUserRole reads the injected
        // preferences.
        if (getActivity() != null) {
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.ask_sarath));
        }
        setupTabs();
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        viewPager.setCurrentItem(position);

        // Changing tabs closes an open fab menu, so it does not stay expanded over the new page.
        if (isExpanded) {
            toggleFabMenu();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fab:
                toggleFabMenu();
                break;
            // fab2 and its row open the issue form; fab1 and its row open the suggestion form.
            // isExpanded is cleared without running the close animations or changing clickability,
            // so the next fab press runs the open branch.
            case R.id.fab2:
            case R.id.layoutPostIssue:
                isExpanded = false;
                replaceFragment(new PostIssueFragment(), "PostIssueFragment", null, true);
                break;
            case R.id.fab1:
            case R.id.layoutPostSuggestion:
                isExpanded = false;
                replaceFragment(new PostSuggestionFragment(), "PostSuggestionFragment", null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Holds its own list of page fragments, filled through addFragment before the adapter is set
     * on the pager. getCount is the size of that list.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private int tabCount;

        private ArrayList<Fragment> fragments = new ArrayList<>();

        TabPagerAdapter(FragmentManager manager, int tabCount) {
            super(manager);
            this.tabCount = tabCount;
        }

        private Fragment getFragment(int position) {
            return fragments.get(position);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        /**
         * The state adapter can return a restored fragment instead of the one from getItem.
         * Writing it into the list keeps getFragment pointing at the live instance. The position
         * must already exist in the list, because set does not grow it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances added in setupTabs; any position beyond 2 returns null.
            switch (position) {
                case 0:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                default:
                    return null;
            }
        }
    }
}
