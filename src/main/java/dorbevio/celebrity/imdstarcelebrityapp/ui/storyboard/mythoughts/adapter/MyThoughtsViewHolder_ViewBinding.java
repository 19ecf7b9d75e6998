package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class MyThoughtsViewHolder_ViewBinding implements Unbinder {

    private MyThoughtsViewHolder target;

    public MyThoughtsViewHolder_ViewBinding(MyThoughtsViewHolder target, View source) {
        this.target = target;

        target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", IMDTextView.class);
        target.lblPostDate = Utils.findRequiredViewAsType(source, R.id.lblPostDate, "field 'lblPostDate'", IMDTextView.class);
        target.lblPostDetails = Utils.findRequiredViewAsType(source, R.id.lblPostDetails, "field 'lblPostDetails'", IMDTextView.class);
        // The field and id names differ here: imgMythoughts binds R.id.imgMyThoughtBg.
        target.imgMythoughts = Utils.findRequiredViewAsType(source, R.id.imgMyThoughtBg, "field 'imgMythoughts'", ImageView.class);
        target.cardMythoughts = Utils.findRequiredViewAsType(source, R.id.cardMythoughts, "field 'cardMythoughts'", CardView.class);
        target.lnrContent = Utils.findRequiredViewAsType(source, R.id.lnrContent, "field 'lnrContent'", LinearLayout.class);
        target.cardContent = Utils.findRequiredViewAsType(source, R.id.cardContent, "field 'cardContent'", CardView.class);
        target.imgNewsType = Utils.findRequiredViewAsType(source, R.id.imgNewsType, "field 'imgNewsType'", ImageView.class);
        target.imgReadUnread = Utils.findRequiredViewAsType(source, R.id.imgReadUnread, "field 'imgReadUnread'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyThoughtsViewHolder target = this.target;
        // unbind may run only once. A second call throws because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling every view field drops the holder's references to the row's views.
        target.lblTitle = null;
        target.lblPostDate = null;
        target.lblPostDetails = null;
        target.imgMythoughts = null;
        target.cardMythoughts = null;
        target.lnrContent = null;
        target.cardContent = null;
        target.imgNewsType = null;
        target.imgReadUnread = null;

    }
}
