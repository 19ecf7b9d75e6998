/*
 * Shows either the membership join form or a status panel, chosen from the stored membership
 * preference. A submit tap goes to JoinPartyPresenter, which disables the button and calls back
 * submitMembership. That method checks stored profile fields and the voter ID, then hands a
 * parameter map to the presenter. The presenter answers through showJoinSuccess or hideLoading,
 * and both paths make the button clickable again, the success path only after its dialog is
 * confirmed. onViewCreated must run before any click, since it creates the presenter and injects
 * prefs into both objects.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.membership;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.InputFilters;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.ProfileTabFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.sarath.ask.R;

import java.util.HashMap;

public class JoinPartyFragment extends MvpFragment<JoinPartyPresenter> implements View.OnClickListener,
        JoinPartyView {

    @BindView(R.id.edtfirstname)
    IMDEditText edtfirstname;
    @BindView(R.id.edtConstituency)
    IMDEditText edtConstituency;
    @BindView(R.id.edtmpConstituency)
    IMDEditText edtmpConstituency;
    @BindView(R.id.edtVoterId)
    IMDEditText edtVoterId;
    @BindView(R.id.edtMobileNumber)
    IMDEditTextNumber edtMobileNumber;
    @BindView(R.id.lnrVoterId)
    TextInputLayout lnrVoterId;
    @BindView(R.id.lnrJoinParty)
    LinearLayout lnrJoinParty;
    @BindView(R.id.lnrVerification)
    LinearLayout lnrVerification;
    @BindView(R.id.scrollJoinParty)
    ScrollView scrollJoinParty;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btnSubmit)
    IMDButton btnSubmit;
    @BindView(R.id.btnCancel)
    IMDButton btnCancel;
    @BindView(R.id.lnrStatusApproved)
    LinearLayout lnrStatusApproved;
    @BindView(R.id.lnrStatusSubmitted)
    LinearLayout lnrStatusSubmitted;
    /**
     * Filled by JoinPartyFragment_MembersInjector in onViewCreated, and only when an activity is
     * attached; read for the user ID and for the profile checks before submitting.
     */
    SharedPreferences prefs;
    JoinPartyPresenter presenter;
    UserProfile profile;
    /**
     * OK handler of the success dialog: the presenter has already stored the submitted status, so
     * the refresh swaps the form for the verification panel.
     */
    private void finishActivity(DialogInterface _dialog, int _which) {
        _dialog.dismiss();
        enableSubmit();
        updateMembershipView();
    }

    /**
     * OK handler of the incomplete-profile alert: switches the ProfileTabFragment found by its tag
     * to its first tab, and does nothing if that fragment is absent or not visible.
     */
    private void dismissDialog(DialogInterface _dialog, int _which) {
        final ProfileTabFragment fr = (ProfileTabFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("ProfileTabFragment");
        if (fr != null && fr.isVisible()) {
            fr.selectFirstTab();

        }

    }

    /**
     * LengthFilter caps voter ID at 12 characters and the name at 23; each field also gets a
     * character filter from InputFilters.
     */
    private void setInputFilters() {

        InputFilter voteridfilters[] = new InputFilter[2];
        voteridfilters[0] = new InputFilter.LengthFilter(12);
        voteridfilters[1] = createVoterIdFilter();
        edtVoterId.setFilters(voteridfilters);

        InputFilter namefilters[] = new InputFilter[2];
        namefilters[0] = new InputFilter.LengthFilter(23);
        namefilters[1] = createNameFilter();
        edtfirstname.setFilters(namefilters);
    }

    /**
     * An empty status or the R.string._0 value shows the editable form; the R.string._1 value
     * shows the verification panel with the submitted row; any other value shows the approved row.
     * Nothing changes while the fragment is detached.
     */
    private void updateMembershipView() {
        if (getActivity() != null) {
            final String memrstatus = PrefsHelper.getStringValue(getActivity(), "membership_pref_key");
            if (memrstatus.equals(getString(R.string._0)) || memrstatus.equals("")) {
                btnSubmit.setVisibility(View.VISIBLE);
                scrollJoinParty.setVisibility(View.VISIBLE);
                lnrVerification.setVisibility(View.GONE);
                // With no key listener, the mobile number filled from the profile can be read but
                // not edited.
                edtMobileNumber.setKeyListener(null);
                // The red asterisk marks voter ID as required, which matches the empty check in
                // submitMembership.
                lnrVoterId.setHint(Html.fromHtml(getString(R.string.profile_voter_id)+" <font color='#FF0000'>*</font>"));
                btnSubmit.setOnClickListener(this);

            } else {
                btnSubmit.setVisibility(View.GONE);
                scrollJoinParty.setVisibility(View.GONE);
                lnrVerification.setVisibility(View.VISIBLE);
                if (memrstatus.equalsIgnoreCase(getString(R.string._1))) {
                    lnrStatusApproved.setVisibility(View.GONE);
                    lnrStatusSubmitted.setVisibility(View.VISIBLE);
                } else {
                    lnrStatusApproved.setVisibility(View.VISIBLE);
                    lnrStatusSubmitted.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry on this manager's back stack.
     */
    private void popWholeBackStack() {
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected JoinPartyPresenter newPresenter() {
        return new JoinPartyPresenter(this);
    }

    /**
     * Keeps the profile and prefills name and mobile number only while attached; the cast assumes
     * the host is HomeActivity.
     */
    public void bindProfile(UserProfile profile) {
        this.profile = profile;
        if (this.profile != null && getActivity() != null) {
            edtfirstname.setText(profile.firstName);
            edtMobileNumber.setText(profile.mobileNumber);
        }
        if (getActivity() != null)
            ((HomeActivity)getActivity()).hideFab();
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.GONE);
        lnrJoinParty.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on a non-2xx response or a network failure: hides both the progress bar and the form,
     * then shows a long failure toast if still attached.
     */
    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
        lnrJoinParty.setVisibility(View.GONE);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.joinedmembership_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_joinme;
    }

    /**
     * Both filters come from createCharacterFilter and differ only in flags: the second argument
     * is true for voter ID, the third for names.
     */
    public InputFilter createVoterIdFilter() {
        return InputFilters.createCharacterFilter(true, true, false);
    }

    public InputFilter createNameFilter() {
        return InputFilters.createCharacterFilter(true, false, true);
    }

    /**
     * Runs after the presenter has disabled submit, so each early exit calls enableSubmit to allow
     * another try. Profile completeness is checked first, then a non-empty voter ID, and only then
     * is the request built.
     */
    @Override
    public void submitMembership() {
        final String votecardid = edtVoterId.getText().toString();

        if (isProfileIncomplete()) {
            if (getActivity() != null) {

                android.support.v7.app.AlertDialog.Builder lay = new android.support.v7.app.AlertDialog.Builder(getActivity());
                lay.setMessage(getString(R.string.enter_mandatory_fields_in_profile));

                lay.setPositiveButton(getString(R.string.okay), (_dialog, _which) ->
                        dismissDialog(_dialog, _which)
                );

                lay.create().show();
                enableSubmit();
            }
        } else if (TextUtils.isEmpty(votecardid)) {
            enableSubmit();
            showAlertDialog(null, getString(R.string.alert_voter_id));
            edtVoterId.requestFocus();
        } else {


            // Fixed mod, method and format entries go alongside the form values; the constituency
            // fields may be empty, since only voter ID is checked. The presenter later overwrites
            // uid.
            HashMap<String, String> params = new HashMap<>();
            params.put("mod", "login");
            params.put("method", "partyregister");
            params.put("name", edtfirstname.getText().toString());
            params.put("mobilenumber", edtMobileNumber.getText().toString());
            params.put("voteridcard", edtVoterId.getText().toString());
            params.put("mpconstituency", edtmpConstituency.getText().toString());
            params.put("constituencylist", edtConstituency.getText().toString());
            params.put("uid", prefs.getString("user_id", ""));
            params.put("format", "json");
            presenter.submitJoinRequest(params);
        }

    }

    /**
     * True when date of birth, gender or address is stored empty, or when district still equals
     * the dist_Select string. With the first three set and district equal to dist_Select, this
     * gives true; an empty district alone gives false.
     */
    public boolean isProfileIncomplete() {
        final String dob = prefs.getString("profile_dateofbirth", "");
        final String gen = prefs.getString("profile_gender", "");
        final String add = prefs.getString("profile_address", "");
        final String dist = prefs.getString("profile_district", "");
        return dob.equalsIgnoreCase("") || gen.equalsIgnoreCase("") || add.equalsIgnoreCase("") || dist.equalsIgnoreCase(getString(R.string.dist_Select));
    }

    /**
     * Non-cancelable, so only OK closes it, running finishActivity.
     */
    @Override
    public void showJoinSuccess() {
        if (getActivity() != null) {
            android.support.v7.app.AlertDialog.Builder lay = new android.support.v7.app.AlertDialog.Builder(getActivity());
            lay.setCancelable(false);
            lay.setTitle(getString(R.string.member_alert_title));
            lay.setMessage(getString(R.string.joinedmembership));

            lay.setPositiveButton(getString(R.string.okay), (_dialog, _which) ->
                    finishActivity(_dialog, _which)
            );

            lay.create().show();
        }
    }

    @Override
    public void navigateBack() {
        popWholeBackStack();
    }

    @Override
    public void onClick(View view) {
        presenter.onViewClicked(view);
    }

    /**
     * The presenter must exist and be injected through attachActivity before a click reaches it,
     * and prefs must be injected before updateMembershipView and the later submit checks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = newPresenter();
        if (getActivity() != null) {
            presenter.attachActivity((HomeActivity) getActivity());
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(this);
            updateMembershipView();
        }
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setInputFilters();
    }

    /**
     * Toggling clickability is what blocks repeat taps while a request is pending.
     */
    @Override
    public void enableSubmit() {
        btnSubmit.setClickable(true);
    }

    @Override
    public void disableSubmit() {
        btnSubmit.setClickable(false);
    }

    @Override
    public void onComplete() {
        progress.setVisibility(View.VISIBLE);
        lnrJoinParty.setVisibility(View.GONE);
    }
}
