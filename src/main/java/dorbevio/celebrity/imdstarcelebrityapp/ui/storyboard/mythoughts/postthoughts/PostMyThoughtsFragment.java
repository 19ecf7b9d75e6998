/*
 * Collects a title, a description and at most one kind of media, then hands the post off and
 * leaves the screen. Media state is held in two fields: filePaths, which is shared with the
 * horizontal image adapter, and postFileType, which showAttachments reads to decide what to
 * display. Images come from MultiImageSelector and a video from a content chooser, both returning
 * through onActivityResult, while audio is recorded here with MediaRecorder. A video keeps Post
 * disabled until the presenter has written its thumbnail. The fragment must live in a
 * HomeActivity, whose directories and toolbar it uses.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.FileHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.mythoughts.postthoughts.business.adapter.PostMyThoughtsAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;
import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Editor's form for posting a thought: title, description and one kind of media (images,
 * a video with its thumbnail, or a recorded audio). With files the upload service sends them and
 * then the post ("post_mythoughts"); without files the post goes straight to the upload receiver.
 */
public class PostMyThoughtsFragment extends MvpFragment<PostMyThoughtsPresenter> implements View.OnClickListener, PostMyThoughtsView {
    /**
     * Caps the number of images in one post; the picker is offered only the remaining slots, and
     * the counter reads n/5.
     */
    private static final int MAX_IMAGES = 5;
    /**
     * Request codes for this fragment's own picker launches; onActivityResult tells the image
     * result from the video result by these codes.
     */
    private static final int REQUEST_IMAGES = 123;
    private static final int REQUEST_VIDEO = 555;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAttachFile)
    AppCompatButton btnAttachFile;
    @BindView(R.id.edtTitle)
    IMDEditText edtTitle;
    @BindView(R.id.edtDescription)
    IMDMultiLineEditText edtDescription;
    @BindView(R.id.btnPost)
    AppCompatButton btnPost;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.txtUploadImageCount)
    IMDTextView txtUploadImageCount;
    @BindView(R.id.frmAudioRecording)
    FrameLayout frmAudioRecording;
    @BindView(R.id.frmAudioStartRecord)
    FrameLayout frmAudioStartRecord;
    @BindView(R.id.imgRec)
    ImageView imgRec;
    @BindView(R.id.frmFile)
    FrameLayout frmFile;
    @BindView(R.id.imgFile)
    ImageView imgFile;
    @BindView(R.id.txtfileSize)
    IMDTextView txtFileSize;
    @BindView(R.id.txtStop)
    IMDTextView txtStop;
    @BindView(R.id.txtRecordingTime)
    IMDTextView txtRecordingTime;
    @BindView(R.id.txtStartRecord)
    IMDTextView txtStartAudio;
    @BindView(R.id.imgCancel)
    ImageView imgCancel;

    /**
     * Assigned in onViewCreated, which also attaches it to the HomeActivity; apart from attach,
     * saveThumbnail is the only call made on it here.
     */
    private PostMyThoughtsPresenter presenter;
    /**
     * Given filePaths; showAttachments notifies it after every change to that list.
     */
    private PostMyThoughtsAdapter adapter;
    /**
     * Paths handed to the upload service, in the order the receiver expects: the images, the
     * audio, or the video followed by its thumbnail.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * "Image", "Audio" or "Video" once media is attached; "None" otherwise.
     */
    private String postFileType = "None";
    /**
     * Non-null only between startRecording and releaseRecorder; stopRecording and onDestroyView
     * check it to know whether a recording is running.
     */
    private MediaRecorder mediaRecorder;
    private CountDownTimer recordingTimer;
    private Animation blinkAnimation;
    /**
     * Seconds shown on the recording clock, advanced by one on each tick of the timer.
     */
    private int recordingSeconds;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_mythoughts;
    }

    @Override
    protected PostMyThoughtsPresenter createPresenter() {
        return new PostMyThoughtsPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cast to HomeActivity without a check, here and in the recording and
        // thumbnail code, so any other host throws.
        presenter = createPresenter();
        if (getActivity() != null) {
            presenter.attach((HomeActivity) getActivity());
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.mythoughts_tooltitle));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new PostMyThoughtsAdapter(getActivity(), filePaths);
            recyclerView.setAdapter(adapter);
        }
        btnAttachFile.setOnClickListener(this);
        btnPost.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtStartAudio.setOnClickListener(this);
        txtStop.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        // Brings the view in line with the fields, which outlive the view when the fragment comes
        // back from the back stack.
        showAttachments();
        // Back asks before the entered post is dropped, as the Cancel button does.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The key listener only hears keys while this view has focus, which is why the two calls
        // above are needed.
        getView().setOnKeyListener((v, keyCode, event) -> onBackKey(keyCode, event));
    }

    private boolean onBackKey(int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so one press opens one dialog; returning true stops
        // the activity from also going back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAttachFile:
                showAttachOptions();
                break;
            case R.id.btnPost:
                submitPost();
                break;
            case R.id.btnCancel:
                showCancelDialog();
                break;
            case R.id.txtStartRecord:
                startRecording();
                break;
            case R.id.txtStop:
                stopRecording();
                break;
            case R.id.imgCancel:
                clearAttachments();
                break;
        }
    }

    /**
     * A post carries one kind of media, so choosing a kind drops what was attached before.
     */
    private void showAttachOptions() {
        // No dialog is shown until requestMediaPermissions reports true.
        if (getActivity() == null || !requestMediaPermissions()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_post_title)
                .setItems(new CharSequence[]{getString(R.string.post_image), getString(R.string.post_video),
                        getString(R.string.record_post_audio)}, this::onAttachOptionSelected)
                .show();
    }

    /**
     * which is the index in the items array: 0 images, 1 video, 2 audio.
     */
    private void onAttachOptionSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Images accumulate across several picks, so only a switch from another kind of
                // media clears the list.
                if (!postFileType.equals("Image")) {
                    clearAttachments();
                }
                if (filePaths.size() >= MAX_IMAGES) {
                    Toast.makeText(getActivity(), R.string.post_limit, Toast.LENGTH_LONG).show();
                    return;
                }
                // The picker is limited to the free slots: with 3 images attached, it allows 2
                // more.
                MultiImageSelector.create().multi().count(MAX_IMAGES - filePaths.size()).showCamera(true).start(this, REQUEST_IMAGES);
                break;
            case 1:
                // Because the list is cleared first, a cancelled video pick leaves nothing
                // attached.
                clearAttachments();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file_upload)), REQUEST_VIDEO);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), getString(R.string.please_install_file_manager), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                clearAttachments();
                // Only shows the start button; recording begins when txtStartRecord is tapped.
                frmAudioStartRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or empty result changes nothing here; for a video, the earlier attachments
        // were already cleared when the option was chosen.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGES) {
            ArrayList<String> paths = intent.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (paths != null && paths.size() > 0) {
                // New paths are appended to the list, so earlier images of the same post stay.
                filePaths.addAll(paths);
                postFileType = "Image";
            }
            showAttachments();
        } else if (requestCode == REQUEST_VIDEO) {
            try {
                // Null when the Uri cannot be turned into a path; then no thumbnail is made and
                // the invalid-file toast is shown.
                String videoPath = FileHelper.getPathFromUri(getActivity(), intent.getData());
                Bitmap thumbnail = videoPath == null ? null
                        : ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                if (thumbnail == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_choose_valid_file), Toast.LENGTH_LONG).show();
                    return;
                }
                // Size is checked only after a thumbnail was made; an oversized video leaves
                // nothing attached.
                if (isTooLarge(videoPath)) {
                    return;
                }
                filePaths.add(videoPath);
                postFileType = "Video";
                imgFile.setImageBitmap(thumbnail);
                showAttachments();
                // Posting waits for the thumbnail file; onThumbnailSaved adds it after the video.
                btnPost.setEnabled(false);
                presenter.saveThumbnail(thumbnail);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The thumbnail just written is the newest file of the thumbnail directory.
     */
    @Override
    public void onThumbnailSaved() {
        // Post is enabled again whatever happens next, so a cleared or replaced attachment never
        // leaves it disabled.
        btnPost.setEnabled(true);
        // If the media was cleared or changed while the thumbnail was being written, the thumbnail
        // file is not attached.
        if (getActivity() == null || !postFileType.equals("Video")) {
            return;
        }
        File[] thumbs = new File(((HomeActivity) getActivity()).getThumbDirectory()).listFiles();
        File newest = null;
        if (thumbs != null) {
            for (File thumb : thumbs) {
                // With >=, a later entry with an equal time wins; listFiles gives no fixed order,
                // so the outcome of a tie depends on the listing.
                if (newest == null || thumb.lastModified() >= newest.lastModified()) {
                    newest = thumb;
                }
            }
        }
        // A size of 1 means only the video is in the list, so a repeated callback cannot add a
        // second thumbnail.
        if (newest != null && filePaths.size() == 1) {
            filePaths.add(newest.getAbsolutePath());
        }
    }

    private void startRecording() {
        if (getActivity() == null) {
            return;
        }
        // A millisecond timestamp keeps each recording's file name distinct.
        String audioPath = ((HomeActivity) getActivity()).getAppDirectory() + File.separator + System.currentTimeMillis() + "_AudioThoughts.aac";
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // ADTS framing produces a standalone .aac stream that needs no MP4 container.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioPath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
        // The options dialog cleared the list first, so the audio sits at index 0, which is where
        // stopRecording and showAttachments read it.
        filePaths.add(audioPath);
        frmAudioStartRecord.setVisibility(View.GONE);
        frmAudioRecording.setVisibility(View.VISIBLE);
        // Attaching and posting stay off until Stop, so nothing reads or sends the file while it
        // is still being written.
        btnAttachFile.setEnabled(false);
        btnPost.setEnabled(false);
        txtStop.setText(getString(R.string.post_news_record_stop));
        recordingSeconds = 0;
        txtRecordingTime.setText(String.format(Locale.US, "%d:%02d", 0, 0));
        // Long.MAX_VALUE makes the countdown practically endless; it serves as a one-second ticker
        // and is cancelled in releaseRecorder.
        recordingTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick comes at once and shows 0:00; after 75 seconds the clock reads
                // 1:15.
                txtRecordingTime.setText(String.format(Locale.US, "%d:%02d", recordingSeconds / 60, recordingSeconds % 60));
                recordingSeconds++;
            }

            @Override
            public void onFinish() {

            }
        };
        recordingTimer.start();
        // Fades the record icon from full to none over 800 ms and back again, repeating until
        // stopRecording cancels the animation.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(800);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        imgRec.startAnimation(blinkAnimation);
    }

    private void stopRecording() {
        // A second tap on Stop, after the recorder has been released, does nothing.
        if (mediaRecorder == null) {
            return;
        }
        releaseRecorder();
        blinkAnimation.cancel();
        frmAudioRecording.setVisibility(View.GONE);
        btnAttachFile.setEnabled(true);
        btnPost.setEnabled(true);
        // Index 0 is the recorded file; an oversized recording is dropped, which leaves the post
        // without media.
        if (isTooLarge(filePaths.get(0))) {
            filePaths.clear();
        } else {
            postFileType = "Audio";
            imgFile.setImageResource(R.drawable.my_thoughts_audio);
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.post_news_record_audio_completed), Toast.LENGTH_LONG).show();
        }
        showAttachments();
    }

    private void releaseRecorder() {
        try {
            // stop throws a RuntimeException when no usable data was recorded, e.g. when Stop is
            // tapped right after start; release must still run.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // The ticker is stopped here as well, so every path that releases the recorder also stops
        // the clock.
        recordingTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen in the middle of a recording still frees the microphone and stops the
        // clock.
        if (mediaRecorder != null) {
            releaseRecorder();
        }
        super.onDestroyView();
    }

    /**
     * Files over 10 MB are refused, as on the issue form.
     */
    private boolean isTooLarge(String path) {
        // Compares whole megabytes after integer division: a 10.9 MB file counts as 10 and passes,
        // so only files of 11,534,336 bytes and up are refused; a missing file has length 0 and
        // passes.
        if (new File(path).length() / 1024 / 1024 > 10) {
            Toast.makeText(getActivity(), getString(R.string.post_issue_error_file_size_large), Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    private void clearAttachments() {
        filePaths.clear();
        postFileType = "None";
        // Also enables Post again if a pending thumbnail had disabled it; onThumbnailSaved then
        // finds the type is no longer Video and adds nothing.
        btnPost.setEnabled(true);
        frmAudioStartRecord.setVisibility(View.GONE);
        frmAudioRecording.setVisibility(View.GONE);
        showAttachments();
    }

    /**
     * Images show as a list with their count; a video or an audio shows as one file with its size.
     */
    private void showAttachments() {
        // Both flags require a non-empty list, so a type that is set while no paths remain shows
        // nothing.
        boolean images = postFileType.equals("Image") && filePaths.size() > 0;
        boolean singleFile = (postFileType.equals("Video") || postFileType.equals("Audio")) && filePaths.size() > 0;
        recyclerView.setVisibility(images ? View.VISIBLE : View.GONE);
        txtUploadImageCount.setVisibility(images ? View.VISIBLE : View.GONE);
        txtUploadImageCount.setText(filePaths.size() + "/" + MAX_IMAGES);
        frmFile.setVisibility(singleFile ? View.VISIBLE : View.GONE);
        if (singleFile) {
            // Size of the first path, the video or the audio, in whole kilobytes, e.g. 2,560,000
            // bytes shows as 2500.KB.
            txtFileSize.setText(new File(filePaths.get(0)).length() / 1024 + ".KB");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showCancelDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.cancelAlertDialog_title);
            builder.setMessage(R.string.cancelAlertDialog_msg);
            // Not cancelable, so the user must answer Yes or No; a tap outside does not dismiss
            // the dialog.
            builder.setCancelable(false);
            // Yes pops this fragment, dropping the typed text and the attachments without
            // uploading anything.
            builder.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> getFragmentManager().popBackStack());
            builder.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

    private void submitPost() {
        // Both fields are trimmed, so input of only whitespace counts as empty.
        String title = edtTitle.getText().toString().trim();
        String description = edtDescription.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            edtTitle.setError(getString(R.string.title_withoutbody));
            edtTitle.requestFocus();
            return;
        } else if (TextUtils.isEmpty(description)) {
            edtDescription.setError(getString(R.string.description_withoutbody));
            edtDescription.requestFocus();
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (filePaths.size() > 0) {
            // filePaths goes to the service in the order built above, e.g. the video and then its
            // thumbnail, with postFileType naming the kind.
            Intent serviceIntent = new Intent(getActivity(), MultipleFileUploadServices.class);
            serviceIntent.putStringArrayListExtra("request_post_image_file_paths", filePaths);
            serviceIntent.putExtra("request_post_title", title);
            serviceIntent.putExtra("request_post_description", description);
            serviceIntent.putExtra("post_type", "post_mythoughts");
            serviceIntent.putExtra("post_file_type", postFileType);
            getActivity().startService(serviceIntent);
        } else {
            // An explicit class together with the action, so the broadcast reaches only
            // CallMultipleFileUploadReceiver, carrying the title, the description and a "None"
            // type.
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("celebrity.upload.complete.LiveAskCelebrity");
            broadcastIntent.setClass(getActivity(), CallMultipleFileUploadReceiver.class);
            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
            broadcastIntent.putExtra("EXTRA_KEY_TITLE", title);
            broadcastIntent.putExtra("EXTRA_KEY_DESCRIPTION", description);
            broadcastIntent.putExtra("post_file_type", "None");
            broadcastIntent.putExtra("post_type", "post_mythoughts");
            getActivity().sendBroadcast(broadcastIntent);
        }
        // The screen closes at once; the upload or the post carries on in the service or the
        // receiver without it.
        getFragmentManager().popBackStack();
    }
}
