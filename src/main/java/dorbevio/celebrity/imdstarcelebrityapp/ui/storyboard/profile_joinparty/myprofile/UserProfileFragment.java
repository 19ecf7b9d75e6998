/*
 * Shows and edits the signed-in user's profile form, sends edits to the presenter, and handles
 * replacing the profile photo. The presenter fetches a UserProfile; showUserProfile then caches
 * key fields in SharedPreferences, fills the views, maps the district between English and
 * localized names, and loads the photo. Submitting collects the form into a request map for the
 * presenter. A new photo goes from the gallery or camera through compression and a confirm dialog,
 * then Base64 upload. After upload, onImageUploaded stores the new image URL and submits the
 * profile again. onViewCreated must set up the spinners and the language before any profile is
 * shown.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.Palette;
import android.text.Html;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpFragment;
import dorbevio.celebrity.imdstarcelebrityapp.helper.ImagePicker;
import dorbevio.celebrity.imdstarcelebrityapp.helper.InputFilters;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.helper.MediaSelectionListener;
import dorbevio.celebrity.imdstarcelebrityapp.model.UserProfile;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDButton;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditText;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDEditTextNumber;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * View clicks go to the presenter, gender changes recolor the radio buttons, and UserProfileView
 * callbacks from the presenter drive the rest of the screen.
 */
public class UserProfileFragment extends MvpFragment<UserProfilePresenter> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, UserProfileView {
    /**
     * Set from the host activity in onViewCreated, so that activity must implement
     * MediaSelectionListener or the cast there throws ClassCastException.
     */
    MediaSelectionListener listener;
    @BindView(R.id.btnProfileSubmit)
    IMDButton btnProfileSubmit;
    @BindView(R.id.edtfullname)
    IMDEditText edtfullname;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.imgDOB)
    ImageView imgDOB;
    @BindView(R.id.txtFullName)
    IMDTextView txtFullName;
    @BindView(R.id.rdbGroupGender)
    RadioGroup rdbGroupGender;
    @BindView(R.id.rdbMale)
    RadioButton rdbMale;
    @BindView(R.id.rdbFemale)
    RadioButton rdbFeMale;
    @BindView(R.id.rdbOthers)
    RadioButton rdbOthers;
    @BindView(R.id.lblGender)
    TextView lblGender;
    @BindView(R.id.lblDistrictPlaceHolder)
    TextView lblDistrict;
    @BindView(R.id.edtAddress)
    IMDEditText edtAddress;
    @BindView(R.id.edtPincode)
    IMDEditTextNumber edtPincode;
    @BindView(R.id.edtOtherDistrict)
    IMDEditText edtOtherDistrict;
    @BindView(R.id.edtMobileNumber)
    IMDEditTextNumber edtMobileNumber;
    @BindView(R.id.edtEmail)
    IMDEditTextNumber edtEmail;
    @BindView(R.id.spinDistrict)
    Spinner spinDistrict;
    @BindView(R.id.spinBloodGroup)
    Spinner spinBloodGroup;
    @BindView(R.id.lnrMobileNumber)
    LinearLayout lnrMobileNumber;
    @BindView(R.id.lnrEmail)
    LinearLayout lnrEmail;
    @BindView(R.id.lnrDob)
    LinearLayout lnrDob;
    @BindView(R.id.txtDOB)
    TextView lblDOB;
    @BindView(R.id.lblDOBValue)
    TextView lblDOBValue;
    @BindView(R.id.edtCity)
    IMDEditText edtCity;
    @BindView(R.id.edtState)
    IMDEditText edtState;
    @BindView(R.id.lnrAddress)
    TextInputLayout lnrAddress;
    @BindView(R.id.lnrCity)
    LinearLayout lnrCity;
    @BindView(R.id.lnrState)
    LinearLayout lnrState;
    /**
     * Entries of R.array.district_en as resolved for the current locale, in the same order as the
     * English district lists used in showUserProfile and submitProfile; index i in one list must
     * name the same district as index i in the other.
     */
    String[] districts;
    SharedPreferences preferences;

    /**
     * Written by ProfileImageTask on a background thread with the PNG-then-Base64 form of the
     * current profile photo.
     */
    private String profileImageBase64 = null;
    /**
     * Darkened dark-vibrant colour of the profile photo, set asynchronously by the palette
     * callback; it stays 0 when the photo has no such swatch.
     */
    private int darkColor = 0;
    private int checkedGenderId = 0;
    /**
     * Saved app language, read in setupViews; showUserProfile and submitProfile compare it with
     * "ta_IN" and "ta" to decide whether district names need translating.
     */
    private String language;

    private UserProfilePresenter presenter;
    private ArrayAdapter districtAdapter;
    private ArrayAdapter bloodGroupAdapter;
    private UserProfile profile;
    private ImagePicker imageHelper;
    private String imagePath;
    @Override
    protected int getLayoutId() {
        return R.layout.profile_page;
    }

    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    public void showDatePicker() {
        // Passes the DOB value label to the picker; validateFields and submitProfile later read
        // the date back from that label's text.
        new DatePickerFragment(lblDOBValue).show(getFragmentManager(), "datePicker");
    }

    @Override
    public void showUserProfile(UserProfile user) {
        // The profile is kept even when the activity is gone, so onViewCreated can show it again
        // later without a new fetch.
        this.profile = user;
        if (profile != null && getActivity() != null) {
            // Required fields get a red asterisk appended through Html.fromHtml, so the label text
            // is treated as HTML.
            lblGender.setText(Html.fromHtml(getString(R.string.login_error_gender) + " <font color='#FF0000'>*</font>"));
            lblDOB.setText(Html.fromHtml(getString(R.string.dob) + " <font color='#FF0000'>*</font>"));
            lblDistrict.setText(Html.fromHtml(getString(R.string.profile_district) + " <font color='#FF0000'>*</font>"));
            lnrAddress.setHint(Html.fromHtml(getString(R.string.profile_address) + " <font color='#FF0000'>*</font>"));

            // Caches the profile in preferences before the views are filled; other screens and
            // later submissions read these keys.
            preferences.edit().putString("email_pref_key", this.profile.email).apply();
            preferences.edit().putString("user_name_pref_key", this.profile.name).apply();
            preferences.edit().putString("profile_gender", this.profile.gender).apply();
            preferences.edit().putString("profile_district", this.profile.district).apply();
            preferences.edit().putString("profile_address", this.profile.address).apply();
            preferences.edit().putString("profile_dateofbirth", this.profile.dateOfBirth).apply();


            txtFullName.setText(profile.name);
            edtfullname.setText(profile.name);
            edtPincode.setText(profile.pinCode);
            edtAddress.setText(profile.address);
            edtCity.setText(profile.city);
            lblDOBValue.setText(profile.dateOfBirth);
            edtState.setText(profile.state);
            edtOtherDistrict.setText(profile.otherDistrict);
            edtMobileNumber.setText(profile.mobileNumber);
            // The email box is left empty unless the stored email passes isValidEmail, so a
            // placeholder or malformed value is never shown.
            if(isValidEmail(profile.email.trim()))
                edtEmail.setText(profile.email);
            else
                edtEmail.setText("");
            String district = profile.district;
            // Gender matching ignores case; any other value, including null, clears the radio
            // group, so submitProfile would then send "Others".
            if (profile.gender != null && profile.gender.equalsIgnoreCase("Male")) {
                rdbMale.setChecked(true);
            } else if (profile.gender!=null && profile.gender.equalsIgnoreCase("Female")) {
                rdbFeMale.setChecked(true);
            } else if (profile.gender!=null && profile.gender.equalsIgnoreCase("Others")) {
                rdbOthers.setChecked(true);
            } else {
                rdbGroupGender.clearCheck();
            }
            // The adapter is null only when setupDistrictSpinner ran without an activity; the
            // district selection is then skipped.
            if (districtAdapter != null) {
                String[] districtValues = {"Select", "Others", "Ariyalur", "Chennai", "Coimbatore", "Cuddalore", "Dharmapuri",
                        "Dindigul", "Erode", "Kanchipuram", "Kanyakumari", "Karur", "Krishnagiri", "Madurai",
                        "Nagapattinam", "Nilgiris", "Namakkal", "Perambalur", "Pudukkottai", "Ramanathapuram", "Salem",
                        "Sivaganga", "Tirupur", "Tiruchirappalli", "Theni", "Tirunelveli", "Thanjavur", "Thoothukudi",
                        "Tiruvallur", "Tiruvarur", "Tiruvannamalai", "Vellore", "Viluppuram", "Virudhunagar"};
                // Translation works by position: find the English name's index in districtValues,
                // then take the same index in districts. For example, "Chennai" is index 3, so
                // districts[3] is selected. A name that is not found keeps index 0, the "Select"
                // entry.
                if (language.equalsIgnoreCase("ta_IN")||language.equalsIgnoreCase("ta")) {
                    // the profile holds the English district name; map it to the localized entry
                    int index = 0;
                    for (int i = 0; i < districtValues.length; i++) {
                        if (district.equalsIgnoreCase(districtValues[i])) {
                            index = i;
                            break;
                        }
                    }
                    district = districts[index];
                }
                // Position 0 is the "Select" placeholder and getPosition gives -1 for an unknown
                // name; both cases select item 0.
                int districtPos = districtAdapter.getPosition(district);
                if (districtPos > 0)
                    spinDistrict.setSelection(districtPos);
                else
                    spinDistrict.setSelection(0);
            }
            String bloodGroup = profile.bloodGroup;
            if (bloodGroupAdapter != null) {
                // Same rule as the district spinner: an unknown blood group or the first entry
                // leaves the spinner on item 0.
                int bloodGroupPos = bloodGroupAdapter.getPosition(bloodGroup);
                if (bloodGroupPos > 0)
                    spinBloodGroup.setSelection(bloodGroupPos);
                else
                    spinBloodGroup.setSelection(0);
            }
            if(this.profile.image != null)
            preferences.edit().putString("user_profile_image_name", this.profile.image).apply();
            // Starts the background encoding of the photo in parallel with the on-screen load
            // below; both read profile.image.
            new ProfileImageTask().execute();
            if (getActivity() != null)
                Glide.with(getActivity()).load(this.profile.image).asBitmap().centerCrop().into(new BitmapImageViewTarget(imgProfile) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        try {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgProfile.setImageDrawable(circularBitmapDrawable);
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).onProfileUpdated();

                listener.onMediaSelected(this.profile);
            }
        }
    }

    /**
     * Runs on a worker thread because Glide's get() blocks until the bitmap is ready. The bitmap
     * is requested at 1080 by 1080.
     */
    public class ProfileImageTask extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
        try {
            // Interrupted or failed loads and null-pointer failures are logged and swallowed,
            // leaving profileImageBase64 and darkColor unchanged.
            Bitmap bitmap = Glide.with(getActivity()).load(UserProfileFragment.this.profile.image).asBitmap().
                    into(1080, 1080).get();
            UserProfileFragment.this.profileImageBase64 = encodeBitmap(bitmap);
            if(bitmap != null) {
                // Palette generation with a listener runs asynchronously, so darkColor is set some
                // time after this method returns.
                Palette.from(bitmap).generate(this::onPaletteGenerated);
            }
        } catch (NullPointerException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
        }

        /**
         * Only the dark vibrant swatch is used, darkened by a further 20 percent.
         */
        private void onPaletteGenerated(Palette palette) {

        Palette.Swatch vibrantSwatch = palette.getDarkVibrantSwatch();
        if (vibrantSwatch != null) {
            UserProfileFragment.this.darkColor = darkenColor(vibrantSwatch.getRgb(), 0.2f);
        }
    }

    /**
     * Scales each RGB channel by (1 - fraction) and keeps alpha. For example, RGB 100, 150, 200
     * with 0.2 becomes 80, 120, 160.
     */
    int darkenColor(int color, double fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = darkenColorChannel(red, fraction);
        green = darkenColorChannel(green, fraction);
        blue = darkenColorChannel(blue, fraction);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

        /**
         * Truncates toward zero after scaling, and the max with 0.0 keeps the channel non-negative
         * even for a fraction above 1. For example, 200 with 0.2 gives 160.
         */
        private int darkenColorChannel(int color, double fraction) {
        return (int) Math.max(color - (color *  fraction), 0.0);
    }

    }

    /**
     * Yes leads to onConfirmUpload and so to the upload; No only cancels the dialog. Nothing is
     * shown when the fragment has no activity.
     */
    void showConfirmDialog(File uploadFile){
        if(getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(R.string.alert_message).setTitle(R.string.alert_title).setCancelable(true).setPositiveButton(getString(R.string.alertDialog_Yes), (dialog, which) -> onConfirmUpload(uploadFile, dialog,
                    which)).setNegativeButton(getString(R.string.alertDialog_No), (dialog, which) -> finishActivity(dialog,
                    which));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Only cancels the dialog; the activity stays open.
     */
    private static void finishActivity(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Returns true when a mandatory field is missing: an empty date label, an empty address, or
     * the district spinner still on the localized "Select" entry. True therefore means the form is
     * incomplete.
     */
    public boolean validateFields() {
        return lblDOBValue.getText().toString().equals("") ||
                edtAddress.getText().toString().equals("")
                || spinDistrict.getSelectedItem().toString().equals(getString(R.string.dist_Select)) ||
                spinDistrict.getSelectedItem().toString().equals(getString(R.string.dist_Select));
    }


    @Override
    public void onComplete() {

    }

    /**
     * An empty string returns false without running the pattern; otherwise the whole string must
     * match Patterns.EMAIL_ADDRESS.
     */
    public boolean isValidEmail(String target) {
        if(!target.equalsIgnoreCase("")) {

            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
        return false;
    }

    @Override
    public void onImageUploaded(String imageName) {
        if (getActivity() != null) {
            // Builds the full image URL from the "imd.files.url" system property, or its built-in
            // default, plus a fixed upload folder and the server's file name. It is stored first
            // because submitProfile reads the "image" entry from preferences.
            preferences.edit().putString("user_profile_image_name", System.getProperty("imd.files.url", "https://www.app-host.example/ask/") + "wp-content/Cimy_User_Extra_Fields/" + imageName).apply();
            String image = preferences.getString("user_profile_image_name", "");
            // The URL is read back from preferences, and the load caches with
            // DiskCacheStrategy.ALL.
            Glide.with(getActivity()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgProfile);
            if (getActivity() != null)
                ((HomeActivity) getActivity()).onProfileUpdated();
            // Resubmits the whole form so the profile record points at the new image.
            submitProfile();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * PNG at quality 100 with Base64.DEFAULT flags, so the encoded text is wrapped across lines.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Shared by the name, city and state fields so all three accept the same character set.
     */
    public InputFilter createTextFilter() {
        return InputFilters.createCharacterFilter(true, false, true);
    }

    /**
     * Builds the editProfile request from the current view state, not from the cached profile, so
     * unsaved edits are sent. The uid and image come from preferences.
     */
    public void submitProfile() {
        HashMap<String, String> submitRequest = new HashMap<>();
        submitRequest.put("mod", "users");
        submitRequest.put("method", "editProfile");
        submitRequest.put("format", "json");
        submitRequest.put("name", edtfullname.getText().toString());

        checkedGenderId = rdbGroupGender.getCheckedRadioButtonId();
        String gender;
        // Any checked id other than Male or Female, including -1 when nothing is checked, maps to
        // "Others".
        gender = (checkedGenderId == rdbMale.getId()) ? "Male" : ((checkedGenderId == rdbFeMale.getId()) ? "Female" : "Others");

        submitRequest.put("gender", gender);

        submitRequest.put("dateofbirth", lblDOBValue.getText().toString());

        submitRequest.put("address", edtAddress.getText().toString());

        String district = spinDistrict.getSelectedItem().toString();
        // The reverse of the mapping in showUserProfile: the localized item's index in districts
        // picks the English name at the same index. An unmatched name falls back to index 0,
        // "Select".
        if (language.equalsIgnoreCase("ta_IN")||language.equalsIgnoreCase("ta")) {
            // the server expects the English district name
            String[] enResource = {"Select", "Others", "Ariyalur", "Chennai", "Coimbatore", "Cuddalore", "Dharmapuri",
                    "Dindigul", "Erode", "Kanchipuram", "Kanyakumari", "Karur", "Krishnagiri", "Madurai",
                    "Nagapattinam", "Nilgiris", "Namakkal", "Perambalur", "Pudukkottai", "Ramanathapuram", "Salem",
                    "Sivaganga", "Tirupur", "Tiruchirappalli", "Theni", "Tirunelveli", "Thanjavur", "Thoothukudi",
                    "Tiruvallur", "Tiruvarur", "Tiruvannamalai", "Vellore", "Viluppuram", "Virudhunagar"};
            int index = 0;
            for (int i = 0; i < districts.length; i++) {
                if (district.equalsIgnoreCase(districts[i])) {
                    index = i;
                    break;
                }
            }
            district = enResource[index];
        }
        // The email key is omitted entirely when the field is empty or invalid, instead of being
        // sent as blank.
        if(isValidEmail(edtEmail.getText().toString().trim()))
            submitRequest.put("email", edtEmail.getText().toString());
        submitRequest.put("district", district);

        submitRequest.put("city", edtCity.getText().toString());
        submitRequest.put("state", edtState.getText().toString());
        submitRequest.put("pincode", edtPincode.getText().toString());
        submitRequest.put("otherdistrict", edtOtherDistrict.getText().toString());
        submitRequest.put("bloodgroup", spinBloodGroup.getSelectedItem().toString());
        submitRequest.put("uid", preferences.getString("user_id", ""));
        submitRequest.put("image", preferences.getString("user_profile_image_name", ""));

        presenter.submitProfile(submitRequest);
    }

    @Override
    public void onProfileImageClick() {

        // From API 23 the storage permission must already be held. When it is not, no picker is
        // made here; onRequestPermissionsResult for code 205 creates it once the request succeeds.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkStoragePermissions()) {
                imageHelper = new ImagePicker(this);
            } else {
                return;
            }
        } else {
            imageHelper = new ImagePicker(this);
        }

        imageHelper.showImageSourceDialog();
    }

    @Override
    public void onSubmitClick() {
        // Shows a toast and sends nothing while a mandatory field is missing.
        if (validateFields()) {
            Toast.makeText(getActivity(), R.string.enter_mandatory_fields, Toast.LENGTH_SHORT).show();
        } else {
            submitProfile();
        }
    }

    private void setupDistrictSpinner() {
        if (getActivity() != null) {
            // Built from the same resource array as districts, so getPosition finds the localized
            // names produced in showUserProfile.
            districtAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.district_en, R.layout.spinner_district);
            spinDistrict.setAdapter(districtAdapter);
        }
    }

    private void setupBloodGroupSpinner() {
        if (getActivity() != null) {
            bloodGroupAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.blood_group_array, R.layout.spinner_district);
            spinBloodGroup.setAdapter(bloodGroupAdapter);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button gets white text and the others dark grey. After clearCheck no branch
        // matches, so the colours stay as they were.
        if (rdbMale.isChecked()) {
            rdbMale.setTextColor(Color.WHITE);
            rdbFeMale.setTextColor(Color.DKGRAY);
            rdbOthers.setTextColor(Color.DKGRAY);
        }
        if (rdbFeMale.isChecked()) {
            rdbMale.setTextColor(Color.DKGRAY);
            rdbFeMale.setTextColor(Color.WHITE);
            rdbOthers.setTextColor(Color.DKGRAY);
        }
        if (rdbOthers.isChecked()) {
            rdbMale.setTextColor(Color.DKGRAY);
            rdbFeMale.setTextColor(Color.DKGRAY);
            rdbOthers.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onClick(View view) {
        // The presenter decides what each clicked view does.
        presenter.onViewClicked(view);
    }

    private void setupViews() {
        // Removing the key listener stops keyboard editing of the mobile number while still
        // showing it.
        edtMobileNumber.setKeyListener(null);
        imgProfile.setOnClickListener(this);
        btnProfileSubmit.setOnClickListener(this);
        lnrDob.setOnClickListener(this);
        // Must run before showUserProfile, which reads both language and districts.
        language = LocaleHelper.getSavedLanguage(getActivity());
        districts = getResources().getStringArray(R.array.district_en);
        rdbGroupGender.setOnCheckedChangeListener(this);
        InputFilter[] filters = new InputFilter[2];
        // Full name gets the length cap plus the character filter; city and state get only the
        // character filter.
        filters[0] = new InputFilter.LengthFilter(23); // maximum length of username
        filters[1] = this.createTextFilter();

        edtfullname.setFilters(filters);
        edtCity.setFilters(new InputFilter[]{this.createTextFilter()});
        edtState.setFilters(new InputFilter[]{this.createTextFilter()});
    }

    @Override
    public void onProfileUpdated() {
        // Asks the presenter to fetch the profile again.
        presenter.fetchUserProfile();
    }

    @Override
    public void onProfileUpdateFailed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. Code 111 is the gallery and 222 the camera, and each
        // re-checks its permission on API 23 and later before handling the result. super is called
        // for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (getActivity() != null) {
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(getActivity(), "Reading Gallery permission is not granted.", Toast.LENGTH_SHORT).show();
                            } else {
                                handleGalleryResult(data);
                            }
                        }
                    } else {
                        handleGalleryResult(data);
                    }
                    break;
                case 222:
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (getActivity() != null) {
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(getActivity(), "Camera permission is not granted.", Toast.LENGTH_SHORT).show();
                            } else {
                                handleCameraResult();
                            }
                        }
                    } else {
                        handleCameraResult();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleGalleryResult(Intent data) {
        // The picker first shows the chosen image in imgProfile, then its path is compressed into
        // a new file. A missing file or any exception, such as a null path reaching the File
        // constructor, shows the improper-image toast.
        imageHelper.handlePickedImage(imgProfile, data, false);
        imagePath = imageHelper.getImagePath();
        if (getActivity() != null) {
            String compressedImagePath = ImagePicker.compressImage(imagePath, getActivity());
            try {
                File file = new File(compressedImagePath);
                if(file.exists()){
                    showConfirmDialog(file);
                }
                else{
                    Toast.makeText(getActivity(), R.string.improper_image, Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                Toast.makeText(getActivity(), R.string.improper_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void handleCameraResult() {
        // Same flow as the gallery case, but the picker refreshes the preview from the photo it
        // captured itself.
        imageHelper.refreshImage(imgProfile, false);
        imagePath = imageHelper.getImagePath();
        if (getActivity() != null) {
            String compressedImagePath = ImagePicker.compressImage(imagePath, getActivity());
            try {
                File file = new File(compressedImagePath);
                if(file.exists()){
                    showConfirmDialog(file);
                }
                else{
                    Toast.makeText(getActivity(), R.string.improper_image, Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                Toast.makeText(getActivity(), R.string.improper_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onConfirmUpload(File uploadFile, DialogInterface dialogInterface, int i) {
        uploadImage(uploadFile);
    }

    @SuppressWarnings({"SameReturnValue", "UnusedParameters"})
    private void dismissDialog(DialogInterface dialogInterface, int i) {
        if (getActivity() != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 205) {
            // Any single denial triggers the settings dialog. An empty result array, as from a
            // cancelled request, counts as all granted and opens the picker.
            boolean someDenied = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    someDenied = true;
                }
            }
            if (someDenied) {
                showDialogWithSettings(getString(R.string.you_need_to_allow_some_permissions), this::dismissDialog);
            } else {
                imageHelper = new ImagePicker(this);
                imageHelper.showImageSourceDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void uploadImage(File uploadFile) {
        HashMap<String, String> fileMap = new HashMap<>();
        // The file is decoded with subsampling and re-encoded as PNG before Base64 encoding; flag
        // 0 is the same as Base64.DEFAULT.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;  // decrease the size to 3 times

        Bitmap bitmap = BitmapFactory.decodeFile(uploadFile.getAbsolutePath(),options);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
        byte[] byte_arr = stream.toByteArray();
        String image_str = Base64.encodeToString(byte_arr, 0);

        // The extension is the text after the last dot, and the time in milliseconds is inserted
        // before it to make the name unique. For example, "img.png" becomes "img" plus the current
        // millis plus ".png".
        String extension = uploadFile.getName().split("\\.")[uploadFile.getName().split("\\.").length - 1];
        String fileName = uploadFile.getName().split("." + extension)[0];
        fileName = fileName + System.currentTimeMillis() + "."+extension;

        fileMap.put("file", image_str);
        fileMap.put("filename", fileName);
        presenter.uploadProfileImage(fileMap);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made here, not in a constructor, so it exists before any view callback
        // can reach it.
        presenter = this.createPresenter();
        if (getActivity() != null) {
            ((ImdCelebrityApp) getActivity().getApplication()).getAppComponent().inject(UserProfileFragment.this);
            listener = (MediaSelectionListener) getActivity();

            presenter.attachActivity((HomeActivity) getActivity());
            // The spinners and setupViews must come before showUserProfile, which needs the
            // adapters, the language and the districts; a profile kept from earlier is shown
            // again, and otherwise one is fetched.
            setupBloodGroupSpinner();
            setupDistrictSpinner();
            setupViews();
            if (this.profile != null) {
                showUserProfile(this.profile);
            } else {
                presenter.fetchUserProfile();
            }
        }
    }
}
