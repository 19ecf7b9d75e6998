/*
 * Creates a YouTube player fragment for one video id and, when initPlayer runs, asks the YouTube
 * library to build a player, then hands it to the hosting screen. The host is matched by type
 * against four detail or gallery activities, and any other host is treated as HomeActivity. The
 * same match later decides which fullscreen flag a fullscreen change writes. The video id travels
 * through the fragment arguments, so the fragment must come from newInstance before initPlayer is
 * called.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.yt;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.videogallery.singlevideogallery.SingleVideoGalleryActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.mythoughtdetails.MyThoughtsDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.mediadetails.MediaDetailsActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.news.newsdetails.NewsDetailsActivity;

/**
 * Hosts a YouTube player and shares it with the host activity by writing that activity's
 * youTubePlayer field and its fullscreen flag.
 */
public class DorbeVioYoutubePlayerFragment extends YouTubePlayerSupportFragment {

    /**
     * Same player the host activity receives, kept so the video can be loaded after the hand-over.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Host captured at initialization; setFullscreen branches on it, and the fullscreen listener
     * is registered only after it is set.
     */
    Activity activity;
    /**
     * Only the reference matching the host's type is assigned, and setFullscreen later writes
     * through that same one.
     */
    NewsDetailsActivity newsDetailsActivity;
    MyThoughtsDetailsActivity myThoughtsDetailsActivity;
    HomeActivity homeActivity;
    SingleVideoGalleryActivity singleVideoActivity;

    MediaDetailsActivity mediaDetailsActivity;

    private PlaybackCallback playbackCallback;

    /**
     * Stores the id under the key the initialization callback reads back; no player exists until
     * initPlayer runs.
     */
    public static DorbeVioYoutubePlayerFragment newInstance(String youtubeId) {
        DorbeVioYoutubePlayerFragment fragment = new DorbeVioYoutubePlayerFragment();
        Bundle args = new Bundle();
        args.putString("youtube_url", youtubeId);
        fragment.setArguments(args);
        Log.d("DorbeVioYoutubePlayerFra", "newInstance: "+ youtubeId);
        return fragment;
    }

    /**
     * autoPlay must be non-null: the value auto_play_disable (case ignored) only cues the video,
     * and any other value starts playback; the outcome arrives later through the listener
     * callbacks.
     */
    public void initPlayer(String autoPlay) {
        initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // If the fragment was detached before initialization finished, the player is
                // neither handed over nor loaded.
                if (getActivity() != null) {
                    activity = getActivity();
                    // Hand the player over to whichever screen hosts this fragment
                    if (activity instanceof NewsDetailsActivity) {
                        newsDetailsActivity = (NewsDetailsActivity) getActivity();
                        newsDetailsActivity.youTubePlayer = player;
                    }
                    else if (activity instanceof MyThoughtsDetailsActivity) {
                        myThoughtsDetailsActivity = (MyThoughtsDetailsActivity) getActivity();
                        myThoughtsDetailsActivity.youTubePlayer = player;
                    }
                    else if (activity instanceof SingleVideoGalleryActivity) {
                        singleVideoActivity = (SingleVideoGalleryActivity) getActivity();
                        singleVideoActivity.youTubePlayer = player;
                    }
                    else if (activity instanceof MediaDetailsActivity) {
                        mediaDetailsActivity = (MediaDetailsActivity) getActivity();
                        mediaDetailsActivity.youTubePlayer = player;
                    }
                    else {
                        // Any host not matched above is cast to HomeActivity, so any other host
                        // type throws ClassCastException here.
                        homeActivity = (HomeActivity) getActivity();
                        homeActivity.youTubePlayer = player;
                    }

                    youTubePlayer = player;

                    // A restored player resumes its earlier state, so the video is not reloaded
                    // and the listeners below are registered only on a fresh initialization.
                    if (!wasRestored) {
                        String youtubeId = getArguments().getString("youtube_url");
                        // cueVideo shows the video ready to play without starting it, while
                        // loadVideo starts playback at once.
                        if (autoPlay.equalsIgnoreCase("auto_play_disable")){
                            youTubePlayer.cueVideo(youtubeId);
                        }
                        else {
                            youTubePlayer.loadVideo(youtubeId);
                        }


                        // Resolves to setFullscreen in this listener, which copies each fullscreen
                        // toggle onto the host's flag.
                        player.setOnFullscreenListener(this::setFullscreen);
                        player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                            @Override
                            public void onBuffering(boolean b) {

                            }

                            @Override
                            public void onPlaying() {
                                // Events are forwarded only when a callback is present; buffering
                                // and seek events are ignored.
                                if (playbackCallback != null) {
                                    playbackCallback.onPlaybackStarted();
                                }
                            }

                            @Override
                            public void onPaused() {
                                if (playbackCallback != null) {
                                    playbackCallback.onPlaybackPaused();
                                }
                            }

                            @Override
                            public void onStopped() {
                                if (playbackCallback != null) {
                                    playbackCallback.onPlaybackEnded();
                                }
                            }

                            @Override
                            public void onSeekTo(int i) {

                            }
                        });
                    }
                }
            }



            // Checks types in the same order as the hand-over, so each flag is written through the
            // reference assigned there; the flag's name differs per host.
            private void setFullscreen(boolean isFullscreen) {
                if (activity instanceof NewsDetailsActivity) {
                    newsDetailsActivity.isFullScreen = isFullscreen;
                }
                else if (activity instanceof MyThoughtsDetailsActivity) {
                    myThoughtsDetailsActivity.isYouTubeFullscreen = isFullscreen;
                }else if (activity instanceof SingleVideoGalleryActivity) {
                    singleVideoActivity.isFullscreen = isFullscreen;
                }
                else if (activity instanceof MediaDetailsActivity) {
                    mediaDetailsActivity.isFullscreen = isFullscreen;
                }
                else {
                    homeActivity.playerFullscreen = isFullscreen;
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
                // The error dialog is shown only when this fragment is nested in a parent
                // fragment, using that parent's activity; otherwise the failure is dropped.
                if (getParentFragment() != null) {
                    errorReason.getErrorDialog(getParentFragment().getActivity(), 123).show();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
