package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.business.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import dorbevio.sarath.ask.R;

/**
 * Fills the holder's three view fields from the row layout by id. Each field name matches its id.
 */
public class PostMyThoughtsViewHolder_ViewBinding implements Unbinder {
    private PostMyThoughtsViewHolder target;

    public PostMyThoughtsViewHolder_ViewBinding(PostMyThoughtsViewHolder target, View source) {
        this.target = target;

        target.imgSelect = a_2.a(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgCancel = a_2.a(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.txtFileSize = a_2.a(source, R.id.txtFileSize, "field 'txtFileSize'", TextView.class);
    }


}
