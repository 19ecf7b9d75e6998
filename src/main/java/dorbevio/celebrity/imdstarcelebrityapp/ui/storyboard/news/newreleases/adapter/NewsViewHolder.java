/*
 * Shows one media post as a card. bind fills the title and description from HTML, formats the post
 * date in the saved language, tags the card for the shared click listener and colors it by read
 * status. It then calls bindMedia, which picks the type icon and a thumbnail. Image posts use the
 * first image's URL, while video and audio posts use the first video thumb's URL. Glide loads that
 * URL, and every other type gets the placeholder image and the text icon.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newreleases.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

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

class NewsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cardNews)
    CardView cardNews;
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

    private View.OnClickListener clickListener;
    private FragmentActivity activity;

    NewsViewHolder(View itemView, FragmentActivity activity, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /**
     * Any NullPointerException from the post's lists or fields is caught and printed, leaving the
     * views as far as they had been set.
     */
    private void bindMedia(MediaPost post) {
        try {
            imgNews.setVisibility(View.VISIBLE);
            // url stays empty when the chosen list has no usable entry, and loadImage still hands
            // that empty string to Glide, because only null takes its placeholder branch.
            String url = "";

            if (SitterResponses.parseMediaType(post.typeMode) == MediaType.IMAGE) {
                imgType.setImageResource(R.drawable.my_thoughts_image);
                // Only the first image of an image post is shown.
                if (post.images.size() > 0) {
                    url = post.images.get(0).imageUrl;
                }
            } else if (SitterResponses.parseMediaType(post.typeMode) == MediaType.VIDEO) {
                imgType.setImageResource(R.drawable.my_thoughts_video);
                // The first video thumb is used only when its URL is non-null and not empty.
                if (post.videoThumbs.size() > 0 && post.videoThumbs.get(0).thumbUrl != null && !post.videoThumbs.get(0).thumbUrl.equalsIgnoreCase("")) {
                    url = post.videoThumbs.get(0).thumbUrl;
                }
            } else if (SitterResponses.parseMediaType(post.typeMode) == MediaType.AUDIO) {
                imgType.setImageResource(R.drawable.my_thoughts_audio);
                if (post.videoThumbs.size() > 0 && post.videoThumbs.get(0).thumbUrl != null && !post.videoThumbs.get(0).thumbUrl.equalsIgnoreCase("")) {
                    url = post.videoThumbs.get(0).thumbUrl;
                }
            } else {
                // any other type is shown as a text post with the placeholder image
                Glide.clear(imgNews);
                imgNews.setImageResource(R.drawable.news_placeholder);
                imgType.setImageResource(R.drawable.my_thoughts_text);
                imgNews.setVisibility(View.VISIBLE);
                return;
            }
            loadImage(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null url is loaded center-cropped, with the placeholder shown until it arrives. A null
     * url first clears any Glide request still pending on this recycled view, so an older load
     * cannot replace the placeholder.
     */
    private void loadImage(String url) {
        if (url != null) {
            Glide.with(activity).load(url).centerCrop()
                    .placeholder(R.drawable.news_placeholder)
                    .skipMemoryCache(false)
                    .into(imgNews);
        } else {
            Glide.clear(imgNews);
            imgNews.setImageResource(R.drawable.news_placeholder);
        }
    }

    /**
     * A null post returns at once, so the holder keeps whatever it last showed.
     */
    void bind(MediaPost post, int color, int pos) {
        if (post == null) {
            return;
        }
        txtTitle.setText(Html.fromHtml(post.title));
        txtDesc.setText(Html.fromHtml(post.description));

        txtPostDate.setText(DateFormatter.formatDateFromDateTime(post.postDate, LocaleHelper.getSavedLanguage(activity)));

        // The post goes in the default tag and the position goes under the cardNews id key, so the
        // shared click listener can read both from the clicked view.
        cardNews.setTag(post);
        cardNews.setTag(R.id.cardNews, pos);
        cardNews.setOnClickListener(clickListener);

        // Only a read status of "0" gets the unread color, and any other value gets white.
        if (post.userReadStatus.equalsIgnoreCase("0")) {
            cardNews.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.news_indicator_unread));
        } else {
            cardNews.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
        bindMedia(post);
    }
}
