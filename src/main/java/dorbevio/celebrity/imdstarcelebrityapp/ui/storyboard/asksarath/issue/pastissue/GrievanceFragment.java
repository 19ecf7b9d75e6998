/*
 * Shows a paged, pull-to-refresh list of grievances that a PastIssuePresenter loads and sends back
 * through the PastIssueView callbacks. onViewCreated creates the presenter, injects the
 * HomeActivity into it, and calls setupList. setupList either shows the list already held in
 * grievances or requests page 0. isLoaded marks whether the first fill, which builds a new
 * adapter, has happened; after it, new results are appended. A null entry serves as the load-more
 * row, and hideProgress removes it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue;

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

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.business.PastGrievanceAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.GrievancesDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @process this class will used to , load list of past grievances
 */
public class GrievanceFragment extends MvpFragment<PastIssuePresenter>
		implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		PastIssueView {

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

	private PastIssuePresenter presenter;
	private PastGrievanceAdapter listAdapter;
	/**
	 * This list is given to the adapter and then grown, trimmed and notified in place. It survives
	 * view recreation while the fragment instance lives, so setupList can show it again without a
	 * request.
	 */
	private List<GrievancesList> grievances = new ArrayList<>();
	/**
	 * Set to false by setupList and reloadFirstPage, and set to true once showGrievances has built
	 * the adapter. While it is true, new results are appended and load-more is allowed.
	 */
	private Boolean isLoaded;
	/**
	 * True when setupList shows the list it already holds, so the first showGrievances keeps that
	 * list instead of refilling it from the argument.
	 */
	private Boolean fromCache;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_grievances;
	}


	protected PastIssuePresenter createPresenter() {
		return new PastIssuePresenter(this);
	}

	public void setupList() {
		swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		swipeRefresh.setOnRefreshListener(this);

		if (getActivity() != null) {
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(linearLayoutManager);

			// Each new view starts in first-fill mode, so the next showGrievances builds an
			// adapter for the new RecyclerView.
			isLoaded = false;
			if ((grievances != null) && (grievances.size() > 0)) {
				fromCache = true;
				showGrievances(grievances);
			} else {
				fromCache = false;
				presenter.loadPage(0, getConnectionQuality());
			}
		}

	}


	@Override
	public void onClick(View buttonImageView) {
		presenter.onCardClick(buttonImageView);
	}

	@Override
	public void onRefresh() {
		// The reload is posted to the view's queue rather than run inside the refresh callback.
		swipeRefresh.post(this::reloadFirstPage);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		presenter = createPresenter();
		if (getActivity() != null) {
			presenter.inject((HomeActivity) getActivity());
		}
		setupList();
	}

	@Override
	public void onComplete() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces base_container with the given fragment. When addToBack is true, it adds a
	 * back-stack entry named by the fragment's class, unless an entry with that name, compared
	 * ignoring case, already exists. For example, opening the same screen twice leaves one entry,
	 * not two. Nothing happens without an activity.
	 */
	@Override
	public void replaceFragment(Fragment fragment, String fragmentTag, Bundle bundle, boolean addToBack) {
		if (getActivity() != null) {
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (bundle != null)
				fragment.setArguments(bundle);
			transaction.replace(R.id.base_container, fragment, fragmentTag);
			// only add to the back stack when this fragment class is not already in it
			if (addToBack) {
				boolean isFragmentInStack = false;

				if (addToBack) {
					for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
						if (fragment.getClass().getName().equalsIgnoreCase(
								fragmentManager.getBackStackEntryAt(i).getName())) {
							isFragmentInStack = true;
							break;
						}
					}
					if (!isFragmentInStack) {
						addToBack = true;
					} else {
						addToBack = false;
					}
				}
			}

			if (addToBack) {
				transaction.addToBackStack(fragment.getClass().getName());
			}


			transaction.commit();
		}
	}

	@Override
	public void openGrievance(GrievancesList grievance, int position) {
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(), GrievancesDetailsActivity.class);
			intent.putExtra("grievance_list_position", position);
			intent.putExtra("grievance_details", grievance);
			intent.putExtra("details_from", GrievanceFragment.class.getName());
			intent.putExtra("grivances_from", "past_grivances");
			startActivity(intent);
		}
	}

	@Override
	public void showError(String error) {

	}

	/**
	 * Show grievances on the pager recyclerview.
	 *
	 * @param grievances     the grievances to show
	 */
	@Override
	public void showGrievances(List<GrievancesList> grievances) {
		showLoading();
		if (isLoaded) {
			// Each appended item is notified at its new last index; for example, with 10 rows, two
			// new items notify 10 and then 11.
			for (GrievancesList list : grievances) {
				this.grievances.add(list);
				listAdapter.notifyItemInserted(this.grievances.size() - 1);
			}

			if (listAdapter != null) {
				listAdapter.resetLoading();
			}
		} else {
			// When the argument is this same retained list, clearing it before addAll would leave
			// it empty. Skipping both steps keeps the rows.
			if (! fromCache) {
				this.grievances.clear();
				this.grievances.addAll(grievances);
			}

			if (getActivity() != null) {
				// A new adapter is built on every first fill, because the RecyclerView may be new
				// after the view was recreated.
				listAdapter = new PastGrievanceAdapter(this,
						this.grievances, getActivity(), recyclerView, getConnectionQuality());
				recyclerView.setAdapter(listAdapter);
			}

			isLoaded = true;
		}
		assert listAdapter != null;
		// The load-more listener is attached again on every delivery, and it only adds a loading
		// row once isLoaded is true.
		listAdapter.setLoadMoreListener(this::loadMoreIfLoaded);

		swipeRefresh.post(this::stopRefreshAfterLoad);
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
		swipeRefresh.post(this::stopRefreshAfterError);
	}

	/**
	 * Hide the progress view for next page loading.
	 */
	@Override
	public void hideProgress() {
		// Removes the last row, which addLoadingItem appended as a null placeholder, and notifies
		// its old index. For example, with 11 rows the entry at 10 is removed and index 10 is
		// notified. An empty list falls back to hideLoading instead.
		if (grievances.size() > 0) {
			grievances.remove(grievances.size() - 1);
			listAdapter.notifyItemRemoved(grievances.size());
		} else {
			hideLoading();
		}
	}

	@Override
	public void showSubscriberPrompt() {
		if (getActivity() != null) {
			txtNoRecordAvailable.setVisibility(View.VISIBLE);
			swipeLinearLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			txtNoRecordAvailable.setText(getString(R.string.no_past_grievance_available));
			swipeRefresh.post(this::stopRefreshAfterPastEmpty);
		}
	}

	@Override
	public void showEmptyState() {
		if (getActivity() != null) {
			txtNoRecordAvailable.setVisibility(View.VISIBLE);
			swipeLinearLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			txtNoRecordAvailable.setText(getString(R.string.no_grievance_available));
			swipeRefresh.post(this::stopRefreshAfterEmpty);
		}
	}

	/**
	 * Appends a null placeholder row and asks for the next page, using the row count before that
	 * placeholder as the offset. For example, 10 loaded rows put the placeholder at index 10 and
	 * call loadPage(10).
	 */
	private void addLoadingItem() {
		if (grievances != null) {
			grievances.add(null);
			listAdapter.notifyItemInserted(grievances.size() - 1);
			presenter.loadPage(grievances.size() - 1, getConnectionQuality());

		}
	}


	/**
	 * Reloads the list from the first page.
	 */
	private void reloadFirstPage() {
		swipeRefresh.setRefreshing(true);
		// Clearing both flags makes the next showGrievances replace the list with the result and
		// build a new adapter. Here loadPage gets -1, where first setup passes 0.
		isLoaded = false;
		fromCache = false;
		presenter.loadPage(- 1, getConnectionQuality());
	}

	/**
	 * Stops the refresh indicator after the empty state is shown.
	 */
	private void stopRefreshAfterEmpty() {
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Stops the refresh indicator after the no past grievances state is shown.
	 */
	private void stopRefreshAfterPastEmpty() {
		swipeRefresh.setRefreshing(false);
	}


	/**
	 * Stops the refresh indicator after loading is hidden.
	 */
	private void stopRefreshAfterError() {
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Stops the refresh indicator after grievances are shown.
	 */
	private void stopRefreshAfterLoad() {
		swipeRefresh.setRefreshing(false);
	}

	private void loadMoreIfLoaded() {
		if (isLoaded) {
			addLoadingItem();
		}
	}

	/**
	 * Replaces the row at grievance_list_position with the grievance_details parcel from a detail
	 * Intent. Nothing changes when the intent, its extras or the position key are missing, or when
	 * the list is empty. A null parcel is still written into the list, but the adapter is
	 * refreshed only for a non-null one.
	 */
	public void applyUpdatedDetail(Intent intent) {
		if(intent != null){
			Bundle args = intent.getExtras();
			if (args != null) {
				if(args.containsKey("grievance_list_position")){
					int position = args.getInt("grievance_list_position");
					GrievancesList pastGrievancesListDTO = args.getParcelable("grievance_details");
					if((grievances != null)&&(grievances.size()>0)){
						grievances.set(position,pastGrievancesListDTO);
						if((pastGrievancesListDTO != null)){
							listAdapter.setGrievances(grievances);
						}
					}

				}
			}
		}
	}
}
