/*
 * Shows a dialog where the user picks a new status for a suggestion, types a comment and posts
 * both to the server. The suggestion arrives as a parcelable in the fragment arguments, and its
 * current status preselects a radio button; any radio change sets the submit flag. A click checks
 * the comment and the flag, builds a form map from saved preferences and the views, and sends it
 * through the injected Retrofit instance. On a success reply the suggestion is updated and the
 * host activity, cast to ReplyListener, is notified, and the network callbacks close the dialog
 * when they finish.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.asksarath.suggestion.suggestionreplydialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import okhttp3.ResponseBody;

import com.google.gson.Gson;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.api.ApiService;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.GrievancesList;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDMultiLineEditText;
import dorbevio.sarath.ask.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SuggestionReplyDialogFragment extends DialogFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGrpStatusChange)
    RadioGroup radioGrpStatusChange;

    @BindView(R.id.radioButtonAcknowledged)
    RadioButton radioButtonAcknowledged;

    @BindView(R.id.radioButtonSuspended)
    RadioButton radioButtonSuspended;

    @BindView(R.id.btnStatusUpdate)
    IMDButton btnStatusUpdate;

    @BindView(R.id.cardEdit)
    CardView cardEdit;

    @BindView(R.id.edtComments)
    IMDMultiLineEditText edtComments;

    Retrofit retrofit;

    Gson gson;

    SharedPreferences preferences;

    /**
     * Set true by any radio change and false only by deactivateSubmitButton; onClick refuses to
     * submit while it is false.
     */
    private boolean submitEnabled;
    /**
     * Read from the arguments under "suggestion_details"; it stays null when that key is absent,
     * and then no status is preselected.
     */
    private GrievancesList suggestion;
    private Bundle arguments;
    private ReplyListener replyListener;
    private String deviceId="";

    public SuggestionReplyDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills retrofit, gson and preferences through the app component, which must happen before
        // any submit; with no attached activity these fields stay null.
        if (getActivity() != null) {
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_suggestion_reply, container, false);
        // The @BindView fields can be used only after this call has matched them to the inflated
        // layout.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        //noinspection ConstantConditions
        if (dialog != null && getActivity() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // MATCH_PARENT width and WRAP_CONTENT height make the dialog span the screen
            // horizontally and size to its content vertically.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Cached before setupViews, which reads it.
        arguments = getArguments();
        setupViews();
    }

    private void setupViews() {
        // The button starts pale with submitEnabled false, so a status must be picked or
        // preselected before anything is sent.
        deactivateSubmitButton();
        // The listener is registered before selectCurrentStatus runs, so preselecting the current
        // status also fires onCheckedChanged and enables submit.
        radioGrpStatusChange.setOnCheckedChangeListener(this);
        btnStatusUpdate.setOnClickListener(this);
        edtComments.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        if (getActivity() != null) {
            // The host activity must implement ReplyListener, or this cast throws
            // ClassCastException.
            replyListener = (ReplyListener) getActivity();
        }
        if (arguments != null && arguments.containsKey("suggestion_details")) {
            suggestion = arguments.getParcelable("suggestion_details");
            selectCurrentStatus();
        }
    }

    private void selectCurrentStatus() {

        try {
            // "1" checks Acknowledged and "3" checks Suspended, while any other number leaves the
            // group unchecked. A null suggestion or a null or non-numeric status is caught below
            // and also leaves nothing checked.
            switch (Integer.parseInt(suggestion.status)) {
                case 1:
                    radioButtonAcknowledged.setChecked(true);
                    break;
                case 3:
                    radioButtonSuspended.setChecked(true);
                    break;
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnStatusUpdate:
                // The comment is checked before the status flag, so an empty comment gets its own
                // message even when no status was picked.
                if (!TextUtils.isEmpty(edtComments.getText().toString())) {
                    if (submitEnabled) {
                        // Clicks are turned off before the request goes out to block repeated taps
                        // while it is pending.
                        disableSubmitClicks();
                        submitStatusUpdate();
                    } else {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), getString(R.string.error_select_status), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getString(R.string.please_enter_comment), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void submitStatusUpdate() {
        // "1" or "3" depending on the checked button, or null if none of the three known buttons
        // is checked.
        String selectedStatus = getSelectedStatus();

        ApiService apiService = retrofit.create(ApiService.class);

        // Both values default to an empty string when nothing was saved and are then sent as empty
        // fields.
        String disadminId = preferences.getString("user_id", "");

        String userRole = preferences.getString("user_role_pref_key", "");

        if (getActivity() != null) {
            deviceId = LocaleHelper.getSavedLanguage(getActivity());
        }

        // mod, method, format and comment_image are fixed, and the other fields come from
        // preferences, the status, the trimmed comment and the item id. suggestion must be set by
        // now, since its grievanceId is read directly.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "posts");
        params.put("method", "updateClosenotes");
        params.put("disadmin_id", disadminId);
        params.put("status", selectedStatus);
        params.put("format", "json");
        params.put("user_role", userRole);
        params.put("commments", edtComments.getText().toString().trim());
        params.put("post_id", suggestion.grievanceId);
        // format date
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        params.put("date", sdf.format(new Date()));
        params.put("comment_image", "");


        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callbacks
        // on the main thread, which lets them show toasts and touch views.
        Call<ResponseBody> call = apiService.postEventDetailsForm(params);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody responseBody = response.body();
                // Retrofit leaves body() null for non-2xx replies, so those are reported as
                // failures and the dialog closes.
                if (responseBody == null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.issues_status_changed_failure), Toast.LENGTH_LONG).show();
                    }
                    dismiss();
                    return;
                }

                // The whole body is read as text; the line breaks that readStream adds after the
                // JSON object are accepted by the parser.
                String changeStatusResponse = readStream(responseBody.byteStream());
                JSONObject status_json;
                JSONObject response_json;
                try {
                    status_json = new JSONObject(changeStatusResponse);

                    // The expected shape is {"sitter":{"response":{"status":...}}}. If either
                    // wrapper key is missing, no message is shown and the dialog is dismissed
                    // below. A missing status key or malformed JSON throws JSONException, which is
                    // caught and also ends in dismiss.
                    if (status_json.has("sitter")) {
                        JSONObject sitter_obj = status_json.getJSONObject("sitter");
                        if (sitter_obj.has("response")) {
                            response_json = sitter_obj.getJSONObject("response");
                            String status_text = response_json.getString("status");
                            // Success is recognised only by this exact status text, ignoring case;
                            // any other text counts as failure.
                            if (status_text.equalsIgnoreCase("successfully comments posted")) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), getString(R.string.issues_status_changed_successfully), Toast.LENGTH_LONG).show();
                                }

                                if (suggestion != null) {
                                    // Updates the local copy with the new status, and the trimmed
                                    // comment goes into the field for that status: "1" initiated,
                                    // "2" resolved, "3" suspended.
                                    suggestion.status = selectedStatus;
                                    if (edtComments.length() > 0) {

                                        //----- Checking status to decide comment -----
                                        if (suggestion.status.equalsIgnoreCase("1"))
                                        {
                                            suggestion.initiatedComment = edtComments.getText().toString().trim();
                                        }
                                        else if (suggestion.status.equalsIgnoreCase("2"))
                                        {
                                            suggestion.resolvedComments = edtComments.getText().toString().trim();
                                        }
                                        else if (suggestion.status.equalsIgnoreCase("3"))
                                        {
                                            suggestion.suspendComment = edtComments.getText().toString().trim();
                                        }
                                    }
                                    // The updated item is stored back into this fragment's own
                                    // arguments under "grievance_details"; the Intent given to the
                                    // listener carries no extras.
                                    arguments.putParcelable("grievance_details", suggestion);
                                }
                                Intent intent = new Intent();
                                replyListener.onReplyResult(intent);
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), getString(R.string.issues_status_changed_failure), Toast.LENGTH_LONG).show();
                                }
                            }
                            // Clicks come back on after either outcome of a parsed status, just
                            // before the dialog closes.
                            enableSubmitClicks();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any check change, including the one made by selectCurrentStatus, enables submitting, and
        // nothing here turns it back off.
        activateSubmitButton();
    }

    String getSelectedStatus() {

        // Acknowledged and In progress both map to "1" and Suspended maps to "3"; an unchecked
        // group reports id -1, which falls to the default and yields null.
        switch (radioGrpStatusChange.getCheckedRadioButtonId()) {
            case R.id.radioButtonAcknowledged:
                return "1";
            case R.id.radioButtonSuspended:
                return "3";
            case R.id.radioButtonInprogress:
                return "1";
            default:
                break;
        }
        return null;
    }

    /**
     * Reads lines until the end of the stream and appends CR LF after every line, the last
     * included. Bytes are decoded with the platform default charset, and an IOException stops
     * reading and returns what was collected so far.
     */
    public String readStream(InputStream is) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    void activateSubmitButton() {
        submitEnabled = true;
        // A single empty state set matches every view state, so the button gets one solid opaque
        // tint whether pressed, focused or not.
        int[][] states = new int[][]{
                new int[0]
        };
        int[] colors = new int[]{
                0xff24A4BF
        };

        ColorStateList myList = new ColorStateList(states, colors);
        // API 21 calls the View method directly, and every other level goes through ViewCompat.
        if (Build.VERSION.SDK_INT == 21) {
            btnStatusUpdate.setBackgroundTintList(myList);
        } else {
            ViewCompat.setBackgroundTintList(btnStatusUpdate, myList);
        }
    }

    /**
     * Same as activateSubmitButton but with a paler tint and submitEnabled false. The button stays
     * clickable, so a tap with a comment shows the select-status message instead of sending.
     */
    void deactivateSubmitButton() {
        submitEnabled = false;
        int[][] states = new int[][]{
                new int[0]
        };
        int[] colors = new int[]{
                0xff8DC4CF
        };

        ColorStateList myList = new ColorStateList(states, colors);
        if (Build.VERSION.SDK_INT == 21) {
            btnStatusUpdate.setBackgroundTintList(myList);
        } else {
            ViewCompat.setBackgroundTintList(btnStatusUpdate, myList);
        }
    }

    /**
     * Clickability is separate from submitEnabled: it guards against repeated taps during a
     * request, while submitEnabled guards against sending with no status chosen.
     */
    public void enableSubmitClicks() {
        btnStatusUpdate.setClickable(true);
    }

    public void disableSubmitClicks() {
        btnStatusUpdate.setClickable(false);
    }

}
