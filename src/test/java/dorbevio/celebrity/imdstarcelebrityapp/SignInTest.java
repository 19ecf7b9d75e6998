/*
 * Robolectric tests run the splash gate and the login screen with native graphics against the
 * shared stub server, driving real views: typing into fields, clicking buttons, picking rows in
 * the country code dialog, delivering SMS broadcasts and returning results from the social sign-in
 * forms. Async UI and network results are waited for with `AppRun.await`, validation messages are
 * read from the latest dialog or toast, and `awaitStarted` finds one activity launch among others.
 * Server state (users, SMS outbox, published version) is read or changed directly, and the
 * outdated-version check restores the published version in `finally` so later tests see the usual
 * one.
 */
package dorbevio.celebrity.imdstarcelebrityapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import backend.StubServer;
import dorbevio.celebrity.imdstarcelebrityapp.helper.prefs.PrefsHelper;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.LoginActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.splash.SplashActivity;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.HomeActivity;
import dorbevio.sarath.ask.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start gate and sign-in: the phone form and its country code picker, the OTP panel and the SMS that fills it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    /**
     * Shared by all tests in the class; its user list and SMS outbox carry over between them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppRun.server();
    }

    @Test
    public void newNumberSignsUpThenOpensOtpPanel() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // `nextInt(8999999)` gives 0 to 8999998, so the suffix runs from 1000000 to 9999998:
        // always seven digits, making a ten-digit number that is new on each run.
        String mobile = "415" + (1000000 + new Random().nextInt(8999999));
        type(login, R.id.edtName, "Lena Hart");
        type(login, R.id.edtMobile, mobile);
        pickCountryCode(login, "+1");
        assertEquals("+1", text(login, R.id.edtCountryCode));
        // Picking +1 must reveal the e-mail row; `type` asserts the field is shown, so the next
        // line would fail otherwise.
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnrEmail).getVisibility());
        type(login, R.id.edtEmail, "lena@users.example");
        AppRun.screenshot(login, "phone_form");
        login.findViewById(R.id.btnLogin).performClick();
        // A new number goes to the sign-up form first; registering it opens the OTP panel.
        AppRun.await(() -> login.findViewById(R.id.lnrRegistration) != null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnrRegistration).getVisibility());
        type(login, R.id.edtName, "Lena Hart");
        login.findViewById(R.id.btnRegister).performClick();
        AppRun.await(() -> login.findViewById(R.id.lnrOtpVerification) != null
                && login.findViewById(R.id.lnrOtpVerification).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnrOtpVerification).getVisibility());
        AppRun.screenshot(login, "otp_panel");
        // The sign-up must reach the server: country code at top level, while name and e-mail sit
        // under `profile` as NAME and EMAIL.
        JsonObject user = userByMobile(mobile);
        assertEquals("+1", user.get("country_code").getAsString());
        assertEquals("Lena Hart", user.getAsJsonObject("profile").get("NAME").getAsString());
        assertEquals("lena@users.example", user.getAsJsonObject("profile").get("EMAIL").getAsString());
    }

    @Test
    public void smsCodeFromOutboxSignsInAndOpensHome() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtName, "Kavya Raman");
        type(login, R.id.edtMobile, "9876543210");
        login.findViewById(R.id.btnLogin).performClick();
        AppRun.await(() -> login.findViewById(R.id.lnrOtpVerification) != null);
        // The code the server sent to this number is fed back as an SMS_RECEIVED broadcast, with
        // sender and body packed into a 3gpp PDU, so the app fills and submits the OTP itself.
        StubServer.Sms sms = server.lastSmsTo("9876543210");
        assertNotNull(sms);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsDeliverPdu(sms.from, sms.body)}).putExtra("format", "3gpp"));
        awaitStarted(login, HomeActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(login);
        // This number belongs to user 1, a subscriber whose membership is "0".
        assertEquals("1", prefs.getString("user_id", ""));
        assertEquals("subscriber", prefs.getString("user_role_pref_key", ""));
        assertEquals("Kavya Raman", prefs.getString("user_name_pref_key", ""));
        assertEquals("0", PrefsHelper.getStringValue(login, "membership_pref_key"));
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInUserPassesGateToHome() throws Exception {
        // Seeding a signed-in user lets the splash skip login and go straight home.
        AppRun.signIn("1", "subscriber");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitStarted(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gateStopsOfflineBlockedAndOutdated() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline step; a null active network is
        // what makes the gate see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No wait here: the offline dialog is already up when setup returns.
        assertEquals(offline.getString(R.string.no_internet_connection_message), dialogMessage());
        clickPositive();
        assertTrue(offline.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);

        // User 5's record on the stub makes the gate show the block message; closing it finishes
        // the splash.
        AppRun.signIn("5", "subscriber");
        Activity blocked = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(blocked.getString(R.string.update_block_msg), dialogMessage());
        clickPositive();
        assertTrue(blocked.isFinishing());

        AppRun.signIn("1", "subscriber");
        // Publishing 1.2 makes the gate show its release notes; the positive button opens the
        // store listing and finishes the splash, and `finally` restores 1.1 even if an assertion
        // fails.
        server.publishVersion("1.2", "New gallery");
        try {
            Activity outdated = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppRun.await(() -> "New gallery".equals(dialogMessage()));
            clickPositive();
            Intent store = shadowOf(outdated).getNextStartedActivity();
            assertEquals("market://details?id=dorbevio.sarath.ask", store.getDataString());
            assertTrue(outdated.isFinishing());
        } finally {
            server.publishVersion("1.1", "Bug fixes and a new gallery layout.");
        }
    }

    @Test
    public void phoneFormShowsEachCheck() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks are reported one at a time in order: both empty, name empty, mobile empty, eight
        // digits, all zeros, and only then the e-mail.
        assertEquals(login.getString(R.string.login_error_name_mobile_no), submitPhoneForm(login));
        type(login, R.id.edtMobile, "9876543210");
        assertEquals(login.getString(R.string.login_error_name), submitPhoneForm(login));
        type(login, R.id.edtName, "Lena Hart");
        type(login, R.id.edtMobile, "");
        assertEquals(login.getString(R.string.please_enter_your_mobile_no), submitPhoneForm(login));
        type(login, R.id.edtMobile, "98765432");
        assertEquals(login.getString(R.string.invalid_mobile_number), submitPhoneForm(login));
        type(login, R.id.edtMobile, "0000000000");
        assertEquals(login.getString(R.string.invalid_mobile_number), submitPhoneForm(login));
        pickCountryCode(login, "+1");
        // With +1 picked, this 12-digit number passes the mobile check, so the malformed e-mail is
        // what gets reported.
        type(login, R.id.edtMobile, "415555012345");
        type(login, R.id.edtEmail, "lena@");
        assertEquals(login.getString(R.string.login_error_email), submitPhoneForm(login));
        // The login form stays visible, so no failed check moved the screen on.
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnrLoginRoot).getVisibility());
    }

    @Test
    public void otpPanelRejectsEmptyAndWrongCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtName, "Meena Editor");
        type(login, R.id.edtMobile, "9876500003");
        login.findViewById(R.id.btnLogin).performClick();
        AppRun.await(() -> login.findViewById(R.id.lnrOtpVerification) != null);
        login.findViewById(R.id.btnOTPVerify).performClick();
        assertEquals(login.getString(R.string.login_error_otp), ((TextView) login.findViewById(R.id.edtOTP)).getError().toString());
        // The first digit of the sent code is changed (1 becomes 2, anything else becomes 1), so
        // "4821" is tried as "1821": wrong by exactly one digit.
        String code = server.lastSmsTo("9876500003").body.replaceAll("\\D+", "");
        type(login, R.id.edtOTP, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        login.findViewById(R.id.btnOTPVerify).performClick();
        AppRun.await(() -> login.getString(R.string.login_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnrOtpVerification).getVisibility());
    }

    @Test
    public void googleNewAccountSignsUpAndVerifiesToHome() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnGLogin).performClick();
        // A nano-time e-mail guarantees a Google account the server has never seen, so sign-up is
        // required.
        socialForm(login, SignInHubActivity.class, "Ravi Shankar", "ravi" + System.nanoTime() + "@mail.example");
        AppRun.await(() -> login.findViewById(R.id.lnrRegistration) != null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnrRegistration).getVisibility());
        assertEquals("Ravi Shankar", text(login, R.id.edtName));
        AppRun.screenshot(login, "social_sign_up");
        // "98" plus an eight-digit suffix from 10000000 to 99999998 gives a ten-digit number.
        String mobile = "98" + (10000000 + new Random().nextInt(89999999));
        type(login, R.id.edtMobile, mobile);
        login.findViewById(R.id.btnRegister).performClick();
        AppRun.await(() -> login.findViewById(R.id.lnrOtpVerification).getVisibility() == View.VISIBLE);
        JsonObject user = userByMobile(mobile);
        // The new server user must carry the Google link under `social`.
        assertTrue(user.getAsJsonObject("social").has("google"));
        type(login, R.id.edtOTP, server.lastSmsTo(mobile).body.replaceAll("\\D+", ""));
        login.findViewById(R.id.btnOTPVerify).performClick();
        awaitStarted(login, HomeActivity.class);
        assertEquals(user.get("ID").getAsString(), PreferenceManager.getDefaultSharedPreferences(login).getString("user_id", ""));
    }

    @Test
    public void facebookSignUpChecksThenKnownUserGoesStraightHome() throws Exception {
        // One unique e-mail is used twice: the first pass registers it, the second must find the
        // user and skip registration.
        String email = "fb" + System.nanoTime() + "@mail.example";
        Activity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.btnFbLogin).performClick();
        socialForm(first, FacebookActivity.class, "Divya Nair", email);
        AppRun.await(() -> first.findViewById(R.id.lnrRegistration) != null);
        // Register checks run in order: country code, empty mobile, short mobile, empty name; each
        // later step fixes the field the previous toast named.
        type(first, R.id.edtCountryCode, "");
        assertEquals(first.getString(R.string.select_your_country_code), register(first));
        pickCountryCode(first, "+91");
        assertEquals(first.getString(R.string.enter_mobile_mobile), register(first));
        type(first, R.id.edtMobile, "98765");
        assertEquals(first.getString(R.string.invalid_mobile_number), register(first));
        String mobile = "97" + (10000000 + new Random().nextInt(89999999));
        type(first, R.id.edtMobile, mobile);
        type(first, R.id.edtName, "");
        assertEquals(first.getString(R.string.please_enter_your_name), register(first));
        type(first, R.id.edtName, "Divya Nair");
        first.findViewById(R.id.btnRegister).performClick();
        AppRun.await(() -> first.findViewById(R.id.lnrOtpVerification).getVisibility() == View.VISIBLE);
        String id = userByMobile(mobile).get("ID").getAsString();

        // A new login screen with the same Facebook e-mail must go home as the same user id
        // without any form.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btnFbLogin).performClick();
        socialForm(again, FacebookActivity.class, "Divya Nair", email);
        awaitStarted(again, HomeActivity.class);
        assertEquals(id, PreferenceManager.getDefaultSharedPreferences(again).getString("user_id", ""));
        assertEquals("Divya Nair", PreferenceManager.getDefaultSharedPreferences(again).getString("user_name_pref_key", ""));
    }

    // ---- helpers ----

    /** Fills the sign-in stand-in's form (name, e-mail, sign-in button) and hands its result back. */
    private static void socialForm(Activity login, Class<? extends Activity> form, String name, String email) throws Exception {
        // The form is built from the very request intent the login screen started, so the result
        // can be matched to it below.
        Intent request = awaitStarted(login, form);
        Activity f = Robolectric.buildActivity(form, request).setup().get();
        // Fields are found by position in the form's root: children 1 and 2 are name and e-mail,
        // child 3 is the sign-in button.
        ViewGroup fields = (ViewGroup) ((ViewGroup) f.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) fields.getChildAt(1)).setText(name);
        ((TextView) fields.getChildAt(2)).setText(email);
        fields.getChildAt(3).performClick();
        // Hands the form's result code and intent back to the login screen as the answer to that
        // request.
        shadowOf(login).receiveResult(request, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
    }

    private static String register(Activity a) {
        a.findViewById(R.id.btnRegister).performClick();
        // Returns the latest toast, so a click that shows no new toast returns whatever toast came
        // before.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String submitPhoneForm(Activity a) {
        // If the latest dialog is unchanged after the click, no check failed and null is returned.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == before) return null;
        String message = dialogMessage();
        // Dismissing it keeps later dialog lookups from reading this stale message.
        d.dismiss();
        return message;
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or it has no standard message view.
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Clicks the positive button, then idles so the finish or activity start its handler posts
     * runs before the caller asserts.
     */
    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts the given one (skipping the permission request) and returns its intent. */
    static Intent awaitStarted(Activity from, Class<?> target) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        AppRun.await(() -> {
            // Drains every started intent and keeps the last match, so other launches such as the
            // permission request are passed over.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types into a field the user can see. */
    static void type(Activity a, int id, String s) {
        TextView field = a.findViewById(id);
        // Fails on a hidden field, so typing can't succeed on a panel the user could not see.
        assertTrue("field shown", field.isShown());
        field.setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the picker from the form's code field and taps the row of the code. */
    private static void pickCountryCode(Activity login, String code) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.edtCountryCode).performClick();
        // Waits for a new, showing dialog rather than any dialog, so an earlier picker or alert is
        // not mistaken for this one.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Only rows already laid out are searched, so a code that is not among them ends in the
        // AssertionError below.
        AppRun.await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (code.contentEquals(((TextView) row.findViewById(R.id.txtCountryCode)).getText())) {
                row.findViewById(R.id.lnrRoot).performClick();
                // Tapping a row must both fill the field and close the picker.
                assertTrue(!picker.isShowing());
                return;
            }
        }
        throw new AssertionError("no row " + code);
    }

    private static JsonObject userByMobile(String mobile) {
        // Returns the first user whose mobile matches; every user record must carry `mobile` as a
        // string.
        for (JsonObject u : server.state("users")) if (mobile.equals(u.get("mobile").getAsString())) return u;
        throw new AssertionError("no user " + mobile);
    }

    /** An SMS-DELIVER PDU (GSM 7-bit) from an alphanumeric sender, as the radio hands it to the app. */
    private static byte[] smsDeliverPdu(String from, String body) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0); // no SMSC
        out.write(0x04); // SMS-DELIVER
        byte[] addr = pack7(from);
        // The address length counts semi-octets, so it is twice the packed byte count: a
        // five-letter sender packs to (35 + 7) / 8 = 5 bytes and writes 10.
        out.write(addr.length * 2);
        out.write(0xD0); // alphanumeric
        out.write(addr, 0, addr.length);
        out.write(0); // protocol id
        out.write(0); // GSM 7-bit
        out.write(new byte[]{0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // User-data length counts characters (septets), not bytes: a ten-character body writes 10,
        // then (70 + 7) / 8 = 9 packed bytes.
        out.write(body.length());
        byte[] ud = pack7(body);
        out.write(ud, 0, ud.length);
        return out.toByteArray();
    }

    private static byte[] pack7(String s) {
        // Rounds up to whole bytes: three characters need 21 bits, and (21 + 7) / 8 = 3 bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            // Character i occupies bits i*7 to i*7+6 of the output; masking to 7 bits keeps it
            // from spilling into the next character.
            int c = s.charAt(i) & 0x7f, bit = i * 7;
            // The low part goes into the byte where the character starts; the byte cast drops bits
            // that belong to the next byte.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // A character starting at bit offset 0 or 1 fits in its byte; from offset 2 on it
            // spills, e.g. i = 1 starts at offset 7, so one bit stays and six go into the next
            // byte.
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        return out;
    }
}
