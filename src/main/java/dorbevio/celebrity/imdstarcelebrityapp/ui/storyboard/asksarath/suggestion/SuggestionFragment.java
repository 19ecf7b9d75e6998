/*
 * Displays a paged, pull-to-refresh list of suggestions and drives a SuggestionInjector presenter
 * that fetches them. onViewCreated builds the presenter and attaches the HomeActivity for
 * injection. setupViews then either redisplays the suggestions kept from an earlier view or
 * requests the first page. Scrolling to the end appends a null footer and asks for the page after
 * the real items. Responses come back through removeLoadingFooter and showSuggestions, whose path
 * is chosen by the listLoaded and restoringList flags.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.business.SuggestionAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestiondetails.SuggestionDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionFragment extends MvpFragment<SuggestionInjector> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SuggestionView {
    private SuggestionAdapter adapter;
    /**
     * Boxed flags assigned in setupViews and reloadSuggestions and unboxed when read, so
     * setupViews must have run with an activity before showSuggestions or loadMoreIfLoaded.
     */
    private Boolean listLoaded;
    private Boolean restoringList;

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.swipeLinearLayout)
    LinearLayout swipeLinearLayout;
    @BindView(R.id.txtNoRecordAvailable)
    IMDTextView txtNoRecordAvailable;
    /**
     * Outlives the view, so a recreated view can show it again without a network call; the adapter
     * is built over this same list.
     */
    private List<GrievancesList> suggestions = new ArrayList<>();
    private SuggestionInjector presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestion;
    }

    protected SuggestionInjector createPresenter() {
        return new SuggestionInjector(this);
    }


    public void setupViews() {
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(this);
        if (getActivity() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            listLoaded = false;
            // Restoring passes this field itself to showSuggestions, so restoringList must be true
            // there to skip clear(), which would empty the very list being shown.
            if (suggestions != null && suggestions.size() > 0) {
                restoringList = true;
                showSuggestions(suggestions);
            } else {
                restoringList = false;
                // Offset 0 asks the presenter for the next page; getConnectionQuality() is passed
                // as the page size.
                presenter.loadSuggestions(0,getConnectionQuality());
            }
        }
    }


    @Override
    public void removeLoadingFooter() {
        // Expects the last entry to be the null footer from addLoadingFooter; with an empty list
        // there is nothing to remove, so only the loading state is hidden.
        int previousItemsSize = suggestions.size();
        if (previousItemsSize > 0) {
            int nextLoadingPosition = previousItemsSize - 1;
            suggestions.remove(nextLoadingPosition);
            adapter.notifyItemRemoved(nextLoadingPosition);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showNoPastSuggestions() {
        if (this.getActivity() != null) {
            txtNoRecordAvailable.setVisibility(View.VISIBLE);
            swipeLinearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txtNoRecordAvailable.setText(getString(R.string.no_past_suggestion_available));
            // Stopping the spinner is posted to the SwipeRefreshLayout's queue, so it runs after
            // the visibility changes above.
            swipeRefresh.post(this::stopRefreshingNoPastSuggestions);
        }
    }

    @Override
    public void showNoSuggestions() {
        // Same as showNoPastSuggestions apart from the message; the presenter picks between them
        // from the user's role.
        if (this.getActivity() != null) {
            txtNoRecordAvailable.setVisibility(View.VISIBLE);
            swipeLinearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txtNoRecordAvailable.setText(getString(R.string.no_suggestion_available));
            swipeRefresh.post(this::stopRefreshingNoSuggestions);
        }
    }

    @Override
    public void onClick(View v) {
        presenter.handleCardClick(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.getActivity() != null) {
            presenter = createPresenter();
            presenter.attachActivity((HomeActivity) this.getActivity());
        }
        setupViews();
    }

    private void addLoadingFooter() {
        if(suggestions != null) {
            // The null element is the footer row. Its index equals the count of real items and
            // serves as the next offset: with 10 items it goes at index 10 and the presenter loads
            // from 10.
            suggestions.add(null);
            adapter.notifyItemInserted(suggestions.size() - 1);
            presenter.loadSuggestions(suggestions.size() - 1,getConnectionQuality());
        }
    }

    private void reloadSuggestions() {
        swipeRefresh.setRefreshing(true);
        listLoaded = false;
        // Resetting both flags makes the next showSuggestions replace the list and build a new
        // adapter. An offset of -1 tells the presenter to restart at 0 and drop what it has
        // counted.
        restoringList = false;
        presenter.loadSuggestions(-1,getConnectionQuality());
    }


    private void stopRefreshingNoSuggestions() {
        swipeRefresh.setRefreshing(false);
    }

    private void stopRefreshingNoPastSuggestions() {
        swipeRefresh.setRefreshing(false);
    }

    private void stopRefreshingAfterLoad() {
        swipeRefresh.setRefreshing(false);
    }

    private void loadMoreIfLoaded() {
        // Ignores load-more requests until a page has been shown, and again while a refresh is
        // pending, since reloadSuggestions clears the flag.
        if (listLoaded) {
            addLoadingFooter();
        }
    }

    private void stopRefreshingAfterError() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.post(this::reloadSuggestions);
    }

    public void updateSuggestionFromIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // The keys match those put by onSuggestionClicked.
            if(extras != null  && extras.containsKey("suggestion_list_position")) {
                int listPosition = extras.getInt("suggestion_list_position");
                GrievancesList suggestion = extras.getParcelable("suggestion_details");
                if (suggestions != null && suggestions.size() > 0) {
                    // The position must be within the list or set() throws; a null suggestion is
                    // still stored, but the adapter is refreshed only for a non-null one.
                    suggestions.set(listPosition, suggestion);
                    if (suggestion != null) {
                        adapter.setSuggestions(suggestions);
                    }
                }
            }
        }
    }

    @Override
    public void onSuggestionClicked(GrievancesList suggestion, int position) {
        if (this.getActivity() != null) {
            Intent intent = new Intent(this.getActivity(), SuggestionDetailsActivity.class);
            intent.putExtra("suggestion_list_position", position);
            intent.putExtra("suggestion_details", suggestion);
            intent.putExtra("details_from", SuggestionFragment.class.getName());
            intent.putExtra("grivances_from", "suggestion");
            startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showSuggestions(List<GrievancesList> itemList) {
        showLoading();
        // A later page: items are appended and inserted one at a time, so the footer must already
        // be gone; the presenter calls removeLoadingFooter first.
        if (listLoaded) {
            for (GrievancesList item : itemList) {
                suggestions.add(item);
                adapter.notifyItemInserted(suggestions.size() - 1);
            }
            if (adapter != null) {
                adapter.resetLoading();
            }
        } else {
            // On a fresh load or refresh the list is replaced in place, keeping the same list
            // object that the new adapter is handed.
            if (!restoringList) {
                suggestions.clear();
                suggestions.addAll(itemList);
            }
            if (this.getActivity() != null) {
                adapter = new SuggestionAdapter(this, suggestions, this.getActivity(), recyclerView, getConnectionQuality());
                recyclerView.setAdapter(adapter);
            }
            listLoaded = true;
        }
        assert adapter != null;
        // Registered on every call because the branch above may have replaced the adapter.
        adapter.setOnLoadMoreListener(this::loadMoreIfLoaded);
        swipeRefresh.post(this::stopRefreshingAfterLoad);
    }

    @Override
    public void showLoading() {
        txtNoRecordAvailable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeLinearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        swipeLinearLayout.setVisibility(View.VISIBLE);
        txtNoRecordAvailable.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.post(this::stopRefreshingAfterError);
    }

    @Override
    public void onComplete() {
        // The presenter calls this only when a request with offset 0 starts; showLoading and
        // hideLoading hide the bar again.
        progressBar.setVisibility(View.VISIBLE);
    }
}
