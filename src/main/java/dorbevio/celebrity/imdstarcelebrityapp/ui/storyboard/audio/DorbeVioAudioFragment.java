/*
 * Streams one audio clip, whose URL, thumbnail, title and auto-play flag come from the fragment
 * arguments, and shows it with a play button, a seek bar, time labels and a mute toggle. After the
 * view is created, initPlayer builds the MediaPlayer and wires the listeners. The first play tap
 * starts PrepareAudioTask, which shows the buffering bar, runs the blocking prepareAudio on a pool
 * thread and then hides the bar. onPrepared starts playback and begins a once-a-second loop that
 * refreshes the seek bar. The player is released on the back key or when the view detaches, and a
 * null mediaPlayer stops the loop and turns later taps into no-ops.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DorbeVioAudioFragment extends MvpFragment<BasePresenter> implements AudioView, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private MediaPlayer mediaPlayer;
    @BindView(R.id.fabAudioPlay)
    FloatingActionButton fabAudioPlay;
    @BindView(R.id.progressBuffer)
    ProgressBar progressBuffering;
    private String audioUrl = null;
    @BindView(R.id.audioSeekbar)
    SeekBar audioSeekbar;
    @BindView(R.id.audioThump)
    ImageView audioThump;
    @BindView(R.id.audioTitle)
    IMDTextView audioTitle;
    @BindView(R.id.currentDuration)
    IMDTextView currentDuration;
    @BindView(R.id.totalDuration)
    IMDTextView totalDuration;
    @BindView(R.id.volume)
    ImageView volume;
    /**
     * Used both to repeat the progress loop and to post error recovery from the pool thread back
     * to the handler's thread.
     */
    private Handler handler = new Handler();
    /**
     * True while the UI treats audio as playing, and picks pause or start on the next tap. It is
     * set on the main thread and also from prepareAudio on the pool thread.
     */
    private boolean playing = false;
    private Boolean volumeOn = true;
    /**
     * Cached by updateProgress so that onStopTrackingTouch can redraw the total label without
     * recomputing it.
     */
    private long totalSeconds = 0l;
    private long totalMinutes = 0l;
    /**
     * True until the first prepare is started, and set back to true when preparing fails, so the
     * next play tap prepares again instead of calling start on an unprepared player.
     */
    boolean needsPrepare = true;
    /**
     * A single Runnable instance, so each postDelayed in updateProgress reschedules the same
     * object.
     */
    Runnable progressUpdater = () -> updateProgress();

    /**
     * Returns false so the back key is not consumed and normal back navigation still happens after
     * the player is released.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
        }
        return false;
    }

    private void setupViewListeners() {
        if (getView() != null) {
            // The view must be focusable and hold focus, or the key listener below never receives
            // the back key.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    releasePlayer();
                }
            });
            getView().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
        }
    }

    // Refreshes the seek bar and time labels, rescheduling itself every second while a player exists.
    private void updateProgress() {
        // Once releasePlayer nulls mediaPlayer, this check fails, nothing is reposted, and the
        // loop ends.
        if (audioSeekbar != null && mediaPlayer != null) {
            audioSeekbar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 1000);
            // The seek bar max is the duration in ms, so progress is in ms. For example, 125,000
            // ms gives 125 s wrapped to 5 and 2 min, shown as "2:5" with no zero padding.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(audioSeekbar.getProgress());
            long minutes = TimeUnit.MILLISECONDS.toMinutes(audioSeekbar.getProgress());
            if (seconds >= 60) {
                seconds = seconds % 60;
            }
            if (minutes >= 60) {
                minutes = minutes % 60;
            }
            currentDuration.setText(String.valueOf(minutes).concat(":").concat(String.valueOf(seconds)));
            totalSeconds = TimeUnit.MILLISECONDS.toSeconds(audioSeekbar.getMax());
            // The total minutes are not wrapped, so 3,900,000 ms shows as "65:0".
            totalMinutes = TimeUnit.MILLISECONDS.toMinutes(audioSeekbar.getMax());
            if (totalSeconds >= 60) {
                totalSeconds = totalSeconds % 60;
            }
            totalDuration.setText(String.valueOf(totalMinutes).concat(":").concat(String.valueOf(totalSeconds)));
        }
    }

    /**
     * Relies on the bound view fields being non-null. It creates the player before any click can
     * reach onClick, whose play branch needs a non-null player.
     */
    public void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        volume.setOnClickListener(this);
        fabAudioPlay.setOnClickListener(this);
        audioSeekbar.setOnSeekBarChangeListener(this);
        fabAudioPlay.setImageResource(android.R.drawable.ic_media_play);
        volume.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
        // Seeking stays off until onPrepared knows the duration.
        disableSeekBar();

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("audio_url")) {
                audioUrl = args.getString("audio_url");

            }
            if (args.containsKey("audio_thump_image")) {
                String thumbUrl = args.getString("audio_thump_image");
                if (thumbUrl != null) {
                    Glide.with(getActivity())
                            .load(thumbUrl)

                            .skipMemoryCache(false)
                            .into(audioThump);
                } else {
                    audioThump.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.noimage));
                }
            }
            if (args.containsKey("audio_title")) {
                String title = args.getString("audio_title");
                audioTitle.setText(title);
            }
            // Any auto_play value other than "auto_play_disable", compared ignoring case,
            // simulates a play tap, which goes through onClick and starts the async prepare.
            if (args.containsKey("auto_play")) {
                String autoPlay = args.getString("auto_play");
                assert autoPlay != null;
                if (!autoPlay.equalsIgnoreCase("auto_play_disable"))
                    fabAudioPlay.performClick();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_view;
    }

    @Override
    public void onComplete() {

    }

    public void startPlayback() {
        fabAudioPlay.setBackgroundResource(android.R.drawable.ic_media_pause);
        prepareAudioAsync();
    }

    /**
     * THREAD_POOL_EXECUTOR runs the prepare in parallel instead of queuing it behind other
     * AsyncTasks on the default serial executor.
     */
    public void prepareAudioAsync() {
        new PrepareAudioTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Same pause-or-start logic as the play branch of onClick, but without its null check on
     * mediaPlayer.
     */
    public void togglePlayback() {
        if (playing) {
            mediaPlayer.pause();
            fabAudioPlay.setImageResource(android.R.drawable.ic_media_play);
            playing = false;
        } else {
            if (needsPrepare) {
                startPlayback();
                needsPrepare = false;
            } else {
                mediaPlayer.start();
            }
            fabAudioPlay.setImageResource(android.R.drawable.ic_media_pause);
            playing = true;

        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            // Nulling the field afterwards stops the progress loop and makes later button taps do
            // nothing.
            mediaPlayer.release();
            needsPrepare = false;
            mediaPlayer = null;
        }
    }


    @Override
    public void showBuffering() {
        progressBuffering.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBuffering() {
        progressBuffering.setVisibility(View.GONE);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabAudioPlay:
                // On the first start, needsPrepare routes to the async prepare. Later starts
                // resume the already prepared player directly.
                if (mediaPlayer != null) {
                    if (playing) {
                        mediaPlayer.pause();
                        fabAudioPlay.setImageResource(android.R.drawable.ic_media_play);
                        playing = false;

                    } else {
                        if (needsPrepare) {
                            startPlayback();
                            needsPrepare = false;
                        } else {
                            mediaPlayer.start();
                        }
                        fabAudioPlay.setImageResource(android.R.drawable.ic_media_pause);
                        playing = true;
                    }
                }
                break;
            case R.id.volume:
                if (mediaPlayer != null) {
                    if (volumeOn) {
                        volume.setImageDrawable(getResources().getDrawable(R.drawable.mute));
                        // Volume 0 to mute and 1.0 for full scale on both channels.
                        mediaPlayer.setVolume(0f, 0f);
                        volumeOn = false;
                    } else {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        volume.setImageDrawable(getResources().getDrawable(R.drawable.unmute));
                        volumeOn = true;
                    }
                }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fabAudioPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, and MediaPlayer then calls onCompletion,
        // which resets the play icon.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        enableSeekBar();
        // Setting the max to the duration in ms puts the seek bar in the same unit as
        // getCurrentPosition and seekTo.
        audioSeekbar.setMax(mp.getDuration());
        // Starts the self-rescheduling refresh loop.
        updateProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in ms, so it maps directly to the seek position.
        mediaPlayer.seekTo(seekBar.getProgress());
        totalDuration.setText(String.valueOf(totalMinutes).concat(":").concat(String.valueOf(totalSeconds)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player and listeners must exist before the view listeners, which can release the
        // player, are attached.
        initPlayer();
        setupViewListeners();
    }

    /**
     * Called on a pool thread from PrepareAudioTask and blocks in prepare(). playing becomes true
     * only on success. Failures are logged and swallowed so the task still hides the buffering
     * indicator, and the player and play button are reset on the main thread so a later tap
     * prepares again.
     */
    @Override
    public void prepareAudio() {
        // Captured locally so the error callback can check that mediaPlayer was not released or
        // replaced while prepare() was blocking.
        MediaPlayer player = mediaPlayer;
        try {
            if ((player != null) && (player.isPlaying())) {
                player.stop();
                player.reset();
            }
            if (audioUrl != null && player != null) {
                player.setDataSource(audioUrl);
                player.prepare();
                playing = true;
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            handler.post(() -> {
                // Resets only if the same player is still current, so a player released in the
                // meantime is not touched.
                if (player != null && mediaPlayer == player) {
                    mediaPlayer.reset();
                    needsPrepare = true;
                    playing = false;
                    fabAudioPlay.setImageResource(android.R.drawable.ic_media_play);
                }
            });
        }
        assert mediaPlayer != null;
    }

    public void disableSeekBar() {
        audioSeekbar.setEnabled(false);
    }

    public void enableSeekBar() {
        audioSeekbar.setEnabled(true);
    }

    /**
     * Static, so it holds only the AudioView it is given. onPreExecute and onPostExecute run on
     * the main thread, and doInBackground runs on the executor thread.
     */
    private static class PrepareAudioTask extends AsyncTask<Void, Void, Void> {

        private AudioView view;

        PrepareAudioTask(AudioView audioView) {
            this.view = audioView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            view.showBuffering();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            view.prepareAudio();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onPrepareComplete(result);
        }

        protected void onPrepareComplete(Void result) {
            super.onPostExecute(result);
            // Runs after prepareAudio returns, whether it succeeded or not, so the buffering bar
            // never stays visible.
            view.hideBuffering();
        }


    }
}
