/*
 * Shows a full-screen dialog where a grievance's status is changed to one of three codes, with a
 * required comment and an optional single image. onViewCreated reads the grievance from the
 * arguments, preselects its current status and wires the listeners. Picking a status enables the
 * update button, and clicking it checks the comment before submitStatusChange runs. With an image,
 * the data is handed to MultipleFileUploadServices and the dialog closes at once; without one, a
 * form is posted through Retrofit and the JSON reply decides the toast, the grievance update and
 * the callback to the host activity. The permission request uses code 456 and the image picker
 * uses 123, and both results are handled in onActivityResult.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.pastissue.grievancedetails.IntentHandler;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.issue.solvedissues.statuschangedialog.business.SelectedImageAdapter;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.uploadservices.services.MultipleFileUploadServices;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.sarath.ask.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StatusChangeDialogFragment extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Set from the app component in onCreate through StatusChangeDialogFragment_MembersInjector;
     * used to build ApiService when submitting.
     */
    Retrofit retrofit;

    Gson gson;

    /**
     * Supplies the stored user id and role that go into the form post.
     */
    SharedPreferences sharedPreferences;

    @BindView(R.id.btnAddImage)
    IMDButton btnAddImage;

    @BindView(R.id.btnStatusUpdate)
    IMDButton btnStatusUpdate;

    @BindView(R.id.cardEdit)
    CardView cardEdit;

    /**
     * The host activity cast to IntentHandler in initViews; it receives an empty Intent after a
     * successful post, so the host must implement that interface or the cast throws
     * ClassCastException.
     */
    IntentHandler activityCallback;
    /**
     * Captured in onViewCreated; after a successful post the updated grievance is written back
     * into this same Bundle under grievance_details.
     */
    private Bundle arguments;

    @BindView(R.id.edtComments)
    IMDMultiLineEditText edtComments;

    /**
     * Parcelable read from grievance_details; its status is a numeric string, 1, 2 or 3, that both
     * selectCurrentStatus and the reply handling compare against.
     */
    private GrievancesList grievance;

    @BindView(R.id.radioButtonInprogress)
    RadioButton radioButtonInprogress;

    @BindView(R.id.radioButtonReject)
    RadioButton radioButtonReject;

    @BindView(R.id.radioButtonSolved)
    RadioButton radioButtonSolved;

    @BindView(R.id.radioGrpStatusChange)
    RadioGroup radioGrpStatusChange;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set to true by the radio group listener and cleared by disableUpdateButton; onClick only
     * submits while it is true.
     */
    private boolean updateEnabled;

    private String deviceId = "";

    /**
     * Picked image paths; the add-image button opens the picker only while this is empty, and a
     * non-empty list sends the submit through the upload service.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Negative button handler of the permission explanation dialog.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Positive button handler: if the system would show a rationale for any of the three
     * permissions, they are requested again through checkPermissions; otherwise the app's details
     * screen in Settings is opened so the user can grant them there.
     */
    private void openAppSettingsOrRequest(DialogInterface dialog, int which) {

        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkPermissions();
            return;
        }

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        if (getActivity() != null) {
            // The package URI points the settings screen at this app.
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
        dialog.dismiss();
    }

    /**
     * Must run after ButterKnife has bound the views, which is why onViewCreated calls it and not
     * onCreate.
     */
    private void initViews() {

        if (getActivity() == null) {
            return;
        }

        tintAddImageButton();

        // Stays hidden until a picker result arrives.
        recyclerView.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        btnAddImage.setOnClickListener(this);
        edtComments.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        if (getActivity() != null) {
            activityCallback = (IntentHandler) getActivity();
        }

        if (arguments != null) {
            if (arguments.containsKey("grievance_details")) {
                grievance = arguments.getParcelable("grievance_details");
                // The current status is checked before the listener is attached below, so this
                // preselection does not enable the update button.
                selectCurrentStatus();
            }
        }

        radioGrpStatusChange.setOnCheckedChangeListener(this);
        // Starts disabled even when a status was preselected; the user has to change the selection
        // to enable it.
        disableUpdateButton();
        btnStatusUpdate.setOnClickListener(this);
    }

    private void openImagePicker() {

        // When permissions are missing, checkPermissions has already requested them and the picker
        // is opened later from onActivityResult with code 456.
        if (checkPermissions()) {

            // Limits the pick to one image, with a camera option; the result arrives in
            // onActivityResult with request code 123.
            MultiImageSelector
                    .create()
                    .multi()
                    .count(1)
                    .showCamera(true)
                    .start(this, 123);
        }
    }

    /**
     * Clears updateEnabled and applies the inactive tint; a ColorStateList with a single empty
     * state set applies its colour in every state.
     */
    void disableUpdateButton() {
        updateEnabled = false;
        ColorStateList csl = new ColorStateList(new int[][]{new int[0]},
                new int[]{0xff8dc4cf});

        // On API 21 exactly the View method is called directly; every other level goes through
        // ViewCompat.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            btnStatusUpdate.setBackgroundTintList(csl);
        } else {
            ViewCompat.setBackgroundTintList(btnStatusUpdate, csl);
        }
    }

    /**
     * Allows the status update and tints its button as active
     */
    void enableUpdateButton() {
        updateEnabled = true;
        ColorStateList csl = new ColorStateList(new int[][]{new int[0]},
                new int[]{0xff24a4bf});

        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            btnStatusUpdate.setBackgroundTintList(csl);
        } else {
            ViewCompat.setBackgroundTintList(btnStatusUpdate, csl);
        }
    }

    /**
     * Gives the add-image button the same tint value that enableUpdateButton uses.
     */
    void tintAddImageButton() {
        ColorStateList csl = new ColorStateList(new int[][]{new int[0]},
                new int[]{0xff24a4bf});

        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            btnAddImage.setBackgroundTintList(csl);
        } else {
            ViewCompat.setBackgroundTintList(btnAddImage, csl);
        }
    }

    /**
     * Sizes the image strip to the full screen width and a third of its height; on a 1080 by 1920
     * screen that is 1080 by 640 pixels.
     */
    void resizeRecyclerView() {

        if (getActivity() == null) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = displayMetrics.widthPixels;
        layoutParams.height = displayMetrics.heightPixels / 3;
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Returns true only when camera, read-storage and write-storage are all granted. Otherwise it
     * requests just the missing ones with code 456 and returns false; the answer reaches
     * onRequestPermissionsResult, which forwards to onActivityResult.
     */
    protected boolean checkPermissions() {

        if (getActivity() == null) {
            return false;
        }

        final int cameraState = ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.CAMERA);
        final int externalStorageReadstate = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final int externalStorageWritePermission = ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (externalStorageReadstate != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (externalStorageWritePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (cameraState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 456);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the radio button that matches the grievance's status string, the reverse of
     * getSelectedStatus; a number other than 1, 2 or 3 leaves the group unchecked, and a null
     * grievance is caught below so nothing is checked.
     */
    private void selectCurrentStatus() {

        try {

            switch (Integer.parseInt(grievance.status)) {
                case 1:
                    radioButtonInprogress.setChecked(true);
                    break;

                case 2:
                    radioButtonSolved.setChecked(true);
                    break;

                case 3:
                    radioButtonReject.setChecked(true);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the chosen status and trimmed comment either through the upload service, when an image
     * was picked, or as a direct form post. onClick has made the submit button unclickable, and
     * this method makes it clickable again only on the post path, once the reply holds a
     * sitter.response object.
     */
    private void submitStatusChange() {

        String status = getSelectedStatus();

        ApiService apiService = retrofit.create(ApiService.class);

        // Empty strings are sent when no user id or role is stored.
        final String disAdminId = sharedPreferences.getString("user_id", "");
        final String role = sharedPreferences.getString("user_role_pref_key", "");


        if (getActivity() != null) {
            deviceId = LocaleHelper.getSavedLanguage(getActivity());
        }

        if (imagePaths != null && imagePaths.size() > 0) {

            if (getActivity() == null) {
                return;
            }

            // The service receives the image paths, comment, status and grievance id; this dialog
            // dismisses right away and does not see the upload's outcome.
            Intent uploadService = new Intent(getActivity(), MultipleFileUploadServices.class).setClass(getActivity(), MultipleFileUploadServices.class);
            uploadService.putStringArrayListExtra("request_post_image_file_paths", imagePaths);
            uploadService.putExtra("post_type", "post_status_change");
            uploadService.putExtra("status_change_comments", edtComments.getText().toString().trim());
            uploadService.putExtra("grievance_status", status);
            uploadService.putExtra("grievance_post_id", grievance.grievanceId);

            getActivity().startService(uploadService);
            dismiss();

        } else {

            // Form fields of the direct post; comment_image is sent empty because this path has no
            // image.
            HashMap<String, String> params = new HashMap<>();
            params.put("mod", "posts");
            params.put("method", "updateClosenotes");
            params.put("disadmin_id", disAdminId);
            params.put("status", status);
            params.put("format", "json");
            params.put("user_role", role);
            params.put("commments", edtComments.getText().toString().trim());
            params.put("post_id", grievance.grievanceId);
            // Formatted as two-digit month, two-digit day and four-digit year in the device's
            // default time zone and locale.
            params.put("date", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
            params.put("comment_image", "");

            // getActivity is rechecked before each toast because the fragment may have been
            // detached while the call was in flight.
            apiService.postEventDetailsForm(params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Retrofit gives a null body for a non-2xx reply, so that case counts as
                    // failure.
                    if (response.body() == null) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.issues_status_changed_failure), Toast.LENGTH_LONG).show();
                        }
                        dismiss();
                        return;
                    }

                    String responseMessage = readStreamToString(response.body().byteStream());

                    try {
                        JSONObject jsonObject = new JSONObject(responseMessage);
                        // Success needs sitter.response.status to equal "successfully comments
                        // posted", ignoring case; any other status shows the failure toast, while
                        // a missing sitter or response object, malformed JSON or a missing status
                        // field just close the dialog with no toast.
                        if (jsonObject.has("sitter")) {

                            JSONObject sitter = jsonObject.getJSONObject("sitter");
                            if (sitter.has("response")) {

                                JSONObject response1 = sitter.getJSONObject("response");
                                String resultStatus = response1.getString("status");

                                if (resultStatus.equalsIgnoreCase("successfully comments posted")) {

                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), getString(R.string.issues_status_changed_successfully), Toast.LENGTH_LONG).show();
                                    }

                                    // The comment goes into the field that matches the new status,
                                    // e.g. status 2 fills resolvedComments, and the grievance is
                                    // put back into the arguments Bundle so the updated copy
                                    // travels with this fragment.
                                    if (grievance != null) {
                                        grievance.status = status;
                                        if (edtComments.length() > 0) {

                                            if (grievance.status.equalsIgnoreCase("1")) {
                                                grievance.initiatedComment = edtComments.getText().toString().trim();
                                            } else if (grievance.status.equalsIgnoreCase("2")) {
                                                grievance.resolvedComments = edtComments.getText().toString().trim();
                                            } else if (grievance.status.equalsIgnoreCase("3")) {
                                                grievance.suspendComment = edtComments.getText().toString().trim();
                                            }
                                        }

                                        arguments.putParcelable("grievance_details", grievance);
                                    }

                                    // An empty Intent tells the host activity that the change went
                                    // through.
                                    Intent broadcast = new Intent();
                                    activityCallback.handleIntent(broadcast);

                                } else {

                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), getString(R.string.issues_status_changed_failure), Toast.LENGTH_LONG).show();
                                    }

                                }

                                enableSubmitButton();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after a success, a failure status or a parse error alike, so every
                    // reply that has a body closes the dialog.
                    dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.issues_status_changed_failure), Toast.LENGTH_LONG).show();
                    }

                    dismiss();
                }
            });
        }
    }

    /**
     * Maps the checked radio button to its status code: 1 in progress, 2 solved, 3 rejected
     */
    String getSelectedStatus() {

        // Stays null when no button is checked, for which getCheckedRadioButtonId returns -1, or
        // when the checked id is not one of the three.
        String selectedStatus = null;
        final int selectedRadioBtnId = radioGrpStatusChange.getCheckedRadioButtonId();

        if (selectedRadioBtnId != -1) {

            switch (selectedRadioBtnId) {
                case R.id.radioButtonInprogress:
                    selectedStatus = "1";
                    break;

                case R.id.radioButtonSolved:
                    selectedStatus = "2";
                    break;

                case R.id.radioButtonReject:
                    selectedStatus = "3";
                    break;
            }
        }

        return selectedStatus;
    }

    /**
     * Joins the lines with a CRLF after each one, so "a\nb" becomes "a\r\nb\r\n"; an IOException
     * part-way returns what was read up to that point.
     */
    public String readStreamToString(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Only toggles clickability; the tint and updateEnabled belong to enableUpdateButton and
     * disableUpdateButton.
     */
    public void enableSubmitButton() {
        btnStatusUpdate.setClickable(true);
    }

    public void disableSubmitButton() {
        btnStatusUpdate.setClickable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {

            // Shown even when data is null, as after a cancelled pick.
            recyclerView.setVisibility(View.VISIBLE);

            if (data != null) {

                List<String> selectedImageList = data.getStringArrayListExtra("select_result");

                // Appends to the existing list instead of replacing it; the add-image button keeps
                // the list to a single pick.
                if (imagePaths != null && selectedImageList != null) {
                    for (int i = 0; i < selectedImageList.size(); i++) {
                        imagePaths.add(selectedImageList.get(i));
                    }
                }

                resizeRecyclerView();

                // A new adapter over the same imagePaths list is built for each result.
                SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(getActivity(), imagePaths);
                recyclerView.setAdapter(selectedImageAdapter);
            }
        } else if (requestCode == 456) {

            // Open the picker once every permission is granted, otherwise explain why they are needed
            if (getActivity() != null && ContextCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.CAMERA) + ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                // The three check results are summed: granted is 0 and denied is -1, so the sum is
                // 0 only when all three are granted, and a single denial gives -1.
                openImagePicker();
            } else {

                if (getActivity() == null) {
                    return;
                }

                // The Grant button of this dialog either asks again or opens Settings, as decided
                // in openAppSettingsOrRequest.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.need_permission));
                builder.setMessage(getString(R.string.app_needs_permission_external_and_camera));
                builder.setPositiveButton(getString(R.string.grant), (dialog, which) -> openAppSettingsOrRequest(dialog, which));
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> cancelDialog(dialog, which));
                builder.create().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 456) {
            // Forwards with null data to onActivityResult, which rechecks the live permission
            // state instead of reading grantResults.
            onActivityResult(requestCode, 0, null);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any change of selection allows the update, including the first pick by the user.
        enableUpdateButton();

        switch (checkedId) {
            case R.id.radioButtonInprogress:
            case R.id.radioButtonReject:
            case R.id.radioButtonSolved:
                cardEdit.setVisibility(View.VISIBLE);
                break;

            // Hidden when the group is cleared, where checkedId is -1, or for any other id.
            default:
                cardEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        switch (viewId) {
            case R.id.btnStatusUpdate:

                Toast toast = null;

                // An empty comment is rejected first, before the status check.
                if (TextUtils.isEmpty(edtComments.getText().toString())) {
                    if (getActivity() != null) {
                        toast = Toast.makeText(getActivity(), getString(R.string.please_enter_comment), Toast.LENGTH_LONG);
                    } else {
                        return;
                    }

                } else {
                    if (updateEnabled) {
                        // Clicks are blocked before the request starts so a second tap cannot send
                        // it twice.
                        disableSubmitButton();
                        submitStatusChange();
                        return;
                    } else {
                        if (getActivity() != null) {
                            toast = Toast.makeText(getActivity(), getString(R.string.error_select_status), Toast.LENGTH_LONG);
                        } else {
                            return;
                        }
                    }
                }

                // Every branch that reaches this line has built a toast, because the others
                // return.
                toast.show();
                break;


            case R.id.btnAddImage:

                // Opens the picker only while no image is chosen; a second image is refused with a
                // toast.
                if (imagePaths != null && imagePaths.size() <= 0) {
                    openImagePicker();
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.you_cant_select_more_then_one_image), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills retrofit, gson and sharedPreferences before any view is created; it is
        // skipped when no activity is attached, which leaves them null.
        if (getActivity() != null) {
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_status_change, container, false);
        // Views are bound here so they exist when onViewCreated calls initViews.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getActivity() != null) {
            final FragmentActivity activity = getActivity();
            // Passes the dismissal on to the host activity when it listens for dismissals.
            if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left unchanged.
        if (dialog != null) {

            if (getActivity() == null) {
                return;
            }

            // Make the dialog full screen
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initViews, which needs it to preselect the status.
        arguments = getArguments();
        initViews();
    }
}
