/*
 * Supplies a RecyclerView with one card per grievance in the list it is given, with no footer or
 * other row kinds. onCreateViewHolder passes to createIssuesViewHolder, which inflates
 * adapter_issues_list and gives every IssuesViewHolder the same click listener and activity.
 * onBindViewHolder casts the holder and forwards to bindIssuesViewHolder, which hands the
 * grievance at that position to IssuesViewHolder.bind. The adapter keeps a reference to the list,
 * so the count follows whatever the list holds at each call.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.business;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.sarath.ask.R;

import java.util.List;

public class IssuesAdapter extends RecyclerView.Adapter {
    private View.OnClickListener clickListener;
    private List<GrievancesList> grievances;
    private FragmentActivity activity;

    public IssuesAdapter(View.OnClickListener clickListener, List<GrievancesList> grievances,
                         FragmentActivity activity) {
        this.clickListener = clickListener;
        this.grievances = grievances;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return grievances.size();
    }


    public IssuesViewHolder createIssuesViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_issues_list, parent, false);
        return new IssuesViewHolder(v, clickListener, activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates is an IssuesViewHolder.
        bindIssuesViewHolder((IssuesViewHolder) holder, position);
    }

    public void bindIssuesViewHolder(IssuesViewHolder holder, int position) {
        holder.bind(grievances.get(position), position);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIssuesViewHolder(parent, viewType);
    }

}
