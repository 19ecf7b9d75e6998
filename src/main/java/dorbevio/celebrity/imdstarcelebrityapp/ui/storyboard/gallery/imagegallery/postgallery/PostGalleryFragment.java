/*
 * Lets the user post up to two images to a gallery album. Clicks go to the presenter, which calls
 * back into the view methods here. Picked image paths collect in attachments and are shown in a
 * horizontal list. On post they are handed, with the selected album's id, to
 * MultipleFileUploadServices, and the fragment pops itself off the back stack. Albums come from
 * the presenter's fetch, storage permissions are checked before the picker opens, and both the
 * Back key and the cancel button ask before leaving.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.model.CelebrityIdModel;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.gallery.imagegallery.postgallery.business.PostGalleryAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class PostGalleryFragment extends MvpFragment<PostGalleryPresenter> implements View.OnClickListener, PostGalleryView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAttachFile)
    AppCompatButton btnAttachFile;
    @BindView(R.id.btnPost)
    AppCompatButton btnPost;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.nestedBottomSheet)
    View nestedBottomSheet;
    @BindView(R.id.frmFile)
    FrameLayout frmFile;
    @BindView(R.id.txtfileSize)
    IMDTextView txtfileSize;
    @BindView(R.id.imgFile)
    ImageView imgFile;
    @BindView(R.id.imgCancel)
    ImageView imgCancel;
    @BindView(R.id.edtTitle)
    IMDEditText edtTitle;
    @BindView(R.id.spnAlbumSelection)
    Spinner spnAlbumSelection;

    /**
     * Set up in initViews from nestedBottomSheet with a peek height of zero.
     */
    BottomSheetBehavior bottomSheet;

    private PostGalleryAdapter adapter;
    /**
     * Image file paths in pick order, and openImagePicker caps new picks so the total stays at
     * two.
     */
    private ArrayList<String> attachments = new ArrayList<>();
    private PostGalleryPresenter presenter;
    /**
     * Albums from the presenter, null until showAlbums runs; submitPost does nothing while it is
     * null.
     */
    private List<CelebrityIdModel> albums;

    public PostGalleryFragment() {
    }

    private static void finishActivity(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Consumes only the key-down of Back, so the matching key-up and all other keys pass through.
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

    private void dismissDialog(DialogInterface dialog, int which) {
        // When none of the three permissions has a rationale to show, the user is sent to this
        // app's settings page; otherwise the permission request is made again.
        if (!shouldShowRequestPermissionRationale("android.permission.CAMERA") && !shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") && !shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
        } else checkStoragePermissions();
    }

    private static void onCancelDialogNo(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private void leaveScreen(DialogInterface dialog, int which) {
        // Pops this fragment, returning to whatever screen was beneath it on the back stack.
        getFragmentManager().popBackStack();
    }

    private static void onExitDialogNo(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Hides both the list and the single-file frame and empties the collected paths.
     */
    private void discardAttachments(DialogInterface dialog, int which) {
        recyclerView.setVisibility(View.GONE);
        frmFile.setVisibility(View.GONE);
        attachments.clear();
    }

    private void tintButtons() {
        // One empty state array makes each ColorStateList a single colour that applies in every
        // state.
        int[][] states = new int[][]{new int[0]};
        int[] colors = new int[]{0xFF99CC00};
        ColorStateList myList = new ColorStateList(states, colors);
        colors = new int[]{0xFF33B5E5};
        ColorStateList attachTint = new ColorStateList(states, colors);
        colors = new int[]{0xFFFFBB33};
        ColorStateList cancelTint = new ColorStateList(states, colors);
        // API 21 uses the platform setter directly and other levels go through ViewCompat, though
        // initViews only calls this at 21 or lower.
        if (Build.VERSION.SDK_INT == 21) {
            btnPost.setBackgroundTintList(myList);
            btnAttachFile.setBackgroundTintList(attachTint);
            btnCancel.setBackgroundTintList(cancelTint);
        } else {
            ViewCompat.setBackgroundTintList(btnPost, myList);
            ViewCompat.setBackgroundTintList(btnAttachFile, attachTint);
            ViewCompat.setBackgroundTintList(btnCancel, cancelTint);
        }
    }

    protected PostGalleryPresenter createPresenter() {
        return new PostGalleryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery_post;
    }

    public void initViews() {
        btnAttachFile.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnPost.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        // Loaded with VectorDrawableCompat and placed at the button's start edge at its intrinsic
        // size.
        VectorDrawableCompat attachmentDrawable = VectorDrawableCompat.create(getActivity().getResources(), R.drawable.ic_attachment_black_24dp, btnAttachFile.getContext().getTheme());
        btnAttachFile.setCompoundDrawablesRelativeWithIntrinsicBounds(attachmentDrawable, null, null, null);

        bottomSheet = BottomSheetBehavior.from(nestedBottomSheet);
        // A zero peek height keeps the bottom sheet fully hidden when collapsed.
        bottomSheet.setPeekHeight(0);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        if (Build.VERSION.SDK_INT <= 21) {
            tintButtons();
        }

    }

    @Override
    public void showLoading() {

    }

    public void openImagePicker() {
        // The limit is two images in total minus those already attached: one existing path gives
        // max 1, and two give 0, which shows the list and a limit toast and skips the picker.
        int max = 2;
        if (attachments.size() > 0) {
            max = 2 - attachments.size();
            if (max == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                frmFile.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.post_limit, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The picker allows multiple selection with a camera entry and reports back to this
        // fragment under request code 123, which onActivityResult checks.
        MultiImageSelector.create().multi()
                .count(max) // Max images can be selected
                .showCamera(true) // Show camera or not
                .start(this, 123);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showAlbums(List<CelebrityIdModel> albumList) {
        // The response may arrive after the fragment has left its activity, and then the albums
        // are dropped.
        if (getActivity() != null) {
            this.albums = albumList;
            // Spinner entries come from the gallery_title string array, not from albumList, while
            // submitPost picks the album at the spinner's selected position.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.gallery_title, R.layout.spinner_language_item);
            spnAlbumSelection.setAdapter(adapter);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void submitPost() {
        if (attachments.size() > 0) {
            // Without a host activity or loaded albums the tap does nothing and the screen stays
            // open.
            if (getActivity() != null && albums != null) {
                Intent intent = new Intent(getActivity(), MultipleFileUploadServices.class);
                intent.setClass(getActivity(), MultipleFileUploadServices.class);
                Collections.reverse(albums);
                // The selected spinner position indexes the album list to choose which celebrityId
                // the upload goes to.
                intent.putExtra("post_id", albums.get(spnAlbumSelection.getSelectedItemPosition()).celebrityId);
                intent.putExtra("post_type", "post_gallery");
                intent.putExtra("post_file_type", "Image");
                intent.putStringArrayListExtra("request_post_image_file_paths", attachments);
                getActivity().startService(intent);
                // The upload runs in the service, so the screen closes right after starting it.
                getFragmentManager().popBackStack();
            }
        } else {
            showAlertDialog(getString(R.string.empty_attachment_title), getString(R.string.empty_attachment));
        }
    }

    @Override
    public void requestAttach() {
        // Below Android M the runtime permission check is skipped; from M on, the picker opens
        // only when checkStoragePermissions returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermissions()) {
            openImagePicker();
        }
    }

    public void addEmptyAttachment() {
        // A null path is appended and the list is redrawn with it, so the adapter gets at least
        // one row.
        attachments.add(null);
        showAttachments(attachments);
    }

    @Override
    public void clearAttachments() {
        if (attachments != null) {
            attachments.clear();
        }
    }

    @Override
    public void removeAttachment(int position) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must get its activity before loadAlbums, because attachActivity injects
        // the Retrofit and Gson the fetch uses, and the cast requires the host to be a
        // HomeActivity.
        presenter = createPresenter();
        presenter.attachActivity((HomeActivity) getActivity());
        presenter.loadAlbums();
        initViews();
        // The root view takes focus so its key listener receives the Back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view1, keyCode, event) -> onBackKey(view1, keyCode, event));
    }

    public void showAttachments(ArrayList<String> attachments) {
        // Each call builds a new adapter over the same attachments list.
        adapter = new PostGalleryAdapter(attachments, getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.alertDialog_title);
        builder.setMessage(R.string.alertDialog_msg);
        // Non-cancelable, so only Yes or No closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> discardAttachments(dialog, which));
        builder.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> onExitDialogNo(dialog, which));
        builder.show();
    }

    @Override
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cancelAlertDialog_title);
        builder.setMessage(R.string.cancelAlertDialog_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alertDialog_Yes, (dialog, which) -> leaveScreen(dialog, which));
        builder.setNegativeButton(R.string.alertDialog_No, (dialog, which) -> onCancelDialogNo(dialog, which));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the picker finished OK with code 123.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 123) {
                recyclerView.setVisibility(View.VISIBLE);
                frmFile.setVisibility(View.GONE);
                // select_result holds the chosen file paths, and they are appended to any already
                // attached.
                List<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                if (attachments != null && stringArrayListExtra != null) {
                    for (int i = 0; i < stringArrayListExtra.size(); i++) {
                        attachments.add(stringArrayListExtra.get(i));
                    }
                }
                // If nothing was picked and nothing was attached, addEmptyAttachment puts a null
                // entry in the list before showing it.
                if (attachments.size() > 0) {
                    showAttachments(attachments);
                } else {
                    addEmptyAttachment();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id in PostGalleryPresenter.dispatchClick, which calls back
        // into this fragment.
        presenter.dispatchClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 205 (checkStoragePermissions) is handled here; other codes go to the superclass.
        if (requestCode == 205) {
            // Each check yields 0 when granted and -1 when denied, so the sum equals
            // PERMISSION_GRANTED (0) only when all three are granted; a single denial gives -1.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") + ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") + ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                // The attach flow is started again now that all three are granted.
                requestAttach();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.permission_alertdialog_title));
                builder.setMessage(getString(R.string.permission_alertdialog_message));
                builder.setPositiveButton(R.string.permission_alertdialog_positivebtn, (dialog, which) -> dismissDialog(dialog, which));
                // The negative button only cancels the dialog, and the fragment stays open.
                builder.setNegativeButton(R.string.permission_alertdialog_negativebtn, (dialog, which) -> finishActivity(dialog, which));
                builder.create().show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
