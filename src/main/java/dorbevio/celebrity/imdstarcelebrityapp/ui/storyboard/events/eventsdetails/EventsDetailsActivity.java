/*
 * Shows one event's title, formatted date, phone number, address, HTML description and a map. The
 * event either comes ready-made from the launching Intent, or, when the screen is launched from a
 * notification, EventsDetailsPresenter fetches it by ID. Either way, displayEvent fills the views
 * and then updateAddress adds a MapViewFragment inside lnrMap. Tapping the phone number first
 * requests the call permission, and the result callback places the call using the stored event. A
 * launch from a notification sets fromNotification, which makes back and up navigation open
 * HomeActivity.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.eventsdetails;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.DateFormatter;
import dorbevio.celebrity.imdstarcelebrityapp.helper.LocaleHelper;
import dorbevio.celebrity.imdstarcelebrityapp.model.EventsList;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.events.googlemap.MapViewFragment;
import dorbevio.celebrity.imdstarcelebrityapp.widget.IMDTextView;
import dorbevio.sarath.ask.R;

public class EventsDetailsActivity extends MvpActivity implements View.OnClickListener, EventsDetailsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    /**
     * Bound to the txtEventTitle ID and used for the event's title, whatever the field name says.
     */
    @BindView(R.id.txtEventTitle)
    IMDTextView txtMonthTitle;
    @BindView(R.id.txtEventDate)
    IMDTextView txtDate;
    @BindView(R.id.txtPhone)
    IMDTextView txtPhone;
    @BindView(R.id.txtAddress)
    IMDTextView txtAddress;
    @BindView(R.id.txtDescription)
    IMDTextView txtDescription;
    @BindView(R.id.lnrMap)
    LinearLayout lnrMap;
    @BindView(R.id.webViewDescription)
    WebView webViewDescription;
    private EventsDetailsPresenter presenter;
    private EventsList event;
    /**
     * Set only on the notification path in handleIntentExtras; it decides whether leaving this
     * screen starts HomeActivity.
     */
    boolean fromNotification;
    private String notificationPostIdKey;

    @Override
    protected int getLayoutId() {
        return R.layout.events_details;
    }

    @Override
    public void onClick(View v) {
        presenter.onViewClick(v);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createEventsDetailsPresenter();
    }

    /**
     * Each call builds a new presenter that reports to this activity as its EventsDetailsView.
     */
    protected EventsDetailsPresenter createEventsDetailsPresenter() {
        return new EventsDetailsPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_white_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        // The presenter must be attached, which injects its Retrofit and Gson, before
        // handleIntentExtras can call fetchEvent below.
        presenter = createEventsDetailsPresenter();
        presenter.attachActivity(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a notification launch, up navigation starts HomeActivity before finishing;
                // otherwise it only finishes this screen.
                if (fromNotification) {
                    Intent homeActivity = new Intent(EventsDetailsActivity.this, HomeActivity.class);
                    startActivity(homeActivity);
                }
                finish();
            }
        });
        // Tapping the number only asks for CALL_PHONE under request code 202; the call itself is
        // placed in onRequestPermissionsResult.
        txtPhone.setOnClickListener(v -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 202));
        handleIntentExtras();

    }

    /**
     * Extras are checked in order. An "event_details" parcelable is shown at once. Otherwise, a
     * "notification_post_id" whose "notification_post_type" equals "event" (ignoring case)
     * triggers a fetch, with the language falling back to "en_US". With no extras, or with another
     * type, nothing is shown. "notification_post_type" must be present whenever the ID is.
     */
    private void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("event_details")) {
                event = bundle.getParcelable("event_details");
                displayEvent(event);
            } else if (bundle.containsKey("notification_post_id")) {
                String notificationType = bundle.getString("notification_post_type");
                if (notificationType.equalsIgnoreCase("event")) {
                    fromNotification = true;
                    notificationPostIdKey = "notification_post_id";
                    String eventId = bundle.getString("notification_post_id");
                    String language = "en_US";
                    if (bundle.containsKey("notification_language")) {
                        language = bundle.getString("notification_language");
                    }
                    presenter.fetchEvent(eventId, language);
                }
            }
        }
    }

    /**
     * Passes the event field's address to a new MapViewFragment under the "polAddress" key and
     * places the fragment in lnrMap, replacing any earlier map. The field must already hold the
     * event, as handleIntentExtras and showEvent ensure. A commit after the activity's state is
     * saved throws IllegalStateException, which is printed, and no map appears.
     */
    public void showMap() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("polAddress", event.eventAddress);
            MapViewFragment fragment = new MapViewFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(bundle);
            transaction.replace(R.id.lnrMap, fragment).commit();
        } catch (IllegalStateException stateException) {
            stateException.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean requestPermissionRejected = false;
        switch (requestCode) {
            case 202:
                // A single denied entry marks the whole request as rejected. If permissions is
                // empty, nothing counts as denied and the else branch runs.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        requestPermissionRejected = true;
                    }
                }
                if (requestPermissionRejected) {
                    // The SETTING button opens this app's settings page, where the user can grant
                    // the permission by hand.
                    showAlert(getString(R.string.you_need_to_allow_some_permissions), (dialog, which) -> openAppSettings(dialog, which));
                } else {
                    // A missing event or a null or empty number gives a toast and no call.
                    if (event == null || event.mobileNumber == null || event.mobileNumber.equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_phone_available), Toast.LENGTH_LONG).show();
                    } else {
                        Intent i = new Intent(Intent.ACTION_CALL);
                        i.setData(Uri.parse("tel:" + event.mobileNumber));
                        // Rechecks the grant just before starting ACTION_CALL, which needs
                        // CALL_PHONE; if it is not granted, the method returns silently and no
                        // call starts.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(i);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows the address text and then the map; showMap reads the event field, so that field must
     * already hold this event.
     */
    public void updateAddress(EventsList event) {
        txtAddress.setText(event.eventAddress);
        showMap();
    }

    @Override
    public void showEvent(EventsList event) {
        // The event is stored before display, so the phone call and showMap use the fetched event.
        this.event = event;
        displayEvent(event);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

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

    /**
     * Opens this package's details page in system settings; the dialog and which arguments are not
     * used.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so one of its two buttons must close
     * it: CLOSE dismisses it, and SETTING runs the given listener.
     */
    public void showAlert(String title, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(title)
                .setNegativeButton("CLOSE", (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton("SETTING", listener).
                setCancelable(false)
                .create().show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes this screen's resources resolve with the locale
        // LocaleHelper supplies.
        super.attachBaseContext(LocaleHelper.wrapWithDefaultLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a notification launch also starts HomeActivity.
        if (fromNotification) {
            Intent homeActivity = new Intent(EventsDetailsActivity.this, HomeActivity.class);
            startActivity(homeActivity);
        } else {
            finish();
        }
    }

    /**
     * A null event is ignored. Otherwise the method fills the text views, turns each newline of
     * the description into <br>, wraps the result in a justified paragraph with 1.5 line height,
     * and loads it into a transparent WebView with a null base URL. A null description throws a
     * NullPointerException, which is printed, and the remaining steps, including the map, are
     * skipped.
     */
    public void displayEvent(EventsList event) {
        if (event != null) {
            try {
                txtMonthTitle.setText(event.title);
                txtAddress.setText(event.eventAddress);
                // The date text comes from DateFormatter, using the language saved through
                // LocaleHelper.
                txtDate.setText(DateFormatter.formatDateTimeAmPm(event.eventStartDate, LocaleHelper.getSavedLanguage(this)));
                txtPhone.setText(event.mobileNumber);
                webViewDescription.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                String resultData = event.description.replace("\n", "<br>");
                webViewDescription.loadDataWithBaseURL(null, "<p align =\"justify\" style=\"line-height: 1.5\">" + resultData + "</p>",
                        "text/html", "UTF-8", null);

                updateAddress(event);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }
}
