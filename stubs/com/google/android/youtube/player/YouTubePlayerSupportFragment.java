// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
// registry serves and which plays through the YouTube app's service on a device. The support
// fragment that holds a player: it initialises once it is started and hands its listener a player
// that keeps the cued or loaded video and its playback state and shows them in the fragment's view
// (no video is fetched or decoded).
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String developerKey;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    private Player player;
    private TextView screen;
    private boolean started;

    public YouTubePlayerSupportFragment() {
    }

    /**
     * Asks for a player. The listener is answered once the fragment has been started (at once
     * when it already is), on the main thread.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.onInitializedListener = listener;
        if (started) {
            new Handler(Looper.getMainLooper()).post(this::initializePending);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        showState();
        return screen;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        initializePending();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.release();
            player = null;
        }
        screen = null;
        super.onDestroyView();
    }

    private void initializePending() {
        YouTubePlayer.OnInitializedListener listener = onInitializedListener;
        if (listener == null || getView() == null) {
            return;
        }
        onInitializedListener = null;
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        if (player != null) {
            player.release();
        }
        player = new Player();
        showState();
        listener.onInitializationSuccess(this, player, false);
    }

    private void showState() {
        if (screen == null) {
            return;
        }
        if (player == null || player.videoId == null) {
            screen.setText("YouTube");
        } else {
            screen.setText("YouTube " + player.videoId + "\n" + player.state);
        }
    }

    /** The player: keeps the video id and playback state; events reach the listener on the main thread. */
    private final class Player implements YouTubePlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String videoId;
        private String state = "cued";
        private boolean playing;
        private boolean fullscreen;
        private boolean released;
        private OnFullscreenListener fullscreenListener;
        private PlaybackEventListener playbackEventListener;

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        private void setVideo(String id) {
            checkNotReleased();
            if (playing) {
                stopPlaying();
                post(PlaybackEventListener::onStopped);
            }
            videoId = id;
        }

        @Override
        public void cueVideo(String videoId) {
            setVideo(videoId);
            state = "cued";
            showState();
        }

        @Override
        public void loadVideo(String videoId) {
            setVideo(videoId);
            post(l -> l.onBuffering(true));
            playing = true;
            state = "playing";
            showState();
            post(PlaybackEventListener::onPlaying);
        }

        private void stopPlaying() {
            playing = false;
            state = "stopped";
            showState();
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            checkNotReleased();
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            checkNotReleased();
            fullscreenListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            checkNotReleased();
            playbackEventListener = listener;
        }

        /** Frees the player; one that was playing reports that it stopped. */
        @Override
        public void release() {
            if (released) {
                return;
            }
            if (playing) {
                stopPlaying();
                PlaybackEventListener listener = playbackEventListener;
                if (listener != null) {
                    listener.onStopped();
                }
            }
            released = true;
            playbackEventListener = null;
            fullscreenListener = null;
        }

        private void post(final Event event) {
            handler.post(() -> {
                // Read at delivery time, so a listener set right after the call still hears it.
                PlaybackEventListener listener = playbackEventListener;
                if (!released && listener != null) {
                    event.deliver(listener);
                }
            });
        }
    }

    private interface Event {
        void deliver(YouTubePlayer.PlaybackEventListener listener);
    }
}
