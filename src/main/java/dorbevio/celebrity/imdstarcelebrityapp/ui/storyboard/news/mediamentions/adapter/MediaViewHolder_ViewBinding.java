/*
 * Connects the @BindView fields of MediaViewHolder to the views inside one card layout, and
 * disconnects them again. The constructor looks up each id in the source view and casts the view
 * to the field's type. findRequiredViewAsType fails with an exception naming the field if the view
 * is missing or has another type. unbind nulls every field and may be called only once per
 * binding.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

public class MediaViewHolder_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private MediaViewHolder target;

    public MediaViewHolder_ViewBinding(MediaViewHolder target, View source)
    {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", IMDTextViewBold.class);
        target.txtPostDate = Utils.findRequiredViewAsType(source, R.id.txtPostDate, "field 'txtPostDate'", IMDTextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", IMDTextView.class);
        target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNews, "field 'imgNews'", ImageView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
        target.cardNews = Utils.findRequiredViewAsType(source, R.id.cardNews, "field 'cardNews'", CardView.class);
        target.imgReadUnread = Utils.findRequiredViewAsType(source, R.id.imgReadUnread, "field 'imgReadUnread'", ImageView.class);
        target.txtMagazine = Utils.findRequiredViewAsType(source, R.id.txtMagazine, "field 'txtMagazine'", TextView.class);
        target.txtPublishDate = Utils.findRequiredViewAsType(source, R.id.txtPublishDate, "field 'txtPublishDate'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MediaViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtPostDate = null;
        target.txtDesc = null;
        target.imgNews = null;
        target.imgType = null;
        target.cardNews = null;
        target.imgReadUnread = null;
        target.txtMagazine = null;
        target.txtPublishDate = null;
    }
}
