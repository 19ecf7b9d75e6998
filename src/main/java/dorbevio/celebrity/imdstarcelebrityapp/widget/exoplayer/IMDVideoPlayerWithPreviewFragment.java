/*
 * A full-screen fragment that links the main PlayerView's time bar to a DualPlayerController.
 * Dragging the bar moves the preview player to the matching fraction and pauses the main player,
 * and letting go resumes it. Lifecycle callbacks are passed to the controller, which builds and
 * releases its players. onViewCreated must run before them, since it creates the controller. The
 * fragment plays one fixed URL.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget.exoplayer;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import com.github.rubensousa.previewseekbar.PreviewSeekBar;
import com.github.rubensousa.previewseekbar.PreviewSeekBarLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import dorbevio.sarath.ask.R;

public class IMDVideoPlayerWithPreviewFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    private Window window;
    private PreviewSeekBarLayout previewLayout;
    private PreviewSeekBar seekBar;
    private DualPlayerController previewController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exo_videoplayer,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
        }

        PlayerView mainView = view.findViewById(R.id.player_view);
        PlayerView previewView = view.findViewById(R.id.previewPlayerView);
        // exo_progress is looked up inside mainView, so this is the time bar from the player's own
        // controls.
        seekBar = mainView.findViewById(R.id.exo_progress);
        previewLayout = view.findViewById(R.id.previewSeekBarLayout);
        previewLayout.setTintColorResource(R.color.colorPrimary);
        seekBar.addOnSeekBarChangeListener(this);

        // Only the controller is built here; its players are made later by startPlayers or
        // resumePlayers.
        previewController = new DualPlayerController(mainView, previewView, previewLayout, "http://media.example/church/wp-content/uploads/2016/12/Saint-Peters-Basilica-Vatican-City-begun-1506-completed-1626.mp4");
        hideSystemUi();
    }


    @Override
    public void onPause() {
        super.onPause();
        previewController.pausePlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        previewController.resumePlayers();
    }

    @Override
    public void onStart() {
        super.onStart();
        previewController.startPlayers();
    }

    @Override
    public void onStop() {
        super.onStop();
        previewController.stopPlayers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releasePlayers checks each player for null, so a second stop after onStop does nothing.
        previewController.stopPlayers();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 460 of max 1000 gives 0.46.
        float percentage = (float) progress / (float) seekBar.getMax();
        previewController.seekPreview(fromUser, percentage);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the main player resumes; the preview player stays paused.
        previewController.resumePlayback();
    }

    @SuppressWarnings("deprecation")
    private void hideSystemUi() {
        // Hides the status and navigation bars and lays content out stably behind them.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN;

        getActivity().getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }
}
