/*
 * Binds one video post into a card of a recycler list. bindData reads the display width, sets the
 * title, tint, click listener and post tag, and, when the post has a YouTube link, calls
 * loadThumbnail. loadThumbnail takes the video id out of the link, sizes the thumbnail view to the
 * screen width and has Glide load the image into it. screenWidth is state shared between the two,
 * so bindData must set it before loadThumbnail reads it.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.business.viewholder;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.helper.YoutubeThumbnails;
import dorbevio.celebrity.imdstarcelebrityapp.model.VideoPost;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingleVideoGalleryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgVideoThumbnail)
    ImageView imgVideo;
    @BindView(R.id.imgPlayVideo)
    ImageView imgPlay;
    @BindView(R.id.txtVideoTitle)
    IMDTextView txtVideoTitle;
    @BindView(R.id.cardRoot)
    CardView cardRoot;

    private FragmentActivity activity;
    private View.OnClickListener clickListener;

    private int screenWidth;


    public SingleVideoGalleryViewHolder(View itemView, View.OnClickListener clickListener, FragmentActivity activity) {
        super(itemView);
        this.activity = activity;
        this.clickListener = clickListener;
        // Fills the four @BindView fields from itemView; they stay null until this call runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Keeps the aspect ratio by scaling height by the same factor as width. For 720 by 1280 at
     * reqWidth 1080: 720 * (1080 / 1280) = 607.5, which rounds to 608. The float cast matters,
     * because integer division would give a factor of 0.
     */
    private void resizeThumbnail(int thumbHeight, int thumbWidth, int reqWidth) {
        int reqHeight = Math.round(thumbHeight * ((float) reqWidth / thumbWidth));
        imgVideo.getLayoutParams().width = reqWidth;
        imgVideo.getLayoutParams().height = reqHeight;
    }

    private void loadThumbnail(String videoUrl) {
        String thumbnailUrl = YoutubeThumbnails.getThumbnailUrl(extractVideoId(videoUrl));
        // The same 720 by 1280 ratio is applied to every video, whatever size the fetched image
        // really has.
        resizeThumbnail(720, 1280, screenWidth);
        Glide.with(activity)
                .load(thumbnailUrl)
                .skipMemoryCache(false)
                .into(imgVideo);
    }

    private String extractVideoId(String url) {
        // The lookbehind needs "watch?v=", "/videos/" or "embed/" right before the match, and the
        // match runs up to the first '#', '&' or '?'. For "watch?v=abc123&t=5" this gives
        // "abc123". When nothing matches, the method returns an empty string.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }

        return "";
    }

    public void bindData(int position, VideoPost videoPost) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        imgVideo.setColorFilter(ContextCompat.getColor(activity, R.color.transparent_color8));
        cardRoot.setOnClickListener(clickListener);
        // The tag carries the post to the click listener, which receives only the card view.
        cardRoot.setTag(videoPost);
        txtVideoTitle.setText(videoPost.postTitle);
        if (videoPost.youtubeLink != null) {
            loadThumbnail(videoPost.youtubeLink);
        }
    }

}
