/*
 * Runs the form for posting an issue: a title, a description, a category chosen from a
 * three-column grid, a district from a spinner, and at most two attachments. Attachments can be
 * images from a multi-image selector, audio recorded inline or through a recorder dialog, or one
 * document from a file chooser. Each attachment's path goes into filePaths and a typed ContentType
 * entry goes into contentItems, and the size checks later trim the last entry of both lists.
 * Picker and recorder results come back through onActivityResult, where the request code picks the
 * branch. submitPost checks the fields, then either starts the upload service with the attachments
 * or sends a broadcast when there are none, and leaves the screen by popping the back stack.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.FileHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.ContentType;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserSession;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business.ComplaintTypeAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.business.ContentAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.postissue.dialogrecorder.DialogAudioRecorderFragment;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.receivers.CallMultipleFileUploadReceiver;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;
import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener for every control, so onClick dispatches on view id.
 */
public class PostIssueFragment extends MvpFragment<PostIssuePresenter> implements View.OnClickListener, PostIssueView {
    @BindView(R.id.btnAttachFile)
    IMDButton btnAttachFile;
    @BindView(R.id.btnPost)
    IMDButton btnPost;
    @BindView(R.id.edtTitle)
    IMDEditText edtTitle;
    @BindView(R.id.edtDescription)
    IMDMultiLineEditText edtDescription;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewComplientType)
    RecyclerView recyclerViewComplientType;
    @BindView(R.id.spinDistrict)
    Spinner spinDistrict;
    @BindView(R.id.frmAudioStartRecord)
    FrameLayout frmAudioStartRecord;
    @BindView(R.id.frmAudioRecording)
    FrameLayout frmAudioRecording;
    @BindView(R.id.txtRecordingTime)
    IMDTextView txtRecordingTime;
    @BindView(R.id.txtStop)
    IMDTextView txtStop;
    @BindView(R.id.txtStartRecord)
    IMDTextView txtStartAudio;
    @BindView(R.id.imgRec)
    ImageView imgRec;
    /**
     * The document last chosen in the file picker; it is kept only so its length can be measured.
     */
    File selectedFile;
    /**
     * Size in whole megabytes from integer division, so a 10.9 MB file becomes 10 and passes the
     * over-10 check in checkFileSize.
     */
    Long fileSizeMb;
    /**
     * Built in onViewCreated from createPresenter, then attached to the host HomeActivity.
     */
    PostIssuePresenter presenter;
    /**
     * Non-null only while an inline recording is running; the stop branch of toggleRecording and
     * onDestroyView release it and set it to null.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Drives the elapsed-time label while recording; it counts up and is cancelled on stop, on a
     * failed prepare, or when the view is destroyed.
     */
    private CountDownTimer recordingTimer;
    private Animation blinkAnimation;
    /**
     * Filled from the district_en array; in submitPost, position 0 counts as no district chosen.
     */
    private ArrayAdapter districtAdapter;
    private ComplaintTypeAdapter categoryAdapter;
    /**
     * Position of the tapped category, stored as a string; null until a tap, and submitPost
     * rejects it while it is null or empty.
     */
    private String selectedCategory;
    /**
     * Paths of the attachments to upload; showAttachOptions and openImagePicker keep new picks
     * from going past two.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Typed entries ("image", "audio", "file") that the attachment list shows and the upload
     * service receives; the type strings allow only one audio and one file.
     */
    ArrayList<ContentType> contentItems = new ArrayList<>();
    private boolean isAudioSelected;
    /**
     * The start click sets this to false so the next toggleRecording starts a recording; the start
     * branch sets it to true, and it stays true after stopping, so a stop click always runs the
     * stop branch.
     */
    private Boolean isRecording = false;
    /**
     * Counts 600 ms timer ticks; the label shows half of this as seconds, so each displayed second
     * takes 1.2 s.
     */
    private int recordingTicks = 0;
    /**
     * Replaced in setupCategoryList; the entries' setLoggedIn flag marks the chosen category.
     */
    private List<UserSession> categories = new ArrayList<>();
    /**
     * -1 means nothing selected yet, which also tells selectCategory there is no previous entry to
     * clear.
     */
    private int selectedCategoryPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.post_issue_fragment;
    }

    /**
     * The PostIssueView callbacks for loading and completion do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Called once from onViewCreated; the presenter gets this fragment as its view.
     */
    protected PostIssuePresenter createPresenter() {
        return new PostIssuePresenter(this);
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Sets the flag on the new entry, clears it on the old one, refreshes the grid and stores the
     * new position. Example: with 2 selected, tapping 5 sets entry 5 true and entry 2 false.
     * Tapping the selected entry again changes nothing. A position outside the list throws from
     * List.get.
     */
    public void selectCategory(int position) {
        if (selectedCategoryPosition != position) {
            categories.get(position).setLoggedIn(true);

            if (selectedCategoryPosition >= 0) {
                categories.get(selectedCategoryPosition).setLoggedIn(false);
            }

            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }

            selectedCategoryPosition = position;
        }
    }

    /**
     * Removes the path at the given position and hides the attachment list once no paths remain.
     */
    public void removeFile(int position) {
        filePaths.remove(position);
        if (filePaths.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * setupRecordingLayout must run before the recycler is used, because it replaces the
     * recycler's layout params with screen-sized ones.
     */
    public void initViews() {
        setupRecordingLayout();
        btnAttachFile.setOnClickListener(this);
        btnPost.setOnClickListener(this);
        txtStop.setOnClickListener(this);
        txtStartAudio.setOnClickListener(this);

        if (getActivity() != null) {
            // The attachment previews scroll horizontally in one row.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        // Red rounded pill behind the stop label, built in code rather than from a drawable
        // resource.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(Color.RED);
        shapeDrawable.setCornerRadius(20);
        txtStop.setBackground(shapeDrawable);

        if (getActivity() != null) {
            // White pill with a 5 px blue border behind the start label; reading the colour needs
            // the activity, hence the guard.
            GradientDrawable shapeDrawableStart = new GradientDrawable();
            shapeDrawableStart.setColor(Color.WHITE);
            shapeDrawableStart.setStroke(5, getActivity().getResources().getColor(R.color.blue));
            shapeDrawableStart.setCornerRadius(20);
            txtStartAudio.setBackground(shapeDrawableStart);
        }

        setupCategoryList();
        setupDistrictSpinner();
    }

    /**
     * Gives the recycler and the recording frame the same size, the full screen width and a third
     * of the height, so swapping them does not shift the layout. Example: a 1080x1920 display
     * gives 1080x640. The same params object is shared by both views.
     */
    public void setupRecordingLayout() {
        if (getActivity() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = displayMetrics.widthPixels;
            params.height = (displayMetrics.heightPixels / 3);
            recyclerView.setLayoutParams(params);
            frmAudioRecording.setLayoutParams(params);
        }
    }

    /**
     * Three-column vertical grid; the adapter is given this fragment along with the list.
     */
    public void setupCategoryList() {
        if (getActivity() != null) {
            categories = buildComplaintCategories();
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
            recyclerViewComplientType.setLayoutManager(mLayoutManager);
            categoryAdapter = new ComplaintTypeAdapter(this, getActivity(), categories);
            recyclerViewComplientType.setAdapter(categoryAdapter);
        }
    }

    /**
     * Uses the platform's simple dropdown item layout for the district names.
     */
    private void setupDistrictSpinner() {
        if (getActivity() != null) {
            districtAdapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.district_en, android.R.layout.simple_spinner_dropdown_item);
            spinDistrict.setAdapter(districtAdapter);
        }
    }

    /**
     * One unselected entry per string in complaintCategory_en, in resource order, so a grid
     * position equals the array index. Returns an empty list when the fragment is detached.
     */
    private List<UserSession> buildComplaintCategories() {
        List<UserSession> categories = new ArrayList<>();

        if (getActivity() != null) {
            String[] categoryArray = getActivity().getResources().getStringArray(R.array.complaintCategory_en);
            for (String category : categoryArray) {
                categories.add(new UserSession(category, false));
            }
        }

        return categories;
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: Yes leaves the screen and drops the
     * input, No only closes the dialog.
     */
    private void showCancelDialog() {
        if (getActivity() != null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.cancelAlertDialog_title);
            builder.setMessage(R.string.cancelAlertDialog_msg);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> dismissDialog(dialog, which));

            builder.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> finishActivity(dialog, which));
            builder.show();
        }
    }

    /**
     * Closes only the dialog; the screen stays open.
     */
    private static void finishActivity(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Pops this fragment off the back stack, which is how Yes leaves the screen.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        getFragmentManager().popBackStack();
    }

    /**
     * With exactly two attachments it only re-enables the button and shows a toast. Otherwise it
     * lists three options whose indexes 0, 1 and 2 map to image, audio and file in
     * onAttachOptionSelected. Cancelling the dialog re-enables the attach button, which onClick
     * disabled before calling here.
     */
    public void showAttachOptions() {
        if (filePaths != null && filePaths.size() == 2) {
            enableAttachButton();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.you_cant_select_more_tahn_two_content), Toast.LENGTH_LONG).show();
            }
        } else {
            if (getActivity() != null) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.choose_post_title);
                builder.setItems(new CharSequence[]{
                                getActivity().getString(R.string.post_image),
                                getActivity().getString(R.string.record_post_audio),
                                getActivity().getString(R.string.post_file)},
                        (dialog, which) -> onAttachOptionSelected(dialog, which));

                android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.setOnCancelListener(dialog1 -> onRecorderCancelled(dialog1));
                dialog.show();
            }
        }
    }

    public void enableAttachButton() {
        btnAttachFile.setClickable(true);
    }

    /**
     * Made unclickable while the options dialog is up so a second tap cannot open another; the
     * cancel listener, a choice, or onActivityResult make it clickable again.
     */
    public void disableAttachButton() {
        btnAttachFile.setClickable(false);
    }

    private void onRecorderCancelled(DialogInterface dialog) {
        enableAttachButton();
    }

    /**
     * Re-enables the attach button first, then acts only if requestMediaPermissions returns true.
     * Image picks go to openImagePicker, which applies the count limit. Audio and file picks first
     * scan contentItems case-insensitively and stop with a toast if that type is already attached.
     */
    private void onAttachOptionSelected(DialogInterface dialog, int which) {
        enableAttachButton();
        if (requestMediaPermissions()) {
            {
                switch (which) {
                    case 0:
                        if (!isAudioSelected) {
                            isAudioSelected = true;
                        }
                        openImagePicker();
                        break;
                    case 1:
                        if (contentItems != null && contentItems.size() > 0) {
                            for (int i = 0; i < contentItems.size(); i++) {
                                if (getActivity() != null && contentItems.get(i).getType().equalsIgnoreCase("audio")) {
                                    Toast.makeText(getActivity(), getString(R.string.you_cant_select_more_then_one_audio), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        }
                        isAudioSelected = false;
                        showAudioRecorder();
                        break;
                    case 2:
                        if (contentItems != null && contentItems.size() > 0) {
                            for (int i = 0; i < contentItems.size(); i++) {
                                if (getActivity() != null && contentItems.get(i).getType().equalsIgnoreCase("file")) {
                                    Toast.makeText(getActivity(), getString(R.string.you_cant_select_more_then_one_file), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        }
                        openFilePicker();
                        break;
                }
            }
        }
    }

    /**
     * Tapping the category and cancel ids is handled here too, though initViews does not register
     * those listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                showCancelDialog();
                break;
            case R.id.txtCategory:
                // The category view carries its grid position as a tag stored under the
                // R.id.txtCategory key; a missing tag would fail the Integer unboxing.
                int tag = (Integer) view.getTag(R.id.txtCategory);
                selectedCategory = "" + tag;
                selectCategory(tag);
                break;
            case R.id.txtStartRecord:
                // Swaps the start frame for the recording frame and forces isRecording to false so
                // toggleRecording takes the start branch.
                frmAudioStartRecord.setVisibility(View.GONE);
                frmAudioRecording.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                isRecording = false;
                toggleRecording();
                break;
            case R.id.txtStop:
                // Hides both recording frames and shows the list again; isRecording is still true
                // here, so toggleRecording stops and saves the recording.
                frmAudioStartRecord.setVisibility(View.GONE);
                frmAudioRecording.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                toggleRecording();
                break;
            case R.id.btnAttachFile:
                disableAttachButton();
                showAttachOptions();
                break;
            case R.id.btnPost:
                submitPost();
                break;
        }
    }

    /**
     * Attaching the presenter and setting the toolbar title cast the activity to HomeActivity. The
     * input types make the title capitalise each word and the description capitalise sentences
     * over several lines.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (getActivity() != null) {
            presenter.attach((HomeActivity) getActivity());
            ((HomeActivity) getActivity()).setToolbarTitle(getString(R.string.post_issue));
            edtTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            edtDescription.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        initViews();
        // The root view must be focusable and focused, or the key listener never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> onBackKey(v, keyCode, event));
    }

    /**
     * Cancels the timer and releases the recorder before super tears the view down, so no
     * recording or tick outlives the screen.
     */
    @Override
    public void onDestroyView() {
        if (recordingTimer != null) {
            recordingTimer.cancel();
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroyView();
    }

    /**
     * Acts only on ACTION_DOWN, so one back press opens one dialog; the back key is consumed and
     * the cancel dialog decides whether to leave.
     */
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showCancelDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only request code 208. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the
     * three results sum to 0 only when all are granted. Example: one denied gives -1 and shows the
     * explanation dialog. Other request codes go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 208) {
            if (getActivity() != null && android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) +
                    android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) + android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showAttachOptions();
            } else if (getActivity() != null) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.need_permission));
                builder.setMessage(getString(R.string.app_needs_permission_external_and_camera));
                builder.setPositiveButton(getString(R.string.grant), (dialog, which) -> openAppSettings(dialog, which));

                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> cancelPermissionDialog(dialog, which));
                builder.create().show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private static void cancelPermissionDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Runs when Grant is pressed. If the system would show a rationale for any of the four
     * permissions, checkStoragePermissions asks again. If it would show none, as after a permanent
     * denial, the app's system settings page opens and the dialog is dismissed.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
            checkStoragePermissions();
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            if (getActivity() != null) {
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
            dialog.dismiss();
        }
    }

    /**
     * Allows two images minus what is already attached. Example: one attachment gives a count of
     * 1, and two attachments show a toast and return without opening the selector. The selector
     * shows the camera and returns with request code 123.
     */
    public void openImagePicker() {
        int maxCount = 2;
        int alreadySelectedImagesCount = filePaths.size();
        if (alreadySelectedImagesCount > 0) {
            maxCount = 2 - filePaths.size();
            if (maxCount == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                frmAudioRecording.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.post_limit, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
        MultiImageSelector.create().multi().count(maxCount).showCamera(true).start(PostIssueFragment.this, 123);
    }

    /**
     * The dialog's target is this fragment with request code 222; the 222 branch of
     * onActivityResult reads the recorded path from the "audio_file_path" extra.
     */
    public void showAudioRecorder() {
        DialogAudioRecorderFragment recorderFragment = new DialogAudioRecorderFragment();
        recorderFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        recorderFragment.setTargetFragment(this, 222);
        recorderFragment.show(getFragmentManager(), "DialogAudioRecorderFragment");
    }

    /**
     * Only RESULT_OK results are processed, but every path through here ends by re-enabling the
     * attach button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                recyclerView.setVisibility(View.VISIBLE);
                frmAudioRecording.setVisibility(View.GONE);
                // Every selected image path is added to filePaths and to contentItems as an
                // "image" entry.
                ArrayList<String> path = intent.getStringArrayListExtra("select_result");
                if (filePaths != null && path != null) {
                    for (int i = 0; i < path.size(); i++) {
                        filePaths.add(path.get(i));
                        contentItems.add(new ContentType("image", "", path.get(i)));
                    }
                }
                refreshContentList();

            } else if (requestCode == 222) {
                Bundle extra = intent.getExtras();
                if (extra != null && extra.containsKey("audio_file_path")) {
                    onAudioRecorded(extra.getString("audio_file_path"));
                }
            } else if (requestCode == 555) {
                recyclerView.setVisibility(View.VISIBLE);
                try {
                    Uri uri = intent.getData();
                    String adharPath = null;
                    if (getActivity() != null) {
                        adharPath = FileHelper.getPathFromUri(getActivity(), uri);
                        if (adharPath != null && (adharPath.contains(".doc") || adharPath.contains(".docx") || adharPath.contains(".pdf") || adharPath.contains(".txt"))) {
                            // The path count before resolving shows whether any branch below
                            // actually added a path, which decides whether a size check and a
                            // content entry follow.
                            int countBefore = filePaths.size();
                            if (FileHelper.isDocumentUri(uri)) {
                                // A document id has the form volume:relative path. Example:
                                // "primary:Download/a.pdf" becomes the external storage root plus
                                // "/Download/a.pdf".
                                String docId = DocumentsContract.getDocumentId(uri);
                                String[] split = docId.split(":");
                                String type = split[0];
                                if ("primary".equalsIgnoreCase(type)) {
                                    String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                                    filePaths.add(path);
                                } else {
                                    // Any other volume, such as "ABCD-1234:docs/a.pdf", is split
                                    // at the first colon after index 0 into the identifier and the
                                    // relative path. The identifier is matched to a real root by
                                    // getStorageRootPath, and the path is added only if the file
                                    // exists and can be read.
                                    String sdcardIdentifier = docId.substring(0, docId.indexOf(':', 1));
                                    String uriPath = docId.substring(docId.indexOf(':', 1) + 1);
                                    String rootUriPath = getStorageRootPath(getContext(), sdcardIdentifier);

                                    // ensure we have root URI path
                                    if (rootUriPath != null) {
                                        String fullPath = rootUriPath + "/" + uriPath;
                                        File result = new File(fullPath);

                                        if (result.exists() && result.canRead()) {
                                            filePaths.add(fullPath);
                                        }
                                    }
                                }
                            } else {
                                filePaths.add(adharPath);
                            }

                            if (filePaths.size() > countBefore) {
                            // Measures the path just added, records it as a "file" entry, then
                            // lets checkFileSize drop both again if it is too large.
                            selectedFile = new File(filePaths.get(filePaths.size() - 1));
                            fileSizeMb = selectedFile.length() / 1024 / 1024;
                            if (filePaths != null) {
                                contentItems.add(new ContentType("file", "", filePaths.get(filePaths.size() - 1)));
                            }
                            checkFileSize();
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.please_choose_valid_file), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                refreshContentList();

            }
        }
        enableAttachButton();
    }

    /**
     * Looks for an app external cache directory whose absolute path contains the volume identifier
     * and returns the path up to and including it. Example:
     * "/storage/ABCD-1234/Android/data/…/cache" with "ABCD-1234" gives "/storage/ABCD-1234".
     * Returns null if there are no cache dirs or none match.
     */
    public static String getStorageRootPath(Context context, String sdcard) {
        File[] externalCacheDirs = context.getExternalCacheDirs();
        if (externalCacheDirs != null) {
            for (File currentFile : externalCacheDirs) {
                if (currentFile != null) {
                    String rawExternalStorage = currentFile.getAbsolutePath();
                    if (rawExternalStorage != null) {
                        int index = rawExternalStorage.indexOf(sdcard);
                        if (index != -1) {
                            return rawExternalStorage.substring(0, index) + sdcard;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A size over 10 MB removes the file just chosen (the last entry) from filePaths and
     * contentItems.
     */
    public void checkFileSize() {
        // The check is skipped when the fragment is detached. Because of the whole-megabyte
        // rounding, only files of 11 MB or more are dropped.
        if (getActivity() != null && fileSizeMb > 10) {
            filePaths.remove(filePaths.size() - 1);
            contentItems.remove(contentItems.size() - 1);
            Toast.makeText(getActivity(), getString(R.string.post_issue_error_file_size_large), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Measures the last path in filePaths, the recording just added, in whole megabytes. Above
     * 10 MB it is removed, the same as for files.
     */
    public void checkAudioSize() {
        File file = new File(filePaths.get(filePaths.size() - 1));
        Long fileSize = file.length() / 1024 / 1024;
        GradientDrawable shapeDrawable = new GradientDrawable();
        if (getActivity() != null) {
            shapeDrawable.setColor(getActivity().getResources().getColor(R.color.blue));
        }
        shapeDrawable.setCornerRadius(10);
        // As with files, rounding down means only recordings of 11 MB or more are removed, and
        // nothing is removed while detached.
        if (getActivity() != null && fileSize > 10) {
            filePaths.remove(filePaths.size() - 1);
            contentItems.remove(contentItems.size() - 1);
            Toast.makeText(getActivity(), getString(R.string.post_issue_error_file_size_large), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks in this order: district, category, title, description; the first failure shows its
     * message and returns. Files go to MultipleFileUploadServices together with the typed
     * contentItems. With no attachments, a broadcast goes straight to
     * CallMultipleFileUploadReceiver with post_file_type "None". Both routes end by popping the
     * back stack.
     */
    public void submitPost() {
        String title = edtTitle.getText().toString().trim();
        String description = edtDescription.getText().toString().trim();
        String categoryId = getSelectedCategory();
        String districtId = "" + spinDistrict.getSelectedItemPosition();
        if (districtId.equalsIgnoreCase("0")) {
            showAlertDialog(null, getString(R.string.select_district_for_post));
            return;
        }
        // Spinner position 0 is the placeholder, so the id sent is the position minus one.
        // Example: position 3 becomes "2".
        districtId = "" + (Integer.parseInt(districtId) - 1);
        if (TextUtils.isEmpty(categoryId)) {
            showAlertDialog(null, getString(R.string.select_category_for_grievance));
            return;
        } else if (TextUtils.isEmpty(title)) {
            edtTitle.setError(getString(R.string.title_withoutbody));
            edtTitle.requestFocus();
            return;
        } else if (TextUtils.isEmpty(description)) {
            edtDescription.setError(getString(R.string.description_withoutbody));
            edtDescription.requestFocus();
            return;
        }

        if (filePaths.size() > 0) {
            if (getActivity() == null)
                return;

            Intent mServiceIntent = new Intent(getActivity(), MultipleFileUploadServices.class);
            mServiceIntent.setClass(getActivity(), MultipleFileUploadServices.class);
            mServiceIntent.putStringArrayListExtra("request_post_image_file_paths", filePaths);
            mServiceIntent.putExtra("request_post_title", title);
            mServiceIntent.putExtra("request_post_description", description);
            mServiceIntent.putExtra("post_type", "post_issue");
            mServiceIntent.putExtra("complaint_type", categoryId);
            mServiceIntent.putExtra("request_post_aadhar", "");
            mServiceIntent.putExtra("district_position", districtId);
            mServiceIntent.putParcelableArrayListExtra("Type", contentItems);
            getActivity().startService(mServiceIntent);
        } else {
            if (getActivity() == null)
                return;

            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("celebrity.upload.complete.LiveAskCelebrity");
            broadcastIntent.setClass(getActivity(), CallMultipleFileUploadReceiver.class);
            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
            broadcastIntent.putExtra("EXTRA_KEY_DESCRIPTION", description);
            broadcastIntent.putExtra("EXTRA_KEY_TITLE", title);
            broadcastIntent.putExtra("post_file_type", "None");
            broadcastIntent.putExtra("post_type", "post_issue");
            broadcastIntent.putExtra("complaint_type", categoryId);
            broadcastIntent.putExtra("district_position", districtId);
            broadcastIntent.putExtra("EXTRA_AADHAR", "");
            getActivity().sendBroadcast(broadcastIntent);
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Accepts any MIME type that can be opened as a stream, through a chooser with request code
     * 555. With no handler installed it shows a toast instead.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.select_file_upload)),
                    555);
        } catch (ActivityNotFoundException ex) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), getString(R.string.please_install_file_manager), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The start branch sets up the recorder, timer and blink animation, and the stop branch saves
     * the result. The output path is added to filePaths before prepare, so a failed prepare
     * removes it again and restores the buttons and list. The stop branch adds an "audio" entry
     * for the last path, runs the size check and refreshes the list.
     */
    public void toggleRecording() {
        if (!isRecording) {
            txtStop.setText(getString(R.string.post_news_record_stop));
            btnAttachFile.setEnabled(false);
            btnPost.setEnabled(false);
            recordingTicks = 0;

            // Long.MAX_VALUE as the duration means the timer never finishes on its own; only
            // cancel stops it.
            recordingTimer = new CountDownTimer(Long.MAX_VALUE, 600) {
                @Override
                public void onTick(long l) {
                    recordingTicks++;
                    // Two 600 ms ticks count as one displayed second. Example: 125 ticks gives 62,
                    // shown as "1:02".
                    int value = (int) (recordingTicks / 2);
                    int minutes = value / 60;
                    int seconds = value % 60;
                    txtRecordingTime.setText(String.format(Locale.US, "%d:%02d", minutes, seconds));
                }

                @Override
                public void onFinish() {

                }
            };


            isRecording = true;
            mediaRecorder = new MediaRecorder();
            // The file name is the current time in milliseconds plus a fixed suffix, placed in the
            // external storage root as an AAC ADTS stream.
            String audioPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + "_AudioAskCeleb.aac";
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioPath);
            // The record icon fades from opaque to clear over 800 ms and back, repeating 100
            // times, unless the stop branch cancels it sooner.
            blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
            blinkAnimation.setDuration(800);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(100);
            imgRec.startAnimation(blinkAnimation);
            filePaths.add(audioPath);
            recordingTimer.start();
            try {
                mediaRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                filePaths.remove(filePaths.size() - 1);
                mediaRecorder.release();
                mediaRecorder = null;
                recordingTimer.cancel();
                blinkAnimation.cancel();
                btnAttachFile.setEnabled(true);
                btnPost.setEnabled(true);
                frmAudioRecording.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                return;
            }
            try {
                mediaRecorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            isRecording = true;
        } else {
            if (mediaRecorder != null) {
                // Stop or reset can throw if the recorder never started; release runs in finally
                // so the recorder is freed either way.
                try {
                    mediaRecorder.stop();
                    mediaRecorder.reset();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    mediaRecorder.release();
                }
                mediaRecorder = null;
                recordingTimer.cancel();
                blinkAnimation.cancel();
                btnAttachFile.setEnabled(true);
                btnPost.setEnabled(true);
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(filePaths.get(0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                contentItems.add(new ContentType("audio", "", filePaths.get(filePaths.size() - 1)));
                checkAudioSize();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), getString(R.string.post_news_record_audio_completed), Toast.LENGTH_LONG).show();
                refreshContentList();
            }
        }
    }

    /**
     * Handles a path returned by the recorder dialog: it adds the path, records an "audio" entry,
     * runs the same size check and toast as the inline stop branch, then refreshes.
     */
    public void onAudioRecorded(String audioPath) {
        filePaths.add(audioPath);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePaths.get(0));

        } catch (IOException e) {
            e.printStackTrace();
        }
        contentItems.add(new ContentType("audio", "", filePaths.get(filePaths.size() - 1)));
        checkAudioSize();
        if (getActivity() != null)
            Toast.makeText(getActivity(), getString(R.string.post_news_record_audio_completed), Toast.LENGTH_LONG).show();
        refreshContentList();
    }

    /**
     * Builds a new ContentAdapter from the current contentItems each time rather than notifying
     * the old one, and passes this fragment in two of its arguments.
     */
    public void refreshContentList() {
        if (contentItems != null) {
            recyclerView.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                ContentAdapter contentAdapter = new ContentAdapter(PostIssueFragment.this, getActivity(), contentItems, PostIssueFragment.this);
                recyclerView.setAdapter(contentAdapter);
            }
        }
    }
}
