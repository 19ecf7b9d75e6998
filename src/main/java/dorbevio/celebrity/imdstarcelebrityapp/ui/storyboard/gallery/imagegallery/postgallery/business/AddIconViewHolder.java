/*
 * Holds the "add" tile row of the post gallery list, binding its frame layout at construction so
 * the adapter can attach a click listener to it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.sarath.ask.R;

class AddIconViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.frmAddIcon)
    FrameLayout frmAddIcon;


    AddIconViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
