// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
// registry serves and which plays through the YouTube app's service on a device. Written from the
// app's callers: the player interface with the listeners they implement and the calls they make.
package com.google.android.youtube.player;

/** A player handed out by a {@link Provider} once it has initialised. */
public interface YouTubePlayer {

    /** Something a player can be initialised from (the player fragment). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether initialising a player worked. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    /** Told when the player enters or leaves full screen. */
    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /** Told of playback changes. */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /** Loads the video's thumbnail without playing it. */
    void cueVideo(String videoId);

    /** Loads the video and starts playing it. */
    void loadVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    /** Frees the player; it can't be used afterwards. */
    void release();
}
