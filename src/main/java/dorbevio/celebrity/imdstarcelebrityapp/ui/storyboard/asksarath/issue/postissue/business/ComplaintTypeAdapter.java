/*
 * Shows UserSession entries as category chips in a RecyclerView. Each chip's text comes from
 * getToken. getLoggedIn picks the selected style: blue_header fill with white bold text, or else
 * white fill with transparent_color6 text in normal weight. Clicks go to the listener passed in,
 * and each chip is tagged with its position so that listener can tell which entry was tapped.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.UserSession;
import dorbevio.sarath.ask.R;

import java.util.List;

public class ComplaintTypeAdapter extends RecyclerView.Adapter {

    /**
     * The constructor stores the caller's list reference, so the caller's later changes to the
     * list appear once the adapter is notified.
     */
    private List<UserSession> complaintTypes;
    private FragmentActivity activity;
    private View.OnClickListener clickListener;

    public ComplaintTypeAdapter(View.OnClickListener clickListener, FragmentActivity activity,List<UserSession> complaintTypes) {
        this.clickListener = clickListener;
        this.complaintTypes = complaintTypes;
        this.activity = activity;


    }

    @Override
    public int getItemCount() {
        return complaintTypes.size();
    }

    /**
     * The int passed here is the view type from onCreateViewHolder, not a position; every row uses
     * the same layout.
     */
    public ComplaintTypeViewHolder createComplaintTypeHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_category_adapter, parent, false);
        return new ComplaintTypeViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createComplaintTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComplaintType((ComplaintTypeViewHolder) holder, position);
    }

    public void bindComplaintType(ComplaintTypeViewHolder holder, int position) {
        final int adapterPosition = position;
        holder.txtCategory.setText(complaintTypes.get(position).getToken());
        // A new drawable is built on every bind so rows never share one background; the corner
        // radius 5 and stroke width 2 are in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(5);
        shape.setStroke(2, ContextCompat.getColor(activity, R.color.transparent_color6));
        // Both branches set fill, text colour and typeface, so a recycled row never keeps the
        // style of the entry it showed before.
        if (complaintTypes.get(position).getLoggedIn()) {
            shape.setColor(ContextCompat.getColor(activity, R.color.blue_header));
            holder.txtCategory.setTextColor(ContextCompat.getColor(activity, R.color.white));
            holder.txtCategory.setTypeface(holder.txtCategory.getTypeface(), Typeface.BOLD);
        } else {
            shape.setColor(ContextCompat.getColor(activity, R.color.white));
            holder.txtCategory.setTextColor(ContextCompat.getColor(activity, R.color.transparent_color6));
            // Passing null with NORMAL resets to the default typeface, undoing any bold left from
            // a selected row.
            holder.txtCategory.setTypeface(null, Typeface.NORMAL);
        }
        holder.txtCategory.setOnClickListener(clickListener);
        // The position goes in a tag keyed by R.id.txtCategory; the click listener must read it
        // with that same key.
        holder.txtCategory.setTag(R.id.txtCategory, adapterPosition);
        holder.txtCategory.setBackground(shape);

    }

}
