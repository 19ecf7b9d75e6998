/*
 * Records microphone audio into an AAC file on external storage inside a dialog, then hands the
 * file path back to the fragment that opened it. After the view is bound, setupViews wires the
 * record button and the confirm FAB. A tap on the record button goes to handleStartPause, which
 * reads the state field to choose between starting and stopping. startRecording configures a
 * MediaRecorder, starts the chronometer and shows the confirm button. Stopping from either button
 * releases the recorder and calls finishWithResult, which reports to getTargetFragment() with
 * request code 222 and dismisses the dialog, so the opener must have set a target fragment.
 * onDestroyView stops and releases any recorder still held when the view goes away.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.dialogrecorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Chronometer;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.io.IOException;

public class DialogAudioRecorderFragment extends DialogFragment implements View.OnClickListener {

    /**
     * These fields are package-private so the matching _ViewBinding class can assign them; they
     * are only usable between ButterKnife.bind in onCreateView and unbinding.
     */
    @BindView(R.id.txtStartPause) IMDTextView txtStartPause;
    @BindView(R.id.chronometer) Chronometer chronometer;
    @BindView(R.id.fabConfirm) FloatingActionButton fabConfirm;

    /**
     * Non-null only from creation in startRecording until stopRecording, a failed prepare/start,
     * or onDestroyView releases it; togglePause and onDestroyView use null to mean nothing is
     * recording.
     */
    private MediaRecorder recorder;
    private Animation blinkAnimation;
    /**
     * One rounded drawable shared by every show*State method, which recolours it and reassigns it;
     * it must exist before any of them runs.
     */
    private GradientDrawable buttonBackground;
    /**
     * Stored as base minus now, so it is zero or negative: base 10,000 ms and pause at 25,000 ms
     * gives -15,000, and resuming at 40,000 ms sets base to 25,000, so the chronometer shows 15 s
     * again.
     */
    private long pausedElapsed = 0;
    /**
     * startRecording sets this to 2 before prepare(), so whether or not recording began, the next
     * tap on the record button goes to stopRecording.
     */
    private int state = 0; // 0 -> start, 1 -> pause/resume, 2 -> stop
    private boolean paused;
    /**
     * An empty string means no file; finishWithResult adds the path extra only when this is
     * non-empty.
     */
    private String outputPath = "";

    /**
     * Must run after ButterKnife.bind because it touches bound views; onViewCreated calls it, and
     * the FAB stays hidden until a recording starts.
     */
    private void setupViews() {
        txtStartPause.setOnClickListener(this);
        fabConfirm.setOnClickListener(this);
        disableConfirmButton();
        startBlinkAnimation();

        buttonBackground = new GradientDrawable();
        // Corner radius 50 px with a 5 px grey outline.
        buttonBackground.setCornerRadius(50);
        buttonBackground.setStroke(5, Color.GRAY);

        // Needs buttonBackground, which is why the drawable is built first.
        showStartState();
    }

    /**
     * MediaRecorder must be configured in this order (source, format, encoder, output file) before
     * prepare() and start(); setting them out of order throws IllegalStateException.
     */
    private void startRecording() {

        enableConfirmButton();
        recorder = new MediaRecorder();
        // Millisecond timestamp prefix gives each recording its own file in the external storage
        // root, named "<millis>_AudioASKAPP.aac".
        outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+System.currentTimeMillis() + "_AudioASKAPP.aac";
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputPath);
        // Removes the idle blink from the chronometer once recording begins.
        if (blinkAnimation != null) {
            chronometer.clearAnimation();
        }
        state = 2;
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            outputPath = "";
            return;
        }
        try {
        recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseRecorder();
            outputPath = "";
            return;
        }
        // Base set to now so the chronometer counts from 00:00.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();

    }

    /**
     * Reached from the confirm FAB and from the second tap on the record button; it always ends in
     * finishWithResult, even when no recorder exists, so the caller always gets a result.
     */
    private void stopRecording() {

        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.reset();
                recorder.release();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            // Nulled even if stop() threw, so onDestroyView does not stop or release it a second
            // time.
            recorder = null;
        }
        chronometer.stop();
        finishWithResult();
    }

    /**
     * Acts only while a recorder exists. MediaRecorder.pause/resume exist from API 24 (N), so on
     * older devices only the chronometer is frozen and the label is left unchanged.
     */
    private void togglePause() {
        if (recorder != null) {
            if (!paused) {
                if (blinkAnimation != null) blinkAnimation.start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showResumeState();
                    recorder.pause();
                }
                pausedElapsed = chronometer.getBase() - SystemClock.elapsedRealtime();
                chronometer.stop();
                paused = true;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showPauseState();
                    recorder.resume();
                }
                chronometer.setBase(SystemClock.elapsedRealtime() + pausedElapsed);
                chronometer.start();
                paused = false;
            }
        }
    }

    /**
     * Each show*State method recolours the shared drawable and changes the label; the
     * getActivity() check is there because ContextCompat.getColor and getString need an attached
     * context.
     */
    private void showStartState() {
        if (getActivity() != null) {
            buttonBackground.setColor(ContextCompat.getColor(getActivity(), R.color.color_record_start));
            txtStartPause.setBackground(buttonBackground);
            txtStartPause.setText(getString(R.string.record_start));
        }
    }

    private void showPauseState() {
        if (getActivity() != null) {
            buttonBackground.setColor(ContextCompat.getColor(getActivity(), R.color.color_record_pause));
            txtStartPause.setBackground(buttonBackground);
            txtStartPause.setText(getString(R.string.record_pause));
        }
    }

    private void showResumeState() {
        if (getActivity() != null) {
            buttonBackground.setColor(ContextCompat.getColor(getActivity(), R.color.color_record_resume));
            txtStartPause.setBackground(buttonBackground);
            txtStartPause.setText(getString(R.string.record_resume));

        }
    }

    private void showStopState() {
        if (getActivity() != null) {
            buttonBackground.setColor(ContextCompat.getColor(getActivity(), R.color.color_record_stop));
            txtStartPause.setBackground(buttonBackground);
            txtStartPause.setText(getString(R.string.record_stop));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; both ids were registered in setupViews.
        switch (view.getId()) {
            case R.id.txtStartPause:
                handleStartPause();
                break;

            case R.id.fabConfirm:
                stopRecording();
                break;
        }
    }

    private void handleStartPause() {
        switch (state) {
            case 0:
                showStopState();
                startRecording();
                break;
            case 1:
                togglePause();
                break;
            case 2:
                stopRecording();
                break;
            default:
                break;
        }
    }

    /**
     * The result goes straight to the target fragment rather than through an activity, with
     * request code 222 and RESULT_OK even when recording failed; in that case the
     * "audio_file_path" extra is absent.
     */
    private void finishWithResult() {
        Intent returnIntent = new Intent();
        if (outputPath != null && !outputPath.equalsIgnoreCase("")) {
            returnIntent.putExtra("audio_file_path", outputPath);
        }
        getTargetFragment().onActivityResult(222, Activity.RESULT_OK, returnIntent);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflating fills the @BindView fields before onViewCreated calls
        // setupViews.
        View view = inflater.inflate(R.layout.dialog_fragment_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window exists by onStart, so resizing is done here: full width and half the
        // screen height, e.g. 1920 px tall gives 960 px.
        if (getActivity() != null && dialog != null){
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels/2;
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        // stop() throws a RuntimeException when nothing was recorded or the recorder never
        // started; catching it lets releaseRecorder still run.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
        super.onDestroyView();
    }

    /**
     * Assumes recorder is non-null; both callers check or have just created it.
     */
    private void releaseRecorder() {
        recorder.release();
        recorder = null;
    }

    private void startBlinkAnimation() {
        // Fades the chronometer from opaque to clear over 800 ms and back; 100 repeats means 101
        // passes, about 80.8 s.
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(800);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(100);
        chronometer.startAnimation(blinkAnimation);
    }

    private void enableConfirmButton() {
        // Shows the FAB and sets its enabled colour; skipped when detached because ContextCompat
        // needs a context.
        if (getActivity() != null) {
            fabConfirm.setVisibility(View.VISIBLE);
            fabConfirm.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.enable_fab)));
        }
    }

    private void disableConfirmButton() {
        // Hides the FAB and sets its disabled colour.
        if (getActivity() != null) {
            fabConfirm.setVisibility(View.GONE);
            fabConfirm.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.disable_fab)));
        }
    }
}
