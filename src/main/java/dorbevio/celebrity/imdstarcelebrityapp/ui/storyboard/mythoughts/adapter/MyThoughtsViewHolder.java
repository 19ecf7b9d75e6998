package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.MediaType;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

/**
 * Items are binded for particular row by this class
 */
class MyThoughtsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lblTitle)
    IMDTextView lblTitle;
    @BindView(R.id.lblPostDate)
    IMDTextView lblPostDate;
    @BindView(R.id.lblPostDetails)
    IMDTextView lblPostDetails;
    @BindView(R.id.imgMyThoughtBg)
    ImageView imgMythoughts;
    @BindView(R.id.cardMythoughts)
    CardView cardMythoughts;
    @BindView(R.id.lnrContent)
    LinearLayout lnrContent;
    @BindView(R.id.cardContent)
    CardView cardContent;
    @BindView(R.id.imgNewsType)
    ImageView imgNewsType;
    @BindView(R.id.imgReadUnread)
    ImageView imgReadUnread;

    private FragmentActivity activity;
    private View.OnClickListener clickListener;

    private int screenWidth;

    /**
     * Constructor for Item view
     *
     * @param itemView      view
     * @param activity      activity
     * @param clickListener click Listener for each cell
     */
    MyThoughtsViewHolder(View itemView, FragmentActivity activity, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /**
     * Sets width to deviceWidth and height to originalImageWidth * deviceWidth /
     * originalImageHeight, rounded. With 720, 1280 and a 1080 px screen: 720 * 0.84375 = 607.5,
     * rounded to 608.
     */
    private void resizeImageView(int originalImageWidth, int originalImageHeight, int deviceWidth) {
        int scaledHeight = Math.round(originalImageWidth * ((float) deviceWidth / originalImageHeight));

        imgMythoughts.getLayoutParams().width = deviceWidth;
        imgMythoughts.getLayoutParams().height = scaledHeight;
    }

    /**
     * Picks the type icon and thumbnail URL from typeMode. Image posts use the first images entry.
     * Video and audio posts both use the first videoThumbs entry, and only when its url is
     * non-null and non-empty. Any other type gets the text icon and an empty URL.
     */
    private void bindNewsMedia(MediaPost myThoughts) {
        // A NullPointerException, for example from a null images or videoThumbs list, is only
        // printed, and the image load is skipped.
        try {
            String strMediaUrl;
            lnrContent.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_mythoughts_bg));
            imgMythoughts.setVisibility(View.VISIBLE);

            if (SitterResponses.parseMediaType(myThoughts.typeMode) == MediaType.IMAGE) {
                imgNewsType.setImageResource(R.drawable.my_thoughts_image);
                strMediaUrl = (myThoughts.images.size() > 0) ? myThoughts.images.get(0).imageUrl : "";
            } else if (SitterResponses.parseMediaType(myThoughts.typeMode) == MediaType.VIDEO) {
                imgNewsType.setImageResource(R.drawable.my_thoughts_video);
                strMediaUrl = (myThoughts.videoThumbs.size() > 0 && myThoughts.videoThumbs.get(0).thumbUrl != null && !myThoughts.videoThumbs.get(0).thumbUrl.equalsIgnoreCase("")) ? myThoughts.videoThumbs.get(0).thumbUrl : "";
            } else if (SitterResponses.parseMediaType(myThoughts.typeMode) == MediaType.AUDIO) {
                imgNewsType.setImageResource(R.drawable.my_thoughts_audio);
                strMediaUrl = (myThoughts.videoThumbs.size() > 0 && myThoughts.videoThumbs.get(0).thumbUrl != null && !myThoughts.videoThumbs.get(0).thumbUrl.equalsIgnoreCase("")) ? myThoughts.videoThumbs.get(0).thumbUrl : "";
            } else {
                strMediaUrl = "";
                imgNewsType.setImageResource(R.drawable.my_thoughts_text);
                imgMythoughts.setVisibility(View.VISIBLE);
            }

            loadThoughtImage(strMediaUrl);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes the image view before every load, using the screenWidth set by the current bind.
     */
    private void loadThoughtImage(String url) {
        resizeImageView(720, 1280, screenWidth);

        Glide.with(activity)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.my_thought_placeholder)
                .skipMemoryCache(false)
                .into(imgMythoughts);
    }

    /**
     * Method to bind values
     *
     * @param myThoughts - news details for a row
     * @param metrics    - metrics for device
     * @param position   - adapter position
     */
    void bind(MediaPost myThoughts, DisplayMetrics metrics, int position) {
        // The adapter routes null entries to the footer holder, so rows reaching here are
        // non-null. The check returns before any view is touched.
        if (myThoughts == null) {
            return;
        }

        // Screen width is read again on every bind. It must be set before bindNewsMedia, which
        // sizes the image from it.
        DisplayMetrics size = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(size);
        screenWidth = size.widthPixels;

        lblTitle.setText(myThoughts.title);
        lblPostDetails.setText(Html.fromHtml(myThoughts.description));
        lblPostDate.setText(DateFormatter.formatDateFromDateTime(myThoughts.postDate, LocaleHelper.getSavedLanguage(activity)));

        // The row's item goes in the default tag and its position under the R.id.cardMythoughts
        // key, for the shared click listener.
        cardMythoughts.setTag(myThoughts);
        cardMythoughts.setTag(R.id.cardMythoughts, position);
        cardMythoughts.setOnClickListener(clickListener);
        // userReadStatus must be non-null. "0" shows the unread marker and any other value hides
        // it.
        if (myThoughts.userReadStatus.equalsIgnoreCase("0")) {
            imgReadUnread.setVisibility(View.VISIBLE);
            imgReadUnread.setBackgroundResource(R.drawable.unread);
        } else {
            imgReadUnread.setVisibility(View.GONE);
        }

        bindNewsMedia(myThoughts);

        // Card content takes half the screen width, e.g. 540 px on a 1080 px screen. The margins
        // below are raw pixels.
        int dpWidth = metrics.widthPixels / 2;
        FrameLayout.LayoutParams frm = new FrameLayout.LayoutParams(dpWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        frm.setMargins(30, 10, 30, 30);

        // Even positions align bottom-left and odd positions bottom-right, so the cards alternate
        // sides down the list.
        frm.gravity = position % 2 == 0 ? Gravity.BOTTOM | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;
        cardContent.setLayoutParams(frm);
    }
}
