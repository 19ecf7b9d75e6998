/*
 * Runs the launch screen. After a network check, it asks SplashPresenter for the server's version
 * record. Depending on the reply, it blocks the app, asks the user to upgrade, or waits two
 * seconds and opens login or home. onCreate injects the activity, builds and injects its own
 * presenter, and calls checkVersion only when a network is available. The presenter answers
 * through onVersionLoaded or onVersionFailed. Every dialog button and every navigation path ends
 * by finishing this activity, so the splash never stays on the back stack.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import butterknife.BindView;

import dorbevio.celebrity.imdstarcelebrityapp.ImdCelebrityApp;
import dorbevio.celebrity.imdstarcelebrityapp.base.BasePresenter;
import dorbevio.celebrity.imdstarcelebrityapp.base.mvp.MvpActivity;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.NetworkUtils;
import dorbevio.celebrity.imdstarcelebrityapp.model.VersionInfo;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.LoginActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

public class SplashActivity extends MvpActivity implements SplashView {

    /**
     * Created along with the activity, so its delayed task runs on the main thread's looper, where
     * starting activities is allowed.
     */
    Handler handler = new Handler();
    /**
     * Read by openNextScreen and assigned from outside this class, as SplashActivityInjector does,
     * so the injection in onCreate must happen before navigation.
     */
    SharedPreferences sharedPreferences;
    @BindView(R.id.progressBarSplash)
    ProgressBar progressBarSplash;
    private SplashPresenter splashPresenter;
    /**
     * Stays 0 when the reply has no user_status; only the value 2 blocks the app.
     */
    private int userStatus;
    /**
     * Stays 0.0 when the server sends an empty version, which is below minVersion and so never
     * triggers the upgrade dialog.
     */
    private double serverVersion;
    /**
     * Threshold for the upgrade prompt: a server version of 1.2 is greater than 1.1 and shows the
     * dialog, while 1.1 itself does not.
     */
    private double minVersion = 1.1;
    private String updateNotes = "";

    private void showNoInternetDialog(Context context, String titlevalue, String message) {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
        alertDialog.setTitle(titlevalue);
        alertDialog.setMessage(message);

        // Pressing OK finishes the activity; there is no retry of the version request from here.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.okay), (dialog, which) ->
                onNoInternetDismissed(dialog, which));

        alertDialog.show();
    }

    /**
     * Opens the store listing through the market: scheme and falls back to the https store page
     * when no installed app handles that scheme, then finishes so the outdated build does not
     * continue.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        final String appPackageName = getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

        finish();
    }

    private void onUpdateBlockDismissed(DialogInterface dialog, int which) {
        finish();
    }

    private void showUpgradeDialog(String updateNotes) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.update_title));
        builder.setMessage(updateNotes);
        // Not cancelable, so back or an outside tap cannot dismiss it; the only way out is the
        // upgrade button.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.upgrade_msg), (dialog, which) ->
                dismissDialog(dialog, which));
        builder.create().show();
    }

    private void onNoInternetDismissed(DialogInterface dialog, int which) {
        finish();
    }

    private void showUpdateBlockDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.update_block_title));
        builder.setMessage(getString(R.string.update_block_msg));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.okay), (dialog, which) ->
                onUpdateBlockDismissed(dialog, which));
        builder.create().show();
    }

    /**
     * An absent user_id reads as the empty string, which routes to LoginActivity; any other value
     * goes to HomeActivity with a fade transition. finish keeps back from returning to the splash.
     */
    private void openNextScreen() {
        String user_id = sharedPreferences.getString("user_id", "");

        if (user_id.equalsIgnoreCase("")) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        finish();
    }

    protected SplashPresenter createSplashPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void onVersionLoaded(VersionInfo versionInfo) {
        String version = versionInfo.version;

        // Keeps the empty default when notes are absent, so the upgrade dialog then shows an empty
        // message.
        if (versionInfo.updateNotes != null)
            updateNotes = versionInfo.updateNotes;

        if (versionInfo.userStatus != null)
            userStatus = Integer.parseInt(versionInfo.userStatus);

        if (!version.equalsIgnoreCase(""))
            serverVersion = Double.parseDouble(version);
        if (userStatus == 2)
            showUpdateBlockDialog();
        else if (minVersion < serverVersion)
            showUpgradeDialog(updateNotes);
        else
            navigateAfterDelay();
    }

    @Override
    public void onVersionFailed(int messageId) {
        // Uses the app name as title and the message the presenter chose, such as network_problem
        // or server_response_error.
        showNoInternetDialog(this, getString(R.string.app_name), getString(messageId));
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
    protected BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;

    }

    public void checkVersion() {
        splashPresenter.fetchVersion();
    }

    public void navigateAfterDelay() {
        // Waits 2000 ms before routing so the splash stays visible for that long.
        handler.postDelayed(() -> {
            openNextScreen();
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ImdCelebrityApp) getApplication()).getAppComponent().inject(this);

        // This is the presenter used for the version request; it is injected just below so
        // retrofit and sharedPreferences are set before fetchVersion runs.
        splashPresenter = createSplashPresenter();
        splashPresenter.inject(this);


        // With no network, the version request is skipped entirely, and the dialog's OK finishes
        // the activity.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoInternetDialog(this, getString(R.string.no_internet_connection_title), getString(R.string.no_internet_connection_message));
        } else {
            checkVersion();
        }

    }

}
