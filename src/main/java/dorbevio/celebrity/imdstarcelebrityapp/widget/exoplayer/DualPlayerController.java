package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import com.github.rubensousa.previewseekbar.PreviewSeekBarLayout;
import com.google.android.exoplayer2.e.m;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.g;
import com.google.android.exoplayer2.h.k;
import com.google.android.exoplayer2.i.u;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * Keeps a main player and a preview player on the same URI. Only the main player has this listener
 * attached.
 */
public class DualPlayerController implements e_2.a_2 {

    private SimpleExoPlayerView mainView;
    private SimpleExoPlayerView previewView;
    private PreviewSeekBarLayout seekBarLayout;

    private q mainPlayer;
    private q previewPlayer;

    private MediaSourceBuilder mediaSourceBuilder;

    public DualPlayerController(SimpleExoPlayerView mainView,
                                SimpleExoPlayerView previewView,
                                PreviewSeekBarLayout seekBarLayout,
                                String uri) {
        this.mainView = mainView;
        this.previewView = previewView;
        this.seekBarLayout = seekBarLayout;
        this.mediaSourceBuilder = new MediaSourceBuilder(mainView.getContext(), uri);
    }

    public void seekPreview(boolean fromUser, float percentage) {
        if (!fromUser) {
            // Progress changes not made by the user only call seekBarLayout.a(), and no player is
            // touched.
            seekBarLayout.a();
            return;
        }

        // Finer rounding for videos of a minute or longer
        int precision;
        // With 2 places, 0.4567 becomes 0.46. With 1 place, it becomes 0.5.
        if(mainPlayer.g() >= 60000){
            precision = 2;
        }else{
            precision = 1;
        }

        percentage = roundTo(percentage, precision);
        // Main playback stays paused until resumePlayback is called.
        mainPlayer.a(false);

        // For example, a g() of 120000 times 0.46 gives 55200.
        previewPlayer.a((long) (previewPlayer.g() * percentage));
        previewPlayer.a(false);
    }

    private float roundTo(float value, int decimalPlaces) {
        // For example, 0.4567 with 2 places gives round(45.67) = 46, then 46 / 100 = 0.46.
        return (float) (Math.round(value * Math.pow(10, decimalPlaces)) / Math.pow(10, decimalPlaces));
    }

    private void releasePlayers() {
        if (mainPlayer != null) {
            mainPlayer.c();
            mainPlayer = null;
        }
        if (previewPlayer != null) {
            previewPlayer.c();
            previewPlayer = null;
        }
    }

    private void initPlayers() {
        mainPlayer = createMainPlayer();
        mainView.setPlayer(mainPlayer);
        previewPlayer = createPreviewPlayer();
        previewView.setPlayer(previewPlayer);

    }

    private q createMainPlayer() {
        com.google.android.exoplayer2.g.a_2.a_3 videoTrackSelectionFactory = new com.google.android.exoplayer2.g.a_2.a_3(new k());
        com.google.android.exoplayer2.g.c_2 trackSelector = new com.google.android.exoplayer2.g.c_2(videoTrackSelectionFactory);

        com.google.android.exoplayer2.c_2 loadControl = new com.google.android.exoplayer2.c_2();

        q player = f_2.a(mainView.getContext(),
                trackSelector, loadControl);
        player.a(true);
        player.a(mediaSourceBuilder.buildMediaSource(false));
        player.a(this);
        return player;
    }

    /**
     * Uses FixedTrackSelection and BufferLoadControl, starts with playWhenReady false, and gets no
     * listener.
     */
    private q createPreviewPlayer() {
        FixedTrackSelection.Factory trackSelectionFactory = new FixedTrackSelection.Factory();
        com.google.android.exoplayer2.g.c_2 trackSelector = new com.google.android.exoplayer2.g.c_2(trackSelectionFactory);
        BufferLoadControl loadControl = new BufferLoadControl();
        q player = f_2.a(previewView.getContext(), trackSelector, loadControl);
        player.a(false);
        player.a(mediaSourceBuilder.buildMediaSource(true));
        return player;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.google.android.exoplayer2.d_2 error) {

    }

    @Override
    public void a(m trackGroups, g trackSelections) {

    }

    @Override
    public void a(r timeline, Object manifest) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Same call as a non-user progress change, made only in state 3 while playWhenReady is
        // true.
        if (playbackState == 3) {
            if (playWhenReady) {
                seekBarLayout.a();
            }
        }
    }

    public void startPlayers() {
        // Same pairing as the fragment: above 23 from start to stop, otherwise from resume to
        // pause.
        if (u.a > 23) {
            initPlayers();
        }
    }

    public void resumePlayers() {
        if (u.a <= 23 || mainPlayer == null || previewPlayer == null) {
            initPlayers();
        }
    }

    public void pausePlayers() {
        if (u.a <= 23) {
            releasePlayers();
        }
    }

    public void stopPlayers() {
        if (u.a > 23) {
            releasePlayers();
        }
    }

    public void resumePlayback() {
        // mainPlayer must be non-null, so this fails after pausePlayers or stopPlayers has
        // released it.
        mainPlayer.a(true);
    }
}
