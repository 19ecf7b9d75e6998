/*
 * Shows solved grievances in a pull-to-refresh list that loads more pages on scroll, and opens a
 * details screen when a card is tapped. onViewCreated creates and attaches a
 * SolvedIssuesPresenter, then initViews either redisplays rows already held or asks for the first
 * page. The presenter answers through showGrievances, showEmpty, removeLoadingItem and
 * hideLoading. showGrievances builds a SolvedIssuesAdapter on its first call and later appends
 * pages to the same list; the pagingEnabled and isRefresh flags decide which happens. A null entry
 * at the end of the list is the loading row: addLoadingItem adds it before each next-page request
 * and removeLoadingItem drops the last entry.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business.IssuesAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business.SolvedIssuesAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class SolvedIssuesFragment extends MvpFragment<SolvedIssuesPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SolvedIssuesView {

    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.swipeLinearLayout) LinearLayout swipeLinearLayout;
    @BindView(R.id.txtNoRecordAvailable) IMDTextView txtNoRecordAvailable;

    /**
     * False until showGrievances builds the adapter; while true, pages are appended and scroll-end
     * requests go out. initViews sets it before any read, and refreshList resets it.
     */
    public Boolean pagingEnabled;
    private IssuesAdapter adapter;
    private SolvedIssuesPresenter presenter;
    private SolvedIssuesAdapter loadMoreAdapter;
    /**
     * True when initViews passes this fragment's own list back into showGrievances; clearing
     * this.grievances and then adding the argument would then empty it, because both are the same
     * list.
     */
    private Boolean isRefresh;
    /**
     * The list shown by SolvedIssuesAdapter, kept across view recreation so initViews can rebuild
     * without a request.
     */
    private List<GrievancesList> grievances = new ArrayList<>();
    /**
     * List last passed to showInitialList; initViews shows it through IssuesAdapter when
     * grievances is empty.
     */
    private List<GrievancesList> cachedList;

    /**
     * Appends the null loading row and sends size-1, the count of real rows, as the position: with
     * 10 rows the row goes at index 10 and loadPage(10, ...) uses 10 as the page. With no rows it
     * sends 0, the presenter's next-page case.
     */
    private void addLoadingItem() {
        if (grievances != null) {
            grievances.add(null);
            loadMoreAdapter.notifyItemInserted(grievances.size() - 1);
            presenter.loadPage(grievances.size()-1, getConnectionQuality());
        }
    }

    /**
     * pagingEnabled false makes the next showGrievances build a new adapter, isRefresh false lets
     * it replace the list with the response, and -1 makes the presenter restart at page 0.
     */
    private void refreshList() {
        swipeRefresh.setRefreshing(true);
        pagingEnabled = false;
        isRefresh = false;
        presenter.loadPage(-1, getConnectionQuality());
    }

    /**
     * Each stopRefresh* method hides the refresh spinner; they run through swipeRefresh.post so
     * the change is queued on the UI thread.
     */
    private void stopRefreshAfterLoad() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Load-more listener target; scroll-end events are ignored until the first page has built the
     * adapter.
     */
    private void loadNextPageIfPaging() {
        if (pagingEnabled) {
            addLoadingItem();
        }
    }

    private void stopRefreshAfterData() {
        swipeRefresh.setRefreshing(false);
    }

    private void stopRefreshAfterEmpty() {
        swipeRefresh.setRefreshing(false);
    }

    private void stopRefreshAfterError() {
        swipeRefresh.setRefreshing(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solved_issues;
    }

    /**
     * onViewCreated stores the result in presenter before initViews needs it.
     */
    protected SolvedIssuesPresenter createPresenter() {
        return new SolvedIssuesPresenter(this);
    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmpty() {
        // Requires an attached activity because getString needs a context; the list is hidden and
        // the no-record text shown.
        if (getActivity() != null) {
            txtNoRecordAvailable.setVisibility(View.VISIBLE);
            swipeLinearLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txtNoRecordAvailable.setText(getString(R.string.no_solved_issues_available));
            swipeRefresh.post(this::stopRefreshAfterEmpty);
        }
    }

    @Override
    public void showGrievances(List<GrievancesList> grievances) {

        // Called for its visibility changes: the list becomes visible and the progress bar and
        // empty text are hidden.
        showLoading();

        if (pagingEnabled) {

            // Each row gets its own insert notification at its new last index.
            for (GrievancesList item : grievances) {
                this.grievances.add(item);
                loadMoreAdapter.notifyItemInserted(this.grievances.size() - 1);
            }
            if (loadMoreAdapter != null) {
                // Tells the adapter this page is done so it may fire load-more again.
                loadMoreAdapter.setLoaded();
            }
        } else {
            // Skipped when isRefresh is true, because the argument is then this.grievances itself.
            if (!isRefresh) {
                this.grievances.clear();
                this.grievances.addAll(grievances);
            }
            if (getActivity() != null) {
                // The adapter wraps this.grievances, so later appends to that list appear through
                // the notify calls above.
                loadMoreAdapter = new SolvedIssuesAdapter(this, this.grievances, getActivity(), recyclerView, getConnectionQuality());
                recyclerView.setAdapter(loadMoreAdapter);
            }
            // From here on, results are appended rather than replacing the list.
            pagingEnabled = true;
        }

        assert loadMoreAdapter != null;
        // Re-attached on every call because the adapter may have just been replaced.
        loadMoreAdapter.setOnLoadMoreListener(this::loadNextPageIfPaging);
        swipeRefresh.post(this::stopRefreshAfterLoad);
    }

    /**
     * Shows a list through IssuesAdapter without paging and keeps it in cachedList so initViews
     * can show it again.
     */
    public void showInitialList(List<GrievancesList> grievances) {
        showLoading();
        cachedList = grievances;
        if (getActivity() != null) {
            adapter = new IssuesAdapter(this, grievances, getActivity());
            recyclerView.setAdapter(adapter);
        }
        swipeRefresh.post(this::stopRefreshAfterData);
    }

    @Override
    public void openDistrictGrievance(GrievancesList grievances, int position) {
        // The extras carry the grievance, its position, this class name and the source tag
        // "district_admin_issues" for GrievancesDetailsActivity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), GrievancesDetailsActivity.class);
            intent.putExtra("grievance_list_position", position);
            intent.putExtra("details_from", SolvedIssuesFragment.class.getName());
            intent.putExtra("grievance_details", grievances);
            intent.putExtra("grivances_from", "district_admin_issues");
            startActivity(intent);
        }
    }

    @Override
    public void openGrievance(GrievancesList grievances) {
        // Same as above without a position, tagged "solved_issues".
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), GrievancesDetailsActivity.class);
            intent.putExtra("grievance_details", grievances);
            intent.putExtra("grivances_from", "solved_issues");
            startActivity(intent);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, Bundle bundle, boolean addToBackStack) {

        // Replaces whatever is in base_container; the back stack entry is named by the fragment's
        // class name and added only when no existing entry has that name (case-insensitive), so
        // repeat visits to one screen class add no duplicate entries.
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if(bundle!=null)
                fragment.setArguments(bundle);

            transaction.replace(R.id.base_container, fragment, tag);

            if (addToBackStack) {
                // skip the back stack entry when this fragment class is already on it
                boolean pop = false;
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    if (fragment.getClass().getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(i).getName())) {
                        pop = true;
                        break;
                    }
                }
                if (!pop)
                    transaction.addToBackStack(fragment.getClass().getName());
            }
            transaction.commit();
        }
    }

    @Override
    public void showLoading() {
        // Makes the list area visible and hides the progress bar and no-record text; also used
        // before filling the list.
        txtNoRecordAvailable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeLinearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Hides the progress bar and empty text and stops the spinner; the presenter calls it on
        // errors and before showing rows, and removeLoadingItem calls it when nothing is listed.
        swipeLinearLayout.setVisibility(View.VISIBLE);
        txtNoRecordAvailable.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        swipeRefresh.post(this::stopRefreshAfterError);
    }

    public void initViews() {
        // Sets up the refresh spinner and the list, then picks a source: rows already held (e.g.
        // 25 kept from before the view was rebuilt) go back through showGrievances; otherwise
        // cachedList; otherwise a fresh request.
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(this);
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
        }

        pagingEnabled = false;

        if (grievances != null && grievances.size() > 0) {
            isRefresh = true;
            showGrievances(grievances);
        } else if (cachedList != null && cachedList.size() > 0) {
            isRefresh = true;
            showInitialList(cachedList);
        } else {
            isRefresh = false;
            // Position 0 asks for the next page; with nothing held by the presenter this becomes
            // page 0.
            presenter.loadPage(0, getConnectionQuality());
        }
    }

    @Override
    public void removeLoadingItem() {
        // Drops the last entry and notifies at its old index: with 11 entries the one at index 10
        // is removed, size becomes 10, and notifyItemRemoved(10) is sent.
        if (grievances.size() > 0) {
            grievances.remove(grievances.size() - 1);
            loadMoreAdapter.notifyItemRemoved(grievances.size());
        }else{
            hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        // The presenter decides what to open from the view's id and tags.
        presenter.handleClick(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached before initViews, because initViews may call
        // loadPage, which needs the injected Retrofit, Gson and SharedPreferences.
        presenter = createPresenter();
        if (getActivity() != null){
            presenter.attachActivity((HomeActivity) getActivity());
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
        }
        initViews();
    }

    @Override
    public void onRefresh() {
        // Posted so the refresh runs on the UI queue rather than inside the gesture callback.
        swipeRefresh.post(this::refreshList);
    }

    @Override
    public void onComplete() {
        // The presenter calls this when loading with position 0; showLoading, hideLoading or
        // showEmpty hide the bar again.
        progressBar.setVisibility(View.VISIBLE);
    }
}
