package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.LoginActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashActivity;
import dorbevio.sarath.ask.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher's version check against the stub, then sign-in for a new install. The README's start command. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.server();
    }

    @Test
    public void newInstallLandsOnSignIn() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.await(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppRun.screenshot(login, "start");
    }

    /** A version check that fails, or that the server answers with an error, ends in a dialog whose OK closes the
     * splash, instead of leaving it up for good. */
    @Test
    public void failedVersionCheckEndsTheSplash() throws Exception {
        String closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_problem), versionCheckAgainst(closedPort));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_response_error),
                versionCheckAgainst(AppRun.server().filesUrl()));
    }

    /** Starts the splash with the API base URL at baseUrl and returns the message of the dialog it ends in. */
    private static String versionCheckAgainst(String baseUrl) throws Exception {
        String serverUrl = System.getProperty("imd.base.url");
        System.setProperty("imd.base.url", baseUrl);
        try {
            RuntimeEnvironment.getApplication().onCreate();
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.await(splash::isFinishing);
            return message;
        } finally {
            System.setProperty("imd.base.url", serverUrl);
        }
    }
}
