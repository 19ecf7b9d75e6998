/*
 * Holds the views of one media-mention card and fills them from a MediaPost. bindPost writes the
 * title, the source and the publication and post dates formatted in the saved app language. It
 * also writes the description parsed as HTML and sets a background color that marks unread posts.
 * It stores the post and its list position as tags on the card and attaches the shared click
 * listener, so a click handler can read both back. loadMedia then picks a type icon and an image
 * from the post's media type, and loadImage passes the URL to Glide.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediamentions.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.SitterResponses;
import dorbevio.celebrity.imdstarcelebrityapp.model.MediaPost;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.MediaType;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextViewBold;
import dorbevio.sarath.ask.R;

/**
 * The annotated fields are filled by ButterKnife.bind in the constructor, through
 * MediaViewHolder_ViewBinding.
 */
class MediaViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.txtTitle)
    IMDTextViewBold txtTitle;
    @BindView(R.id.txtPostDate)
    IMDTextView txtPostDate;
    @BindView(R.id.txtDesc)
    IMDTextView txtDesc;
    @BindView(R.id.imgNews)
    ImageView imgNews;
    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.cardNews)
    CardView cardNews;
    @BindView(R.id.imgReadUnread)
    ImageView imgReadUnread;
    @BindView(R.id.txtMagazine)
    TextView txtMagazine;
    @BindView(R.id.txtPublishDate)
    TextView txtPublishDate;

    /**
     * Used as the Context for string and color lookups, the saved language and Glide requests.
     */
    private FragmentActivity activity;
    private View.OnClickListener clickListener;

    MediaViewHolder(View itemView, FragmentActivity act, View.OnClickListener listener)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.activity = act;
        clickListener = listener;
    }


    void bindPost(MediaPost mediaPost, DisplayMetrics metrics, int pos)
    {
        // A null post leaves every view showing whatever the previous binding set.
        if (mediaPost != null)
        {
            txtTitle.setText(mediaPost.title);
            // The source label string and the magazine name are joined directly, with no separator
            // added here.
            txtMagazine.setText(activity.getString(R.string.source) + mediaPost.magazine);
            txtPublishDate.setText(activity.getString(R.string.publish_date) +
                    DateFormatter
                            .formatDate(mediaPost.publicationDate, LocaleHelper.getSavedLanguage(activity)));

            txtDesc.setText(Html.fromHtml(mediaPost.description));

            txtPostDate.setText(DateFormatter.formatDateFromDateTime(mediaPost.postDate,
                    LocaleHelper.getSavedLanguage(activity)));

            cardNews.setTag(mediaPost);
            // There are two tags: the plain tag holds the post and the tag keyed by R.id.cardNews
            // holds the position, which NewsPresenter.onViewClicked reads back on a click.
            cardNews.setTag(R.id.cardNews, pos);
            cardNews.setOnClickListener(clickListener);

            // The read indicator icon is always hidden, so unread state shows only through the
            // card background. A userReadStatus of "0" in any case gives the unread color; any
            // other value, including null, gives white.
            imgReadUnread.setVisibility(View.GONE);
            if (mediaPost.userReadStatus != null && mediaPost.userReadStatus.equalsIgnoreCase("0"))
                cardNews.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.news_indicator_unread));
            else
                cardNews.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            loadMedia(mediaPost);
        }
    }

    private void loadMedia(MediaPost mediaPost)
    {
        // A NullPointerException raised below, such as from a null images or videoThumbs list, is
        // printed and leaves the views partly updated.
        try
        {
            imgNews.setVisibility(View.VISIBLE);

            // Any parsed type other than IMAGE, VIDEO or AUDIO falls through to the text branch at
            // the end.
            if (SitterResponses.parseMediaType(mediaPost.typeMode) == MediaType.IMAGE)
            {
                imgType.setImageResource(R.drawable.my_thoughts_image);
                // Only the first image is shown; with an empty list no load is started.
                if (mediaPost.images.size() > 0)
                    loadImage(mediaPost.images.get(0).imageUrl);
            }
            else if (SitterResponses.parseMediaType(mediaPost.typeMode) == MediaType.VIDEO)
            {
                imgType.setImageResource(R.drawable.my_thoughts_video);
                // Video and audio posts both take their picture from videoThumbs and load the
                // first thumbnail only when its URL is non-null and non-empty.
                if (mediaPost.videoThumbs.size() > 0 && mediaPost.videoThumbs.get(0).thumbUrl !=
                        null && !mediaPost.videoThumbs.get(0).thumbUrl.equalsIgnoreCase(""))
                    loadImage(mediaPost.videoThumbs.get(0).thumbUrl);
            }
            else if (SitterResponses.parseMediaType(mediaPost.typeMode) == MediaType.AUDIO)
            {
                imgType.setImageResource(R.drawable.my_thoughts_audio);
                if (mediaPost.videoThumbs.size() > 0 && mediaPost.videoThumbs.get(0).thumbUrl !=
                        null && !mediaPost.videoThumbs.get(0).thumbUrl.equalsIgnoreCase(""))
                    loadImage(mediaPost.videoThumbs.get(0).thumbUrl);
            }
            else
            {
                // Clearing cancels any pending Glide load into this reused view before the
                // placeholder is set, so a late image cannot replace it.
                Glide.clear(imgNews);
                imgNews.setImageResource(R.drawable.news_placeholder);
                imgType.setImageResource(R.drawable.my_thoughts_text);
                imgNews.setVisibility(View.VISIBLE);
            }
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A null URL falls back to the text icon with no image. Only the image branch can pass null
     * here, because the thumbnail branches check for it first.
     */
    private void loadImage(String url)
    {
        if (url != null)
           Glide.with(activity)
                   .load(url)
                   .centerCrop()
                   .skipMemoryCache(false)
                   .into(imgNews);
        else
        {
            Glide.clear(imgNews);
            imgType.setImageResource(R.drawable.my_thoughts_text);
            imgNews.setVisibility(View.VISIBLE);
        }
    }

}
