/*
 * Fills a PostNewsViewHolder's three view fields by looking each id up in the row view, each
 * checked against its expected view type, and clears them again on unbind. The strings passed to
 * findRequiredViewAsType name the field for its error messages.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.postnews.business.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.sarath.ask.R;

public class PostNewsViewHolder_ViewBinding implements Unbinder {
    private PostNewsViewHolder target;

    public PostNewsViewHolder_ViewBinding(PostNewsViewHolder target, View view) {
        this.target = target;

        target.imgSelect = Utils.findRequiredViewAsType(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgCancel = Utils.findRequiredViewAsType(view, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
        target.txtFileSize = Utils.findRequiredViewAsType(view, R.id.txtFileSize, "field 'txtFileSize'", TextView.class);
    }

    @Override
    public void unbind() {
        PostNewsViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSelect = null;
        target.imgCancel = null;
        target.txtFileSize = null;
    }
}
