/*
 * Runs two ExoPlayer instances over the same URI. The main player uses adaptive track selection
 * and default loading and plays. The preview player uses FixedTrackSelection and
 * BufferLoadControl, stays paused, and is seeked to the scrub position so it shows the matching
 * frame. The host calls startPlayers or resumePlayers to build both players and pausePlayers or
 * stopPlayers to release them, with the choice split at SDK level 23. seekPreview and
 * resumePlayback need both players to exist, between creation and release. Only the main player
 * reports to this listener, and the preview is hidden once the main player is ready and playing.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import com.github.rubensousa.previewseekbar.PreviewSeekBarLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

public class DualPlayerController implements Player.Listener {

    private PlayerView mainView;
    private PlayerView previewView;
    private PreviewSeekBarLayout seekBarLayout;

    private SimpleExoPlayer mainPlayer;
    private SimpleExoPlayer previewPlayer;

    /**
     * One builder serves both players; each buildMediaSource call returns a new source, and the
     * flag decides whether that source feeds the bandwidth meter.
     */
    private MediaSourceBuilder mediaSourceBuilder;

    public DualPlayerController(PlayerView mainView,
                                PlayerView previewView,
                                PreviewSeekBarLayout seekBarLayout,
                                String uri) {
        this.mainView = mainView;
        this.previewView = previewView;
        this.seekBarLayout = seekBarLayout;
        this.mediaSourceBuilder = new MediaSourceBuilder(mainView.getContext(), uri);
    }

    /**
     * percentage is a fraction of the seek bar's range, normally 0 to 1. The main player is paused
     * here and stays paused until resumePlayback.
     */
    public void seekPreview(boolean fromUser, float percentage) {
        if (!fromUser) {
            // Progress changes not made by the user only call seekBarLayout.hidePreview(), and no
            // player is touched.
            seekBarLayout.hidePreview();
            return;
        }

        // Finer rounding for videos of a minute or longer
        int precision;
        // getDuration is in milliseconds, so 60000 is one minute; an unknown duration is negative,
        // which falls to precision 1.
        if(mainPlayer.getDuration() >= 60000){
            precision = 2;
        }else{
            precision = 1;
        }

        // For example, 0.4567 becomes 0.46 at precision 2 and 0.5 at precision 1.
        percentage = roundTo(percentage, precision);
        mainPlayer.setPlayWhenReady(false);

        // For example, a getDuration() of 120000 times 0.46 gives 55200.
        previewPlayer.seekTo((long) (previewPlayer.getDuration() * percentage));
        previewPlayer.setPlayWhenReady(false);
    }

    private float roundTo(float value, int decimalPlaces) {
        // Math.round rounds halves up, so 0.25 at one place gives 2.5, then 3, then 0.3.
        return (float) (Math.round(value * Math.pow(10, decimalPlaces)) / Math.pow(10, decimalPlaces));
    }

    /**
     * Setting the fields to null is what lets resumePlayers see that the players are gone and
     * build new ones.
     */
    private void releasePlayers() {
        if (mainPlayer != null) {
            mainPlayer.release();
            mainPlayer = null;
        }
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
    }

    /**
     * Both players are built and attached to their views in one step, so the pair is always
     * created together.
     */
    private void initPlayers() {
        mainPlayer = createMainPlayer();
        mainView.setPlayer(mainPlayer);
        previewPlayer = createPreviewPlayer();
        previewView.setPlayer(previewPlayer);

    }

    /**
     * With playWhenReady set before prepare, playback begins as soon as the source is ready. This
     * player also registers the controller as its listener.
     */
    private SimpleExoPlayer createMainPlayer() {
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

        com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl();

        SimpleExoPlayer player = new SimpleExoPlayer.Builder(mainView.getContext()).setBandwidthMeter(new DefaultBandwidthMeter())
                .setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        player.setPlayWhenReady(true);
        // false attaches the builder's bandwidth meter, so this player's downloads feed the
        // estimate its adaptive selection uses.
        player.setMediaSource(mediaSourceBuilder.buildMediaSource(false));
        player.prepare();
        player.addListener(this);
        return player;
    }

    /**
     * No listener is added, so the preview player's state changes never reach
     * onPlayerStateChanged.
     */
    private SimpleExoPlayer createPreviewPlayer() {
        FixedTrackSelection.Factory trackSelectionFactory = new FixedTrackSelection.Factory();
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory);
        BufferLoadControl loadControl = new BufferLoadControl();
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(previewView.getContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        player.setPlayWhenReady(false);
        // true builds a source whose data sources report to no bandwidth meter.
        player.setMediaSource(mediaSourceBuilder.buildMediaSource(true));
        player.prepare();
        return player;
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the main player calls this. Reaching state 3 while it is meant to play hides the
        // preview overlay.
        if (playbackState == 3) {
            if (playWhenReady) {
                seekBarLayout.hidePreview();
            }
        }
    }

    public void startPlayers() {
        // Above SDK 23 the players live from start to stop; at or below, from resume to pause.
        if (Util.SDK_INT > 23) {
            initPlayers();
        }
    }

    public void resumePlayers() {
        // This also rebuilds above SDK 23 when either player is missing, for example after a
        // release.
        if (Util.SDK_INT <= 23 || mainPlayer == null || previewPlayer == null) {
            initPlayers();
        }
    }

    public void pausePlayers() {
        if (Util.SDK_INT <= 23) {
            releasePlayers();
        }
    }

    public void stopPlayers() {
        if (Util.SDK_INT > 23) {
            releasePlayers();
        }
    }

    /**
     * Called when the user lets go of the seek bar, and undoes the pause that seekPreview made.
     */
    public void resumePlayback() {
        mainPlayer.setPlayWhenReady(true);
    }
}
