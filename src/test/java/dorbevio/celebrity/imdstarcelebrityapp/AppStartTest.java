/*
 * Builds the launcher splash screen against the stub server with no user stored. It waits until
 * the splash either starts another activity or finishes, and asserts the next screen is
 * LoginActivity. It then builds that screen from the same intent and saves a screenshot named
 * start.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.LoginActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashActivity;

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
        // Waits for either outcome. If the splash finishes without starting anything, the
        // assertion below fails on a null class name instead of timing out.
        AppRun.await(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.isFinishing());
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it set reach the login screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppRun.screenshot(login, "start");
    }
}
